/*
 * log only checks that its message is not null and writes it nowhere; the static block reads the
 * line separator without keeping it.
 */
package app.ext;

import kotlin.jvm.internal.Intrinsics;

public final class LoggingKt {
    static {
        System.getProperty("line.separator");
    }

    public static final void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
