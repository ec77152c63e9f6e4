// Stand-in for Google Analytics for Android's Tracker (play-services-analytics is not served here).
// A hit is not sent to a server: it is written to the Android log under the library's tag "GAv4".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    static final String LOG_TAG = "GAv4";

    private final String name;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(String name) {
        this.name = name;
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        Log.i(LOG_TAG, "Hit (" + name + "): " + hit);
    }
}
