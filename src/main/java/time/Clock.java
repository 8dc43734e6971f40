/*
 * Supplies the current time as an int through the abstract Clock. Companion is a SystemClock that
 * forwards every currentTime call to defaultInstance, which PlatformDefaults provides once when
 * the class is initialised.
 */
package time;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import platform.PlatformDefaults;

public abstract class Clock {
    public static final SystemClock Companion = new SystemClock(null);
    private static final Clock defaultInstance = PlatformDefaults.INSTANCE.defaultClock();

    public abstract int currentTime();

    public static final class SystemClock extends Clock implements Serializable {
        private SystemClock() {
        }

        @Override // time.Clock
        public int currentTime() {
            return getDefaultInstance().currentTime();
        }

        public SystemClock(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Clock getDefaultInstance() {
        return defaultInstance;
    }
}
