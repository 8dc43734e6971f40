/*
 * Lets a key stand for a narrower element type under a base key. It records the root of any chain
 * of such keys and a function that casts an element to E.
 */
package app.coroutine;

import app.coroutine.CoroutineContext.ContextElement;
import app.coroutine.CoroutineContext.ContextKey;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * A key for the "sub-context" of coroutine context elements.
 */
public abstract class AbstractContextKey<B extends ContextElement, E extends B> implements ContextKey<E> {
    private final Function1<ContextElement, E> safeCast;
    private final ContextKey<?> rootKey;

    public AbstractContextKey(ContextKey<B> baseKey, Function1<? super ContextElement, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");

        this.safeCast = (Function1<ContextElement, E>) safeCast;
        // Collapses chains: if C is built on B and B on A, C's rootKey is A, not B.
        this.rootKey = baseKey instanceof AbstractContextKey ? ((AbstractContextKey<?, ?>) baseKey).rootKey : baseKey;
    }

    public final boolean isSubKeyOf(ContextKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");

        // True for this key itself or its root, so in the chain above C matches C and A but not B.
        return key == this || this.rootKey == key;
    }

    public final E castElement(ContextElement element) {
        Intrinsics.checkNotNullParameter(element, "element");

        return this.safeCast.invoke(element);
    }
}
