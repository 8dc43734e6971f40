/*
 * Turns each incoming FCM data message into a system notification that opens MainActivity. Missing
 * "title", "message" or "type" values become empty strings. The type travels in the "notification"
 * bundle that MainActivity reads. When FCM issues a new token, the stored registered flag is
 * cleared and a PushTokenRequest is started and kept in job, which onDestroy cancels unless it has
 * reached DONE.
 */
package nl.selvalia.dorus.notifications;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.ext.LoggingKt;
import app.ext.PreferencesKt;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

import app.networking.BaseRequest;

import nl.selvalia.dorus.activities.MainActivity;

import push.NotificationHelper;
import push.PushTokenRequest;

import org.jetbrains.anko.Sdk27ServicesKt;

public final class MyFirebaseMessagingService extends FirebaseMessagingService {
    private BaseRequest job;
    /**
     * Gives each PendingIntent its own request code, starting at 1 for each service instance.
     */
    private final AtomicInteger notificationIdCounter = new AtomicInteger(1);

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");

        if (title == null) {
            title = "";
        }

        String message = data.get("message");

        if (message == null) {
            message = "";
        }

        String type = data.get("type");

        if (type == null) {
            type = "";
        }

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("notification", bundle);
        // With FLAG_UPDATE_CURRENT, a repeated request code would overwrite the extras of an
        // earlier pending intent. The counter keeps each notification's type separate.
        // FLAG_IMMUTABLE is required for pending intents from Android 12 onward.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, this.notificationIdCounter.getAndIncrement(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The mask 16 marks the trailing 0 as unused, so the function's default for that argument
        // applies.
        NotificationCompat.Builder notificationBuilder = NotificationHelper.buildNotification$default(NotificationHelper.INSTANCE, this, "general_channel_id", title, message, 0, 16, null);
        notificationBuilder.setContentIntent(pendingIntent);
        // A random tag combined with the fixed id 999 makes every notification a new entry instead
        // of replacing the previous one.
        Sdk27ServicesKt.getNotificationManager(this).notify(UUID.randomUUID().toString(), 999, notificationBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseRequest request = this.job;
        if ((request == null ? null : request.getState()) != BaseRequest.RequestState.DONE) {
            BaseRequest pendingRequest = this.job;
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
        }
    }

    @Override
    public void onNewToken(String newToken) {
        Intrinsics.checkNotNullParameter(newToken, "newToken");
        super.onNewToken(newToken);
        LoggingKt.log(Intrinsics.stringPlus("new firebase token: ", newToken));
        // Clearing the flag marks the new token as not yet registered before the request for it
        // starts.
        PreferencesKt.clearFirebasePushTokenRegistered(PreferencesKt.getDefaultPreferences(this));
        this.job = new PushTokenRequest();
    }
}
