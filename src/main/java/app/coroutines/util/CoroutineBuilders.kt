package app.coroutines.util

import c7.m0_2
import c7.t1_2
import c7.w_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.t_2
import kotlinx.coroutines.internal.u_2
import kotlinx.coroutines.internal.z_2
import app.coroutines.e_2
import app.coroutines.h_2

/**
 * Starts this coroutine function immediately in the current thread, running until the first
 * suspension. The result, or a thrown exception, is delivered to the given [completion]
 * continuation, not to the caller.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startUndispatched(receiver: R, completion: Continuation<T>) {
    val probe = h_2.a(completion)
    val result =
        try {
            // the completion's thread context is installed while the block runs
            val context = completion.context
            val oldValue = z_2.c(context, null)
            try {
                (this as (R, Continuation<T>) -> Any?).invoke(receiver, probe)
            } finally {
                // This runs in finally so it also happens when the block throws, before the outer
                // catch runs.
                z_2.a(context, oldValue)
            }
        } catch (e: Throwable) {
            // Exceptions thrown before the first suspension are delivered to the continuation
            // instead of escaping to the caller.
            probe.resumeWith(Result.failure(e))
            return
        }
    // A suspended block resumes the probe itself later, so resuming it here too would complete it
    // twice.
    if (result === COROUTINE_SUSPENDED) return
    probe.resumeWith(Result.success(result as T))
}

/**
 * Runs [block] with this coroutine as its continuation and returns its final state,
 * or [COROUTINE_SUSPENDED] when the block suspended or the coroutine still has to wait.
 * A failure of the block is rethrown to the caller.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> t_2<in T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the throwable in w_2 lets the state check below rethrow it as a cause.
        w_2(e)
    }
    if (result !== COROUTINE_SUSPENDED) {
        val state = X(result)
        // When X returns t1_2.b, the coroutine still has to wait, so this falls through to
        // COROUTINE_SUSPENDED.
        if (state !== t1_2.b) {
            if (state is w_2) {
                val cause = state.a
                val continuation = p
                throw if (m0_2.d() && continuation is e_2) u_2.a(cause, continuation) else cause
            }
            return t1_2.h(state)
        }
    }
    return COROUTINE_SUSPENDED
}
