package app.sequences;

import java.util.Iterator;

import app.util3.Intrinsics;

class SequenceBuildersKt extends g_2 {
    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> it) {
        Intrinsics.e(it, "$this$asSequence");
        return constrainOnce(new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                // Returns the same iterator on every call, so a second pass finds it already
                // consumed.
                return (Iterator<T>) it;
            }
        });
    }

    public static final <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        Intrinsics.e(sequence, "$this$constrainOnce");
        // An a_2 is returned as it is, so it is never wrapped twice.
        return sequence instanceof a_2 ? (Sequence<T>) sequence : new a_2<>(sequence);
    }
}
