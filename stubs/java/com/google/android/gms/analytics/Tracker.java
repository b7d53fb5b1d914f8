// Stand-in for Google Analytics' Tracker for builds and Robolectric runs here: stamps each hit with
// the current screen name and keeps the last hits in memory; nothing is sent anywhere.
package com.google.android.gms.analytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    private static final int KEPT_HITS = 50;

    private final int configResId;
    private final Deque<Map<String, String>> hits = new ArrayDeque<>();
    private boolean advertisingIdCollection;
    private String screenName;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) hit.put("&cd", screenName);
        hits.addLast(hit);
        if (hits.size() > KEPT_HITS) hits.removeFirst();
    }

    /** Stand-in extra: the last hits sent, oldest first. */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(hits);
    }
}
