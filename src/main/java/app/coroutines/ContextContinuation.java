package app.coroutines;

import app.coroutine.Continuation;
import app.coroutine.ContinuationInterceptor;
import app.coroutine.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * An abstract class representing a continuation with support for context and intercepted coroutine handling.
 * This class extends [BaseContinuation] and is responsible for managing the lifecycle of a coroutine with custom context.
 */
public abstract class ContextContinuation extends BaseContinuation {
    private final CoroutineContext context;
    /**
     * Transient, so after deserialization it is null and getIntercepted looks it up again. After
     * release it holds CompletedContinuation.
     */
    private transient Continuation<Object> intercepted;

    /**
     * Initializes a new instance of [ContextContinuation] with the provided completion continuation.
     * It uses the context of the completion continuation.
     *
     * @param completion The completion continuation that will be invoked when this continuation completes,
     *          or `null` if this continuation is the last in a chain.
     */
    public ContextContinuation(Continuation<Object> completion) {
        // The context comes from the completion. With a null completion the context is null, which
        // getContext checks against.
        this(completion, completion != null ? completion.getContext() : null);
    }

    /**
     * Initializes a new instance of [ContextContinuation] with the provided completion continuation and context.
     * @param completion The completion continuation that will be invoked when this continuation completes,
     *                 or `null` if this continuation is the last in a chain.
     * @param context  The [CoroutineContext] associated with this continuation.
     */
    public ContextContinuation(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    /**
     * Retrieves the coroutine context associated with this continuation.
     * @return The [CoroutineContext] of this continuation.
     */
    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    /**
     * Releases the intercepted continuation, if any, once the coroutine is completed.
     * If there is an intercepted continuation, it is handed back to the context's interceptor.
     */
    @Override
    protected void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // Nothing is handed back when no interception happened. Null means it was never requested;
        // this means the interceptor was absent or returned null.
        if (!(intercepted == null || intercepted == this)) {
            CoroutineContext.ContextElement element = getContext().get(ContinuationInterceptor.interceptorKey);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
        }
        // The field is non-null from here on, so getIntercepted returns this marker instead of
        // intercepting again.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    /**
     * Retrieves the continuation that is intercepted by this coroutine, or the continuation itself if no interception occurs.
     * The result is cached.
     * @return The intercepted continuation, or `this` if no interception.
     */
    public final Continuation<Object> getIntercepted() {
        Continuation<Object> it = this.intercepted;
        if (it == null) {
            ContinuationInterceptor interceptor = getContext().get(ContinuationInterceptor.interceptorKey);
            if (interceptor == null || (it = interceptor.interceptContinuation(this)) == null) {
                it = this;
            }

            // Cached, so the interceptor is asked at most once per continuation.
            this.intercepted = it;
        }
        return it;
    }
}
