/*
 * Adapts EventsFragment.onDeleteEventRequestFailure into a no-argument Kotlin function: the
 * fragment is passed to FunctionReference as receiver, and invoke casts it back, calls the handler
 * and returns Unit.
 */
package app.events;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class DeleteFailureCallback extends FunctionReference implements Function0 {
     DeleteFailureCallback(EventsFragment fragment) {
        super(0, fragment, EventsFragment.class, "onDeleteEventRequestFailure", "onDeleteEventRequestFailure()V", 0);
    }

    public final void deleteFailed() {
        ((EventsFragment) receiver).onDeleteEventRequestFailure();
    }

    @Override
    public Object invoke() {
        deleteFailed();
        return Unit.INSTANCE;
    }
}
