/*
 * Acts as the folding step for ContextOps.combine, adding one element to an accumulated context.
 * It first removes any element with the same key. It then moves a continuation interceptor, if
 * there is one, so it stays the last element.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AccumulateContexts extends Lambda<CoroutineContext> implements Function2<CoroutineContext, CoroutineContext.ContextElement, CoroutineContext> {
    public static final AccumulateContexts INSTANCE = new AccumulateContexts();

    AccumulateContexts() {
        super(2);
    }

    @Override
    public final CoroutineContext invoke(CoroutineContext acc, CoroutineContext.ContextElement element) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // Removing the old element with the same key first means the newly added element replaces
        // it.
        CoroutineContext remaining = acc.minusKey(element.getKey());
        EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.EMPTY;
        if (remaining != emptyCoroutineContext) {
            // An interceptor, if present, is kept as the last element
            ContinuationInterceptor.Companion interceptorKey = ContinuationInterceptor.Companion;
            ContinuationInterceptor interceptor = remaining.get(interceptorKey);
            if (interceptor == null) {
                return new CombinedContext(remaining, element);
            }
            CoroutineContext withoutInterceptor = remaining.minusKey(interceptorKey);
            // If acc is [A, I] and B is added, the result is [[A, B], I]. If acc is [I], adding B
            // gives [B, I].
            return withoutInterceptor == emptyCoroutineContext ? new CombinedContext(element, interceptor) : new CombinedContext(new CombinedContext(withoutInterceptor, element), interceptor);
        }
        // Nothing is left once the key is removed, so the element alone becomes the whole context.
        return element;
    }
}
