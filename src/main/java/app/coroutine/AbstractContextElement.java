/*
 * Gives a context element a fixed key and answers every CoroutineContext operation by treating the
 * element as a one-element context. Each method hands itself to the ElementOps helpers. get
 * returns this element only on a key match, and minusKey gives the empty context on a match. fold
 * applies the operation once, and plus merges through ContextOps.combine.
 */
package app.coroutine;

import app.coroutine.CoroutineContext.ContextElement;
import app.coroutine.CoroutineContext.ContextKey;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Context element that keeps its key and delegates to the default {@link ContextElement.ElementOps} implementations.
 */
public abstract class AbstractContextElement implements ContextElement {
    private final ContextKey<?> key;

    public AbstractContextElement(ContextKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");

        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super ContextElement, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");

        return ContextElement.ElementOps.foldElement(this, initial, operation);
    }

    @Override
    public <E extends ContextElement> E get(ContextKey<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");

        // Matching uses equals through Intrinsics.areEqual, so a distinct key object that compares
        // equal also matches.
        return ContextElement.ElementOps.getElementOrNull(this, key);
    }

    @Override
    public ContextKey<?> getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(ContextKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");

        return ContextElement.ElementOps.minusElementKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return ContextElement.ElementOps.plusElement(this, context);
    }
}
