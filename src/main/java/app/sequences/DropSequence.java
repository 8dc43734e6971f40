/*
 * A lazy sequence that skips the first count elements of another sequence. The count is checked to
 * be non-negative at construction. Chained drops merge into one DropSequence by adding their
 * counts. Each iterator does its skipping on the first hasNext or next call, not when it is
 * created.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class DropSequence<T> implements Sequence<T>, DropTakeSequence<T> {
    private final int count;
    private final Sequence<T> sequence;

    /**
     * The fields are assigned before the check, but a negative count such as -1 still throws
     * before the object can be used.
     */
    public DropSequence(Sequence<? extends T> sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = (Sequence<T>) sequence;
        this.count = count;
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
        }
    }

    public static final int access$getCount$p(DropSequence dropSequence) {
        return dropSequence.count;
    }

    public static final Sequence access$getSequence$p(DropSequence dropSequence) {
        return dropSequence.sequence;
    }

    @Override
    public Sequence<T> drop(int n) {
        // For example, count 3 then drop(2) gives one DropSequence over the original source with
        // count 5. Count Integer.MAX_VALUE then drop(1) sums to a negative value.
        int total = this.count + n;
        // On overflow of the summed count, nest instead of combining.
        return total < 0 ? new DropSequence(this, n) : new DropSequence(this.sequence, total);
    }

    @Override
    public Iterator<T> iterator() {
        final class DropIterator implements Iterator<T>, KMappedMarker {
            private final Iterator<T> iterator;
            private int remaining;

            DropIterator(DropSequence dropSequence) {
                // Each iterator takes a fresh source iterator and its own countdown, so separate
                // iterations skip independently.
                this.iterator = DropSequence.access$getSequence$p(dropSequence).iterator();
                this.remaining = DropSequence.access$getCount$p(dropSequence);
            }

            /**
             * Skipping stops early if the source runs out, after which hasNext is false. Once
             * remaining reaches 0, later calls pass straight through.
             */
            private final void skipElements() {
                while (this.remaining > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.remaining--;
                }
            }

            @Override
            public boolean hasNext() {
                skipElements();
                return this.iterator.hasNext();
            }

            @Override
            public T next() {
                skipElements();
                return this.iterator.next();
            }

            @Override
            public void remove() {
                // Removal is refused, keeping the view read-only.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }
}
