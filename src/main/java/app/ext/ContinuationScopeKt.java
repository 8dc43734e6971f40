/*
 * Builds a new CoroutineScope from the calling continuation's context and returns it at once, so
 * the call never suspends.
 */
package app.ext;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ContinuationScopeKt {
    public static final Object currentCoroutineScope(Continuation<? super CoroutineScope> continuation) {
        return CoroutineScopeKt.CoroutineScope(continuation.getContext());
    }
}
