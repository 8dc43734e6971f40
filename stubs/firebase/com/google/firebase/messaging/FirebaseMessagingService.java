// Stand-in for com.google.firebase.messaging.FirebaseMessagingService: the push service can't be reached here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push service hands its messages and new tokens to. Subclasses override the two
 * callbacks; a host delivers a message by calling onMessageReceived on the started service.
 */
public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
