package app.coroutine;

/**
 * Continuation of a coroutine, resumed through {@link #resumeWith}.
 */
public interface Continuation<T> {
    /**
     * The context of the continuation.
     */
    CoroutineContext getContext();

    /**
     * Resumes the execution with the given result.
     */
    void resumeWith(Object result);
}
