/*
 * Helpers that start coroutines by intercepting a continuation and resuming it with Unit through
 * its dispatcher. If starting throws, the failure is reported to the completion continuation. The
 * same throwable is then rethrown to the caller, even when it is a checked exception.
 */
package app.coroutines.util;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineStartersKt {

    /**
     * Resumes the completion with the exception and rethrows it.
     */
    public static final void dispatchException(Continuation completion, Throwable exception) {
        resumeWithExceptionAndRethrow(completion, exception);
    }

    private static final void resumeWithExceptionAndRethrow(Continuation<?> completion, Throwable exception) {
        // The throw inside the try is caught at once and rethrown through sneakyThrow; if
        // resumeWith itself throws, that throwable propagates instead of the original.
        try {
            completion.resumeWith(ResultKt.createFailure(exception));
            throw exception;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static final void startCoroutineCatching(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
            // The null argument passes no cancellation callback.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            dispatchException(completion, exception);
        }
    }

    public static final <R, T> void startCancellableCoroutine(
            Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver,
            Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            // Creates an unstarted coroutine from block with the receiver and completion, then
            // intercepts it so it is resumed on its dispatcher.
            Continuation intercepted = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable exception) {
            dispatchException(completion, exception);
        }
    }

    // Bit 4 of the mask means onCancellation was left out by the caller.
    public static void startCancellableCoroutine$default(Function2 block, Object receiver, Continuation completion,
            Function1 onCancellation, int mask, Object unused) {
        // Example: a mask of 4 passes a null onCancellation whatever argument was given; a mask of
        // 0 keeps the argument.
        startCancellableCoroutine(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so any throwable passes through; the method never
        // returns, and its return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
