package app.coroutine;

import java.io.Serializable;

import functions.p_2;

import app.util3.k_2;

/**
 * An empty coroutine context.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    /**
     * The only instance, which the private constructor enforces. Other code compares against it
     * with ==.
     */
    public static final EmptyCoroutineContext EMPTY = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public <R> R fold(R r, p_2<? super R, ? super ContextElement, ? extends R> operation) {
        k_2.e(operation, "operation");

        // No elements, so the fold returns the initial value untouched.
        return r;
    }

    @Override
    public <E extends ContextElement> E get(ContextKey<E> key) {
        k_2.e(key, "key");

        return null;
    }

    /**
     * A constant hash, which fits the single instance.
     */
    public int hashCode() {
        return 0;
    }

    @Override
    public CoroutineContext minusKey(ContextKey<?> key) {
        k_2.e(key, "key");

        return this;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        k_2.e(context, "context");

        // Adding to empty returns the other context itself, with no copy or fold.
        return context;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
