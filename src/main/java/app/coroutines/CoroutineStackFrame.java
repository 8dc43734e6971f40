package app.coroutines;

/**
 * Interface representing a stack frame in a coroutine, providing information about the caller frame
 * and the current stack trace element.
 */
public interface CoroutineStackFrame {

    /**
     * Returns the caller coroutine stack frame.
     *
     * @return The caller stack frame, or `null` if there is no caller.
     */
    CoroutineStackFrame getCallerFrame();

    /**
     * Returns the stack trace element associated with this coroutine stack frame.
     *
     * @return The stack trace element, or `null` if not available.
     */
    StackTraceElement getStackTraceElement();
}
