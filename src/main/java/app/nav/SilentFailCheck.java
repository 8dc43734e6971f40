package app.nav;

import app.ext.LoggingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback for SupportStateRequest. It only logs, so a failure never logs the user out.
 */
final class SilentFailCheck extends Lambda<Unit> implements Function0<Unit> {
    public static final SilentFailCheck INSTANCE = new SilentFailCheck();

    SilentFailCheck() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        LoggingKt.log("Silent Fail");
        return Unit.INSTANCE;
    }
}
