// Stand-in for com.google.firebase.messaging.RemoteMessage: the push service can't be reached here.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A data message as the push service delivers it: string keys to string values.
 */
public final class RemoteMessage {
    private final Map<String, String> data;

    /**
     * Firebase's RemoteMessage is built from a Bundle, not a map.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    public Map<String, String> getData() {
        return this.data;
    }
}
