package functions;

import kotlin.Function;

/**
 * Function type taking one parameter P1 and returning R; extends kotlin.Function.
 */
public interface OneArgFunction<P1, R> extends Function<R> {
    R invoke(P1 p1);
}
