package functions;

import kotlin.jvm.functions.Function1;

/**
 * Function type taking one parameter P1 and returning R; extends kotlin.jvm.functions.Function1.
 */
public interface OneArgFunction<P1, R> extends Function1<P1, R> {
    R invoke(P1 p1);
}
