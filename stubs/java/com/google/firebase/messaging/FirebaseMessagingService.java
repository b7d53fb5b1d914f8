// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService for builds and Robolectric runs
// here (no Google push service): a plain Service whose hooks subclasses override; nothing calls them
// but tests.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
