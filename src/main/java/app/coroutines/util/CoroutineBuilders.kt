package app.coroutines.util

import kotlinx.coroutines.DebugKt
import kotlinx.coroutines.JobSupportKt
import kotlinx.coroutines.CompletedExceptionally
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.StackTraceRecoveryKt
import kotlinx.coroutines.internal.ThreadContextKt
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.DebugProbesKt

/**
 * Starts this coroutine function immediately in the current thread, running until the first
 * suspension. The result, or a thrown exception, is delivered to the given [completion]
 * continuation, not to the caller.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).startUndispatched(receiver: R, completion: Continuation<T>) {
    val probe = DebugProbesKt.probeCoroutineCreated(completion)
    val result =
        try {
            // the completion's thread context is installed while the block runs
            val context = completion.context
            val oldValue = ThreadContextKt.updateThreadContext(context, null)
            try {
                (this as (R, Continuation<T>) -> Any?).invoke(receiver, probe)
            } finally {
                // This runs in finally so it also happens when the block throws, before the outer
                // catch runs.
                ThreadContextKt.restoreThreadContext(context, oldValue)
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
fun <T, R> ScopeCoroutine<in T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as (R, Continuation<T>) -> Any?).invoke(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the throwable in CompletedExceptionally lets the state check below rethrow it as a cause.
        CompletedExceptionally(e)
    }
    if (result !== COROUTINE_SUSPENDED) {
        val state = makeCompletingOnce(result)
        // When makeCompletingOnce returns COMPLETING_WAITING_CHILDREN, the coroutine still has to wait, so this falls through to
        // COROUTINE_SUSPENDED.
        if (state !== JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            if (state is CompletedExceptionally) {
                val cause = state.cause
                val continuation = uCont
                throw if (DebugKt.getRECOVER_STACK_TRACES() && continuation is CoroutineStackFrame) StackTraceRecoveryKt.recoverFromStackFrame(cause, continuation) else cause
            }
            return JobSupportKt.unboxState(state)
        }
    }
    return COROUTINE_SUSPENDED
}
