package functions;

import kotlin.jvm.functions.Function0;

/**
 * Function type with no parameters that returns R; extends kotlin.jvm.functions.Function0.
 */
public interface NoArgFunction<R> extends Function0<R> {
    R invoke();
}
