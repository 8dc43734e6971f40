/*
 * Wraps EventsFragment.onDeleteEventRequestSuccess as a no-argument Kotlin function reference,
 * holding the constructor's fragment as receiver; invoke calls that fragment's handler, then
 * returns Unit.INSTANCE for the Function0 contract.
 */
package app.events;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

final class DeleteSuccessCallback extends FunctionReference implements Function0 {
     DeleteSuccessCallback(EventsFragment fragment) {
        super(0, fragment, EventsFragment.class, "onDeleteEventRequestSuccess", "onDeleteEventRequestSuccess()V", 0);
    }

    public final void deleteSucceeded() {
        ((EventsFragment) receiver).onDeleteEventRequestSuccess();
    }

    @Override
    public Object invoke() {
        deleteSucceeded();
        return Unit.INSTANCE;
    }
}
