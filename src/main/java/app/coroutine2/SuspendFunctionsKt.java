/*
 * Thin Java wrappers over Kotlin coroutine intrinsics. They create a coroutine without starting or
 * intercepting it, wrap a continuation with its context's interceptor, and expose the marker a
 * suspending call returns when it suspends.
 */
package app.coroutine2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SuspendFunctionsKt {
    public static <R, T> Continuation<Unit> createSuspendedCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    public static Object getSuspendedMarker() {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
