/*
 * Sets up process-wide services when the app starts. Crashlytics collection is turned on only when
 * isTransparentNavigationEnabled returns false, Realm then gets its default configuration, and
 * ApiConfig is initialised with the application last.
 */
package nl.selvalia.dorus;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ext.WindowExtensionsKt;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import app.networking.ApiConfig;

public final class MainApplication extends Application {
    private void initRealm() {
        Realm.init(getApplicationContext());
        // When the stored schema does not match version 1, the database file is deleted instead of
        // migrated, so stored data is lost.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(1L).deleteRealmIfMigrationNeeded().build());
    }

    private void initServices() {
        ApiConfig.instance.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!WindowExtensionsKt.isTransparentNavigationEnabled());
        initRealm();
        initServices();
    }
}
