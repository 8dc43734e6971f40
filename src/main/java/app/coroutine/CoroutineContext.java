package app.coroutine;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Context for a coroutine: a set of {@link ContextElement} instances, each with a unique {@link ContextKey}.
 */
public interface CoroutineContext {
    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    <R> R fold(R initial, Function2<? super R, ? super ContextElement, ? extends R> operation);

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    <E extends ContextElement> E get(ContextKey<E> key);

    /**
     * Returns a context containing elements from this context, but without an element with the given [key].
     */
    CoroutineContext minusKey(ContextKey<?> key);

    /**
     * Returns a context containing elements from this context and elements from  other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    CoroutineContext plus(CoroutineContext context);

    /**
     * Key for the elements of [CoroutineContext]. [E] is a type of element with this key.
     */
    interface ContextKey<E extends ContextElement> {
    }

    /**
     * An element of the [CoroutineContext]. An element of the coroutine context is a singleton context by itself.
     */
    interface ContextElement extends CoroutineContext {
        @Override
        <E extends ContextElement> E get(ContextKey<E> key);

        /**
         * A key of this coroutine context element.
         */
        ContextKey<?> getKey();

        /**
         * Default implementations of the [ContextElement] methods.
         */
        final class ElementOps {
            /**
             * Folding one element applies the operation exactly once, to initial and that element.
             */
            public static <R> R foldElement(ContextElement element, R initial, Function2<? super R, ? super ContextElement, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(operation, "operation");

                return operation.invoke(initial, element);
            }

            public static <E extends ContextElement> E getElementOrNull(ContextElement element, ContextKey<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");

                // The cast assumes a ContextKey<E> is only ever returned by elements of type E.
                return !Intrinsics.areEqual(element.getKey(), key) ? null : (E) element;
            }

            public static CoroutineContext minusElementKey(ContextElement element, ContextKey<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");

                // Returns the shared EMPTY instance so that == EMPTY checks elsewhere keep
                // working.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.EMPTY : element;
            }

            public static CoroutineContext plusElement(ContextElement element, CoroutineContext context) {
                Intrinsics.checkNotNullParameter(context, "context");

                return ContextOps.combine(element, context);
            }
        }
    }

    /**
     * Operations on [CoroutineContext].
     */
    final class ContextOps {
        /**
         * If the second context is EMPTY, the first is returned unchanged and no fold runs.
         * Otherwise each element of the second is folded into the first through
         * AccumulateContexts, so later elements replace earlier ones with the same key.
         */
        public static CoroutineContext combine(CoroutineContext base, CoroutineContext context) {
            Intrinsics.checkNotNullParameter(context, "context");

            // The check uses identity, so only the EMPTY singleton takes the short path.
            return context != EmptyCoroutineContext.EMPTY ? context.fold(base, AccumulateContexts.INSTANCE) : base;
        }
    }
}
