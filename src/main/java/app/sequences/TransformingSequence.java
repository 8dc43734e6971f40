package app.sequences;

import java.util.Iterator;

import functions.l_2;

import app.util3.Intrinsics;

import u6.a_2;

/**
 * Applies the transformer lazily, one element at a time, as the result is iterated.
 */
public final class TransformingSequence<T, R> implements Sequence<R> {
    private final Sequence<T> sequence;
    private final l_2<T, R> transformer;

    public TransformingSequence(Sequence<? extends T> sequence, l_2<? super T, ? extends R> transformer) {
        Intrinsics.e(sequence, "sequence");
        Intrinsics.e(transformer, "transformer");
        this.sequence = (Sequence<T>) sequence;
        this.transformer = (l_2<T, R>) transformer;
    }

    public static final Sequence access$getSequence$p(TransformingSequence transformingSequence) {
        return transformingSequence.sequence;
    }

    public static final l_2 access$getTransformer$p(TransformingSequence transformingSequence) {
        return transformingSequence.transformer;
    }

    @Override
    public Iterator<R> iterator() {
        final class TransformingIterator implements Iterator<R>, a_2 {
            private final Iterator<T> iterator;

            TransformingIterator() {
                // Each iterator() call opens a fresh iterator on the source.
                this.iterator = TransformingSequence.access$getSequence$p(TransformingSequence.this).iterator();
            }

            @Override
            public boolean hasNext() {
                // Does not invoke the transformer; only next() does.
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                // Results are not cached, so iterating twice calls the transformer twice per
                // element.
                return (R) TransformingSequence.access$getTransformer$p(TransformingSequence.this).w(this.iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
