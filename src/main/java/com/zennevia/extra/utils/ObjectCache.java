package com.zennevia.extra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Objects kept across restarts under a key, as JSON in their own preferences file. It must be
 * initialised with a context before use.
 */
public class ObjectCache {

    private static final String PREFERENCES_NAME = "object_cache";

    private static SharedPreferences preferences;

    private ObjectCache() {
    }

    public static synchronized void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
    }

    public static synchronized boolean isInitialized() {
        return preferences != null;
    }

    public static void put(String key, Object value) {
        preferences.edit().putString(key, GsonFactory.createGson(false).toJson(value)).apply();
    }

    /**
     * The object stored under key, or null when there is none.
     */
    public static <T> T get(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json != null ? GsonFactory.createGson(false).fromJson(json, type) : null;
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
