package app.coroutines;

import app.coroutine.Continuation;
import app.coroutine2.SuspendFunctionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import java.io.Serializable;

import org.json.JSONException;

/**
 * Abstract base class for a coroutine continuation with support for chaining and resuming execution.
 */
public abstract class BaseContinuation implements Continuation<Object>, CoroutineStackFrame, Serializable {
    /**
     * Null only for the last continuation in a chain. resumeWith checks that it is set before
     * running the step.
     */
    private final Continuation<Object> completion;

    /**
     * Constructs a [BaseContinuation] with the provided completion continuation.
     *
     * @param completion the continuation that will be invoked after this continuation has completed.
     */
    public BaseContinuation(Continuation<Object> completion) {
        this.completion = completion;
    }

    /**
     * Creates a new coroutine continuation for the given [value] and [completion].
     * This method should be overridden by subclasses; the base implementation always throws.
     *
     * @param value       The value for this continuation, or `null` if there is no value.
     * @param completion  The completion continuation that will be resumed once this coroutine completes.
     * @return a new coroutine continuation.
     */
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Always throws unless overridden, and the completion null check runs first.
        Intrinsics.checkNotNullParameter(completion, "completion");
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /**
     * Returns the frame from which this continuation was called.
     *
     * @return the `CoroutineStackFrame` of the caller, or `null` if there is no caller frame.
     */
    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation<Object> continuation = this.completion;
        // Only a completion that is itself a stack frame counts as the caller.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    /**
     * Returns the current completion continuation for this coroutine.
     *
     * @return The continuation that is invoked after the current coroutine completes.
     */
    public final Continuation<Object> getCompletion() {
        return this.completion;
    }

    /**
     * Resumes the execution of the coroutine with the given [result].
     * Walks up the chain of [BaseContinuation] completions and finally resumes the first other completion
     * with the result or the failure.
     *
     * @param result The result passed into the suspended step.
     */
    @Override
    public final void resumeWith(Object result) {
        // A loop instead of recursive resumeWith calls, so a long chain of BaseContinuation
        // completions runs without deepening the stack.
        BaseContinuation current = this;
        while (true) {
            DebugProbesKt.probeCoroutineResumed(current);
            Continuation<Object> completion = current.completion;
            Intrinsics.checkNotNull(completion);

            try {
                Object outcome = current.invokeSuspend(result);
                // The step suspended and will be resumed later through another resumeWith call, so
                // nothing is passed up now.
                if (outcome == SuspendFunctionsKt.getSuspendedMarker()) {
                    return;
                }
                result = Result.of(outcome);
            } catch (Throwable e) {
                result = Result.of(ResultKt.createFailure(e));
            }

            // Each frame releases its interception after its own step finishes and before its
            // completion is resumed.
            current.releaseIntercepted();
            // The first completion outside this hierarchy receives the result through its own
            // resumeWith, and this ends the loop.
            if (!(completion instanceof BaseContinuation)) {
                completion.resumeWith(result);
                return;
            }
            current = (BaseContinuation) completion;
        }
    }

    /**
     * Returns the stack trace element of the current stack frame.
     *
     * @return The [StackTraceElement] for the current stack frame.
     */
    @Override
    public StackTraceElement getStackTraceElement() {
        return DebugMetadataKt.getStackTraceElement(this);
    }

    /**
     * Invokes the suspended function. This method should be overridden by subclasses to define
     * the suspension behavior of the coroutine.
     *
     * @param result The result of the previous step or an exception.
     * @return The result of the suspension, or another value indicating the result of this step.
     */
    protected abstract Object invokeSuspend(Object result) throws JSONException;

    /**
     * Releases the intercepted continuation, if any, once the coroutine is completed.
     */
    protected void releaseIntercepted() {
    }

    /**
     * Returns a string representation of this continuation, including its stack trace element or class name.
     *
     * @return A string representing the continuation.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Continuation at ");

        // Falls back to the class name when no stack trace element is available.
        Object element = getStackTraceElement();
        if (element == null) {
            element = getClass().getName();
        }

        sb.append(element);
        return sb.toString();
    }
}
