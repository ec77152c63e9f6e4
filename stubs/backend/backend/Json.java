// Stand-in for the app's backend: small helpers over Gson's tree for the in-memory store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Json {

    private Json() {
    }

    /** An object from name/value pairs; values are elements, strings, numbers or booleans. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], el(pairs[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static long num(JsonObject o, String key) {
        try {
            return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsLong();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static JsonObject child(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    /** The array under key, created empty when absent. */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        if (a != null) {
            a.forEach(e -> {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            });
        }
        return list;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A deep copy without the store's own members (names starting with "_"), as the app gets it. */
    static JsonElement pub(JsonElement e) {
        if (e == null || e.isJsonNull() || e.isJsonPrimitive()) {
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(pub(x)));
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            if (!m.getKey().startsWith("_")) {
                o.add(m.getKey(), pub(m.getValue()));
            }
        }
        return o;
    }

    /** Copies the members of from onto to, skipping nulls. */
    static void merge(JsonObject to, JsonObject from) {
        if (from != null) {
            from.entrySet().forEach(m -> {
                if (!m.getValue().isJsonNull()) {
                    to.add(m.getKey(), m.getValue().deepCopy());
                }
            });
        }
    }
}
