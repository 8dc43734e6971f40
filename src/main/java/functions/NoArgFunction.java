package functions;

import kotlin.Function;

/**
 * Function type with no parameters that returns R; extends kotlin.Function.
 */
public interface NoArgFunction<R> extends Function<R> {
    R invoke();
}
