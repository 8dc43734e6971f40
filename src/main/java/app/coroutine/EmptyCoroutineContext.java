/*
 * Is the one shared context with no elements. fold returns the initial value untouched, get gives
 * null, minusKey returns itself and plus returns the other context, making it the identity for
 * combining. AccumulateContexts and ContextOps compare against EMPTY with ==.
 */
package app.coroutine;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * An empty coroutine context.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public static final EmptyCoroutineContext EMPTY = new EmptyCoroutineContext();

    /**
     * The private constructor leaves EMPTY as the only instance created in code.
     */
    private EmptyCoroutineContext() {
    }

    // Deserializing gives the one instance back, so == comparisons keep holding.
    private Object readResolve() {
        return EMPTY;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super ContextElement, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");

        return initial;
    }

    @Override
    public <E extends ContextElement> E get(ContextKey<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");

        return null;
    }

    public int hashCode() {
        return 0;
    }

    @Override
    public CoroutineContext minusKey(ContextKey<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");

        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return context;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
