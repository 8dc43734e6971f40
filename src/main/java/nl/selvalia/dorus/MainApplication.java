package nl.selvalia.dorus;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ext.WindowExtensionsKt;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import networking.NetworkModule;

public final class MainApplication extends Application {
    private void initRealm() {
        Realm.init(getApplicationContext());
        Realm.y0(new RealmConfiguration.Builder().d(1L).b().build());
    }

    private void initServices() {
        NetworkModule.INSTANCE.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crashlytics collection is on exactly when isTransparentNavigationEnabled returns false.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!WindowExtensionsKt.isTransparentNavigationEnabled());
        // Realm is set up here, before any activity onCreate calls Realm.getDefaultInstance.
        initRealm();
        initServices();
    }
}
