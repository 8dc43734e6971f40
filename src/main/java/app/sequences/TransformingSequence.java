/*
 * A lazy mapping sequence. Each iterator pulls from a fresh source iterator and applies the
 * transformer to each element as next is called. The transformer therefore runs once per element
 * per iteration and never runs ahead of demand.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TransformingSequence<T, R> implements Sequence<R> {
    private final Sequence<T> sequence;
    private final Function1<T, R> transformer;

    public TransformingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformer) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (Function1<T, R>) transformer;
    }

    /**
     * Static bridges that let the inner iterator class read the private fields.
     */
    public static final Sequence access$getSequence$p(TransformingSequence transformingSequence) {
        return transformingSequence.sequence;
    }

    public static final Function1 access$getTransformer$p(TransformingSequence transformingSequence) {
        return transformingSequence.transformer;
    }

    @Override
    public Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, KMappedMarker {
            private final Iterator<T> iterator;

            /**
             * Each TransformingIterator gets its own source iterator. Iterating this sequence
             * twice walks the source twice, if the source allows that.
             */
            TransformingIterator() {
                this.iterator = TransformingSequence.access$getSequence$p(TransformingSequence.this).iterator();
            }

            @Override
            public boolean hasNext() {
                // Checking for more elements never calls the transformer.
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                // The source element is consumed before the transformer runs. If the transformer
                // throws, the element is lost to this iterator and the exception leaves next.
                return (R) TransformingSequence.access$getTransformer$p(TransformingSequence.this).invoke(this.iterator.next());
            }

            @Override
            public void remove() {
                // Removal is refused, because mapped elements have no backing slot to remove.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
