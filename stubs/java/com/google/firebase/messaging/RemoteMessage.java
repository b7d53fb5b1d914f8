// Stand-in for Firebase Cloud Messaging's RemoteMessage for builds and Robolectric runs here: a
// message built from a Bundle; getData() gives its string entries less the messaging keys.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> entries = new HashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            boolean reserved = key.startsWith("google.") || key.startsWith("gcm.")
                    || key.equals("from") || key.equals("message_type") || key.equals("collapse_key");
            if (value != null && !reserved) entries.put(key, value);
        }
        data = Collections.unmodifiableMap(entries);
    }

    public Map<String, String> getData() {
        return data;
    }
}
