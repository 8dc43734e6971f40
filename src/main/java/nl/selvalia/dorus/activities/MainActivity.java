/*
 * Hosts the app's screens in one StackHostFragment and forwards lifecycle, back, activity-result,
 * permission and low-memory events to it. onCreate applies the theme and a transparent status bar,
 * opens the default Realm, records any notification extra and starts the stack with a SplashScreen
 * root. The Realm stays open until onDestroy. Notification intents carry a "notification" bundle
 * with a "type" string, as built by MyFirebaseMessagingService. When such an intent reaches the
 * running activity, the stack is replaced by MainScreen with a fade.
 */
package nl.selvalia.dorus.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import app.ext.LoggingKt;
import app.ext.WindowExtensionsKt;

import com.google.android.gms.tasks.Task;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import app.nav.MainScreen;

import app.navigation.StackHostFragment;

import app.networking.BaseRequest;

import nl.selvalia.dorus.R;

import push.NotificationHelper;
import push.PushTokenRequest;

import app.screen.ScreenNavigator;

import splash.SplashScreen;

import transition.FadeTransition;

public final class MainActivity extends AppCompatActivity {
    /**
     * Created with the activity and never replaced; every screen of this activity lives in its
     * stack.
     */
    private final StackHostFragment screenController;

    private BaseRequest job;
    private boolean notificationPending;
    private String notificationType;
    private Realm realm;

    public MainActivity() {
        this.screenController = new StackHostFragment();
    }

    /**
     * Reads the "notification" bundle from the current intent. Without that bundle, the pending
     * flag and the type keep their earlier values. A bundle without "type" yields
     * "GENERAL_MESSAGE". Bundles from the messaging service always hold a type, which is empty
     * when the push had none.
     */
    private final void handleNotificationIntent() {
        Bundle bundle = getIntent().getBundleExtra("notification");
        if (bundle != null) {
            setNotificationPending(true);
            String type = bundle.getString("type");

            if (type == null) {
                type = "GENERAL_MESSAGE";
            }
            setNotificationType(type);
        }
    }

    /**
     * Completion callback for the FCM token task. It logs the token only when the task succeeded
     * and returned a non-null result.
     */
    private static final void logFcmToken(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        LoggingKt.log(task.isSuccessful() && task.getResult() != null ? Intrinsics.stringPlus("Firebase token: ", task.getResult()) : "Token failed");
    }

    // Clears the background of the view and of every ancestor below the decor view.
    private final void clearBackgroundsUpTree(View view) {
        // Recursion ends at the decor view, whose own background is kept, or at the first parent
        // that is not a View. setBackgroundResource(0) removes a view's background.
        if (!Intrinsics.areEqual(view, getWindow().getDecorView())) {
            view.setBackgroundResource(0);
            ViewParent parent = view.getParent();
            View parentView = parent instanceof View ? (View) parent : null;

            if (parentView != null) {
                this.clearBackgroundsUpTree(parentView);
            }
        }
    }

    public final String getNotificationType() {
        return this.notificationType;
    }

    public final void setNotificationPending(boolean pending) {
        this.notificationPending = pending;
    }

    public final void setNotificationType(String type) {
        this.notificationType = type;
    }

    /**
     * The superclass is not called, so activity results reach only the screen controller.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.screenController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While the controller handles back itself, back does nothing at activity level.
        if (!this.screenController.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and the status bar flags are set before super.onCreate, so they are in place
        // before the window content is built.
        setTheme(R.style.AppTheme);
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        WindowExtensionsKt.makeStatusBarTransparent(window);
        super.onCreate(savedInstanceState);
        // This Realm stays open for the activity's lifetime and is closed in onDestroy.
        Realm defaultRealm = Realm.getDefaultInstance();
        Intrinsics.checkNotNullExpressionValue(defaultRealm, "getDefaultInstance()");
        this.realm = defaultRealm;

        // Notification channels exist only from Android 8.0 onward, which is why this check is
        // needed.
        if (WindowExtensionsKt.isOreoOrLater()) {
            NotificationHelper.createNotificationChannels(this);
        }

        // Only records notification state from the launching intent, where getNotificationType can
        // read it; nothing navigates here.
        this.handleNotificationIntent();
        // The root screen is set before the controller is attached. The container then becomes the
        // content view and has its ancestors' backgrounds cleared, and only after that is the
        // screen view created and resumed.
        this.screenController.setRootScreensVarargs(new SplashScreen());
        ScreenNavigator.INSTANCE.attachScreen(this.screenController, this);
        setContentView(this.screenController.getContainer());
        this.clearBackgroundsUpTree(this.screenController.getContainer());
        ScreenNavigator.INSTANCE.createScreenView(this.screenController);
        ScreenNavigator.INSTANCE.resumeScreen(this.screenController);

        if (WindowExtensionsKt.isTransparentNavigationEnabled()) {
            // The FCM token is fetched and logged only when isTransparentNavigationEnabled returns
            // true.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> MainActivity.logFcmToken(task));
        }
    }

    @Override
    protected void onDestroy() {
        // The screen stack is destroyed before the Realm is closed.
        ScreenNavigator.INSTANCE.destroyScreen(this.screenController);
        Realm realmInstance = this.realm;
        if (realmInstance != null) {
            realmInstance.close();
            BaseRequest request = this.job;
            // Cancels the request unless it reports DONE; a null job skips cancellation.
            if ((request == null ? null : request.getState()) != BaseRequest.RequestState.DONE) {
                BaseRequest pendingRequest = this.job;
                if (pendingRequest != null) {
                    pendingRequest.cancel();
                }
            }
            super.onDestroy();
        } else {
            // Reached only when realm was never assigned in onCreate. This throws, so
            // super.onDestroy is skipped.
            Intrinsics.throwUninitializedPropertyAccessException("realm");
            throw null;
        }
    }

    @Override
    public void onLowMemory() {
        this.screenController.onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes handleNotificationIntent read this new intent rather than the launching
        // one.
        setIntent(intent);
        handleNotificationIntent();
        if (intent != null) {
            intent.getData();
        }

        // The stack is rebuilt only after a notification has been recorded with a type. Plain new
        // intents with no notification ever recorded leave the current screens as they are.
        if (this.notificationPending && this.notificationType != null) {
            // Mask 2 leaves the third argument at its default value.
            StackHostFragment.navigateToNewRoot$default(this.screenController.overrideTransition(new FadeTransition(), true), new MainScreen(), null, 2, null);
        }
    }

    @Override
    protected void onPause() {
        // The controller pauses before the activity does, and in onResume it resumes after the
        // activity, keeping the two in mirrored order.
        this.screenController.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // The superclass is not called, so permission results go only to the screen controller.
        this.screenController.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.screenController.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // The controller writes its state into outState before the superclass saves the bundle.
        this.screenController.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.screenController.onStart();
        // A PushTokenRequest is created on every start, and the reference is not kept.
        new PushTokenRequest();
    }

    @Override
    protected void onStop() {
        this.screenController.onStop();
        super.onStop();
    }
}
