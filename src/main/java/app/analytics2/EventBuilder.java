/*
 * Collects one hit's parameters in a string map that the trackers pass to MobileCore; the fixed
 * keys category, action, label and value sit beside the named dimensions and metrics.
 */
package app.analytics2;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {

    /**
     * A later put to the same key replaces the earlier value, and getParams returns this map
     * itself, not a copy.
     */
    private Map<String, String> params = new HashMap<>();

    public void addDimension(String key, String label) {
        params.put(key, label);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public EventBuilder setAction(String actionId) {
        params.put("action", actionId);
        return this;
    }

    public EventBuilder setCategory(String category) {
        params.put("category", category);
        return this;
    }

    public void addMetric(String key, String value) {
        params.put(key, value);
    }

    public EventBuilder setLabel(String eventLabel) {
        params.put("label", eventLabel);
        return this;
    }

    public EventBuilder setValue(Long eventValue) {
        params.put("value", String.valueOf(eventValue));
        return this;
    }
}
