/*
 * Writes one log line each time it is constructed and keeps no state.
 */
package tracking;

import app.ext.LoggingKt;

/**
 * Marks in the app's log that the onboarding pages are shown for the first time.
 */
public final class OnboardingTracker {
    public OnboardingTracker() {
        LoggingKt.log("Onboarding started");
    }
}
