/*
 * Gathers static entry points for sequence operations in one class, so callers need only this
 * class to reach both the local builder and Kotlin's standard sequence helpers.
 */
package app.sequences;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Every method forwards to SequencesKt___SequencesKt or SequenceBuildersKt without adding logic of its own.
 */
public final class SequencesKt extends kotlin.sequences.SequencesKt___SequencesKt {
    /**
     * Yields a single-use sequence because the call goes through SequenceBuildersKt.
     */
    public static final <T> Sequence<T> asSequence(Iterator<? extends T> it) {
        return SequenceBuildersKt.asSequence(it);
    }

    public static final <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt___SequencesKt.asIterable(sequence);
    }

    /**
     * The standard take throws IllegalArgumentException for a negative n and is lazy for a
     * non-negative n.
     */
    public static final <T> Sequence<T> take(Sequence<? extends T> sequence, int n) {
        return kotlin.sequences.SequencesKt___SequencesKt.take(sequence, n);
    }

    /**
     * Kotlin's default-argument form. Each set bit in mask makes the callee use that parameter's
     * default and ignore the value passed in its slot. marker is passed through as given.
     */
    public static String joinToString$default(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return kotlin.sequences.SequencesKt___SequencesKt.joinToString$default(sequence, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    /**
     * Lazy; the transform runs only as elements are pulled.
     */
    public static final <T, R> Sequence<R> map(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return kotlin.sequences.SequencesKt___SequencesKt.map(sequence, transform);
    }

    /**
     * Iterates the whole sequence, so an infinite sequence never returns here.
     */
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt___SequencesKt.toList(sequence);
    }
}
