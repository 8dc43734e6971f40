package functions;

import kotlin.Function;

/**
 * Function type taking P1 and P2 and returning R; extends kotlin.Function.
 */
public interface TwoArgFunction<P1, P2, R> extends Function<R> {
    R invoke(P1 p1, P2 p2);
}
