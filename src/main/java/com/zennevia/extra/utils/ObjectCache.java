/*
 * Keeps objects under string keys in a private preferences file, so they last across restarts. put
 * stores a Parcelable as its parcel bytes in Base64 behind a prefix and anything else as JSON; get
 * uses that prefix to choose between rebuilding through the type's CREATOR and parsing JSON. init
 * must run before put, get, contains or remove, which use the preferences field without checking
 * it; it keeps the first instance, so later calls change nothing.
 */
package com.zennevia.extra.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Objects kept across restarts under a key, in their own preferences file: a Parcelable as its
 * parcel (Base64), anything else as JSON. It must be initialised with a context before use.
 */
public class ObjectCache {

    private static final String PREFERENCES_NAME = "object_cache";
    private static final String PARCEL_PREFIX = "parcel:";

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
        String stored;
        if (value instanceof Parcelable) {
            Parcel parcel = Parcel.obtain();
            ((Parcelable) value).writeToParcel(parcel, 0);
            // NO_WRAP keeps the string on one line, and get decodes with the same flag.
            stored = PARCEL_PREFIX + Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            parcel.recycle();
        } else {
            stored = GsonFactory.createGson(false).toJson(value);
        }
        // apply writes to disk in the background, but the in-memory preferences hold the value at
        // once, so a get right after sees it.
        preferences.edit().putString(key, stored).apply();
    }

    /**
     * The object stored under key, or null when there is none.
     */
    public static <T> T get(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null || !json.startsWith(PARCEL_PREFIX)) {
            return json != null ? GsonFactory.createGson(false).fromJson(json, type) : null;
        }
        byte[] bytes = Base64.decode(json.substring(PARCEL_PREFIX.length()), Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data; createFromParcel reads from
            // the current position, so it must be rewound first.
            parcel.setDataPosition(0);
            // getField finds only a public field, and get(null) reads it as static; when there is
            // no such field the exception becomes an IllegalArgumentException.
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
            // cast throws ClassCastException when the creator builds an object of another class.
            return type.cast(creator.createFromParcel(parcel));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " has no CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
