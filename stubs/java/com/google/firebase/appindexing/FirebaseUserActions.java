// Stand-in for Firebase App Indexing's FirebaseUserActions for builds and Robolectric runs here (no
// indexing service): keeps the actions started and not yet ended; nothing is sent anywhere.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseUserActions {
    private static final FirebaseUserActions INSTANCE = new FirebaseUserActions();

    private final List<Action> ongoing = new ArrayList<>();

    private FirebaseUserActions() {
    }

    public static FirebaseUserActions getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized Task<Void> start(Action action) {
        ongoing.add(action);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> end(Action action) {
        if (!ongoing.remove(action)) {
            return Tasks.forException(new IllegalStateException("action was not started: " + action));
        }
        return Tasks.forResult(null);
    }
}
