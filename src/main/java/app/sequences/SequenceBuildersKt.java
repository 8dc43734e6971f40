/*
 * Turns an iterator into a sequence that can be iterated only once, using Kotlin's
 * ConstrainedOnceSequence wrapper.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

class SequenceBuildersKt {
    /**
     * Every iterator() call hands back the same iterator. The once-only wrapper makes a second
     * iteration throw IllegalStateException instead of silently resuming mid-stream.
     */
    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> it) {
        Intrinsics.checkNotNullParameter(it, "$this$asSequence");
        return constrainOnce(new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) it;
            }
        });
    }

    public static final <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "$this$constrainOnce");
        // A ConstrainedOnceSequence is returned as it is, so it is never wrapped twice.
        return sequence instanceof ConstrainedOnceSequence ? (Sequence<T>) sequence : new ConstrainedOnceSequence<>(sequence);
    }
}
