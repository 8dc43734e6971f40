package app.coroutines.util;

import g6.n_2;
import g6.o_2;
import g6.u_2;

import app.coroutine.d_2;

import kotlinx.coroutines.internal.f_2;

import functions.l_2;
import functions.p_2;

public final class CoroutineStartersKt {

    /**
     * Resumes the completion with the exception and rethrows it.
     */
    public static final void dispatchException(d_2 completion, Throwable exception) {
        resumeWithExceptionAndRethrow(completion, exception);
    }

    /**
     * Resumes the completion with a failure first, then rethrows the same exception to the caller.
     * The catch only lets a checked Throwable escape without a throws clause.
     */
    private static final void resumeWithExceptionAndRethrow(d_2<?> completion, Throwable exception) {
        try {
            completion.f(n_2.a(o_2.a(exception)));
            throw exception;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Anything thrown while intercepting or starting is both delivered to completion and rethrown.
     */
    public static final void startCoroutineCatching(d_2<? super u_2> continuation, d_2<?> completion) {
        try {
            d_2 intercepted = l6.b_2.b(continuation);
            f_2.c(intercepted, n_2.a(u_2.a), null, 2, null);
        } catch (Throwable exception) {
            dispatchException(completion, exception);
        }
    }

    public static final <R, T> void startCancellableCoroutine(
            p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver,
            d_2<? super T> completion, l_2<? super Throwable, u_2> onCancellation) {
        try {
            d_2 intercepted = l6.b_2.b(l6.b_2.a(block, receiver, completion));
            // onCancellation may be null when the $default overload dropped it.
            f_2.b(intercepted, n_2.a(u_2.a), onCancellation);
        } catch (Throwable exception) {
            dispatchException(completion, exception);
        }
    }

    // Bit 4 of the mask means onCancellation was left out by the caller.
    public static void startCancellableCoroutine$default(p_2 block, Object receiver, d_2 completion,
            l_2 onCancellation, int mask, Object unused) {
        // For example, mask 4 or 5 passes null even if a handler was given, while mask 0 passes
        // onCancellation through.
        startCancellableCoroutine(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so it throws the original throwable. The method never
        // returns, which lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
