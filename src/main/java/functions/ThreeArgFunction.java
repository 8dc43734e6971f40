/*
 * Marks a three-parameter function type as a Kotlin Function returning R.
 */
package functions;

import kotlin.Function;

public interface ThreeArgFunction<P1, P2, P3, R> extends Function<R> {}
