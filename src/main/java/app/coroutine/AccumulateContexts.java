package app.coroutine;

import functions.p_2;

import app.util3.k_2;
import app.util3.l_2;

/**
 * Fold step for plus: adds one element to the accumulated context, replacing any element with the
 * same key and keeping an interceptor last.
 */
final class AccumulateContexts extends l_2<CoroutineContext> implements p_2<CoroutineContext, CoroutineContext.ContextElement, CoroutineContext> {
    public static final AccumulateContexts INSTANCE = new AccumulateContexts();

    AccumulateContexts() {
        super(2);
    }

    @Override
    public final CoroutineContext p(CoroutineContext acc, CoroutineContext.ContextElement element) {
        k_2.e(acc, "acc");
        k_2.e(element, "element");
        // Drops the old element with this key first, so keys stay unique in the result.
        CoroutineContext minusKey = acc.minusKey(element.getKey());
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.EMPTY;
        // If nothing remains once the old key is dropped, the element alone is the result.
        if (minusKey != emptyCoroutineContext) {
            // An interceptor, if present, is kept as the last element
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.interceptorKey;
            ContinuationInterceptor interceptor = minusKey.get(interceptorKey);
            if (interceptor == null) {
                return new CombinedContext(minusKey, element);
            }
            CoroutineContext withoutInterceptor = minusKey.minusKey(interceptorKey);
            return withoutInterceptor == emptyCoroutineContext ? new CombinedContext(element, interceptor) : new CombinedContext(new CombinedContext(withoutInterceptor, element), interceptor);
        }
        return element;
    }
}
