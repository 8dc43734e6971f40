package functions;

import kotlin.jvm.functions.Function2;

/**
 * Function type taking P1 and P2 and returning R; extends kotlin.jvm.functions.Function2.
 */
public interface TwoArgFunction<P1, P2, R> extends Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
