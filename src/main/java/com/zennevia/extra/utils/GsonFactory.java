package com.zennevia.extra.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Builds the Gson instances used for the backend and for stored JSON. With lenientBooleans, a
 * boolean field also accepts "true"/"false" strings and 0/1 numbers, as the services send them.
 */
public class GsonFactory {

    private GsonFactory() {
    }

    public static Gson createGson(boolean lenientBooleans) {
        GsonBuilder builder = new GsonBuilder();
        if (lenientBooleans) {
            BooleanDeserializer booleanDeserializer = new BooleanDeserializer();
            builder.registerTypeAdapter(Boolean.class, booleanDeserializer);
            builder.registerTypeAdapter(boolean.class, booleanDeserializer);
        }
        return builder.create();
    }
}
