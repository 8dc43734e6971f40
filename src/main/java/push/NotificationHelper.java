/*
 * Registers the app's one high-importance channel, general_channel_id, named by the push title
 * string. It also builds auto-cancelling notifications with the info icon, the given texts and the
 * given priority. Callers pass the channel id in, so it must be that same id for a notification to
 * show on Android 8 and later. The $default variant only fills in an omitted priority and
 * delegates.
 */
package push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;

import nl.selvalia.dorus.R;

import org.jetbrains.anko.Sdk27ServicesKt;

/**
 * The notification channel of the app and the builder of its push notifications.
 */
public final class NotificationHelper {
    /**
     * The shared instance through which callers reach buildNotification, which, unlike channel
     * creation, is not static.
     */
    public static final NotificationHelper INSTANCE = new NotificationHelper();

    private NotificationHelper() {
    }

    /**
     * Channels exist from Android 8 on; creating one that exists again only updates its name.
     */
    public static final void createNotificationChannels(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationChannel channel = new NotificationChannel("general_channel_id", context.getString(R.string.push_title), NotificationManager.IMPORTANCE_HIGH);
        Sdk27ServicesKt.getNotificationManager(context).createNotificationChannel(channel);
    }

    /**
     * Bit 16 of the mask marks priority as omitted, so it defaults to PRIORITY_HIGH.
     */
    public static NotificationCompat.Builder buildNotification$default(NotificationHelper helper, Context context, String channelId, String title, String message, int priority, int mask, Object marker) {
        // Value 16 flags priority, the fifth parameter after the helper, counted as 1, 2, 4, 8,
        // 16. Only priority has a default, so no other bit is checked.
        if ((mask & 16) != 0) {
            priority = NotificationCompat.PRIORITY_HIGH;
        }
        return helper.buildNotification(context, channelId, title, message, priority);
    }

    /**
     * The notification goes away once it is tapped.
     */
    public final NotificationCompat.Builder buildNotification(Context context, String channelId, String title, String message, int priority) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_info)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(priority)
                .setAutoCancel(true);
    }
}
