/*
 * Gson deserializer that reads loosely typed booleans from JSON primitives; the method itself
 * always returns true or false, never null.
 */
package com.zennevia.extra.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException {

        // Non-primitive elements such as arrays or objects fall through to false.
        Boolean result = false;
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                result = json.getAsBoolean();
            } else if (primitive.isString()) {
                // parseBoolean ignores case, so "TRUE" gives true while "1" or "yes" give false.
                result = Boolean.parseBoolean(json.getAsString());
            } else if (primitive.isNumber()) {
                // Only the number 1 maps to true; 0, 2 or -1 give false.
                if (json.getAsInt() == 1) {
                    result = true;
                }
            }
        }
        return result;
    }

}
