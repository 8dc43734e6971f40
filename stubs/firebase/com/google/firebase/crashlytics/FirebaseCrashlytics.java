// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics: the crash service can't be reached here.
package com.google.firebase.crashlytics;

/**
 * One instance per process. Only the collection switch the app sets is kept; nothing is sent.
 */
public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private volatile boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /**
     * The switch is kept in memory only here, while Crashlytics persists it across launches.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}
