// Stand-in for Google Analytics (play-services-analytics, not served) for builds and Robolectric runs
// here: one instance per process that makes Trackers; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /** configResId is the tracker's XML configuration; the stand-in only remembers it. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
