package app.sequences;

import java.util.Iterator;
import java.util.List;

import functions.l_2;

/**
 * Every method forwards to j_2 or SequenceBuildersKt without adding logic of its own.
 */
public final class SequencesKt extends j_2 {
    /**
     * The result hands out the given iterator itself, so it can be walked only once.
     */
    public static final <T> Sequence<T> asSequence(Iterator<? extends T> it) {
        return SequenceBuildersKt.asSequence(it);
    }

    public static final <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        return j_2.c(sequence);
    }

    public static final <T> Sequence<T> take(Sequence<? extends T> sequence, int n) {
        return j_2.d(sequence, n);
    }

    public static String joinToString$default(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, l_2 transform, int mask, Object marker) {
        return j_2.g(sequence, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static final <T, R> Sequence<R> map(Sequence<? extends T> sequence, l_2<? super T, ? extends R> transform) {
        return j_2.h(sequence, transform);
    }

    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        return j_2.j(sequence);
    }
}
