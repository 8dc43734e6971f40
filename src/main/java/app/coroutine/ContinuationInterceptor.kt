/*
 * Declares the element that wraps continuations, keyed by its own companion object. The helpers
 * look it up or remove it by a key that may be a polymorphic sub-key.
 */
package app.coroutine

public interface ContinuationInterceptor : CoroutineContext.ContextElement {
    public companion object : CoroutineContext.ContextKey<ContinuationInterceptor>

    public fun <T> interceptContinuation(continuation: Continuation<in T>): Continuation<T>
    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

    public object ContinuationInterceptorHelpers {
        public fun <E : CoroutineContext.ContextElement> getPolymorphicElement(
            elem: ContinuationInterceptor,
            key: CoroutineContext.ContextKey<E>
        ): E? {
            // A polymorphic key matches only if it is a sub-key of this element's key and
            // castElement accepts the element. Any other key matches only when it is the companion
            // itself.
            if (key is AbstractContextKey<*, *>) {
                if (!key.isSubKeyOf(elem.key)) return null
                return key.castElement(elem) as? E
            }
            return if (ContinuationInterceptor === key) elem as? E else null
        }
        public fun minusPolymorphicKey(
            elem: ContinuationInterceptor,
            key: CoroutineContext.ContextKey<*>
        ): CoroutineContext {
            if (key is AbstractContextKey<*, *>) {
                // Removing a matching key leaves an empty context; otherwise the element is
                // returned unchanged.
                return if (key.isSubKeyOf(elem.key) && key.castElement(elem) != null) EmptyCoroutineContext.EMPTY else elem
            }
            return if (ContinuationInterceptor === key) EmptyCoroutineContext.EMPTY else elem
        }
    }
}
