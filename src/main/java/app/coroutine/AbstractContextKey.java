package app.coroutine;

import app.coroutine.CoroutineContext.ContextElement;
import app.coroutine.CoroutineContext.ContextKey;

import functions.l_2;

import app.util3.k_2;

/**
 * A key for the "sub-context" of coroutine context elements.
 */
public abstract class AbstractContextKey<B extends ContextElement, E extends B> implements ContextKey<E> {
    /**
     * Stored with a widened type so castElement can pass any element. The function receives only
     * elements, matching its declared parameter.
     */
    private final l_2<ContextElement, E> safeCast;
    private final ContextKey<?> rootKey;

    public AbstractContextKey(ContextKey<B> baseKey, l_2<? super ContextElement, ? extends E> safeCast) {
        k_2.e(baseKey, "baseKey");
        k_2.e(safeCast, "safeCast");

        this.safeCast = (l_2<ContextElement, E>) safeCast;
        // Chains of sub-keys are flattened to the first key that is not an AbstractContextKey. If
        // K2's base is K1 and K1's base is B, both K1 and K2 have rootKey B.
        this.rootKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey<?, ?>) baseKey).rootKey : baseKey;
    }

    public final boolean isSubKeyOf(ContextKey<?> key) {
        k_2.e(key, "key");

        // Compares by reference and matches only this key or the flattened root. In the example
        // above, K2.isSubKeyOf(K1) is false.
        return key == this || this.rootKey == key;
    }

    public final E castElement(ContextElement element) {
        k_2.e(element, "element");

        return this.safeCast.w(element);
    }
}
