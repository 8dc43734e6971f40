package app.nav;

import app.ext.LoggingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback for OnlineStatusRequest. It only logs, so a failure leaves the indicator as it
 * was.
 */
final class SilentFailAction extends Lambda<Unit> implements Function0<Unit> {
    public static final SilentFailAction INSTANCE = new SilentFailAction();

    SilentFailAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        LoggingKt.log("Silent Fail");
        return Unit.INSTANCE;
    }
}
