// Stand-in for com.google.firebase.messaging.FirebaseMessaging: the push service can't be reached here.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * One instance per process. The push token is made on the device the first time it is asked for
 * and kept, so every later call gives the same token.
 */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (this.token == null) {
            // The token is a random UUID made on the device, unlike FCM, whose token its server
            // issues.
            this.token = UUID.randomUUID().toString();
        }
        return Tasks.forResult(this.token);
    }
}
