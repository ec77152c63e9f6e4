/*
 * Drops analytics events and event parameters that a JSON config from the app settings marks as
 * deprecated. enable() sets the enabled flag and loads rules. removeDeprecatedEvents then deletes
 * whole events from a list in place, and removeDeprecatedParams deletes listed keys from a
 * parameter map in place. Both do nothing until enable has run. Each public method returns at once
 * while CrashGuard.isReported is true for this class, and passes any Throwable to
 * CrashGuard.report instead of throwing it.
 */
package app.analytics;

import appevents.BaseEvent;

import internal.AppSettings;
import internal.AppSettingsLoader;
import internal.StreamUtils;

import app.crashguard.CrashGuard;

import com.facebook.f_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeprecatedEventManager {
    /**
     * Set before loadRules runs, so the remove methods are active even when loading fails or finds
     * no config.
     */
    private static boolean enabled = false;
    private static final List<DeprecatedParamRule> rules = new ArrayList();
    /**
     * Names of events dropped entirely; events listed in rules instead only lose some parameters.
     */
    private static final Set<String> deprecatedEvents = new HashSet();

    /**
     * For one event name, the parameter keys to strip from that event's map.
     */
    static class DeprecatedParamRule {
        String eventName;
        List<String> paramNames;

        DeprecatedParamRule(String str, List<String> list) {
            this.eventName = str;
            this.paramNames = list;
        }
    }

    public static void enable() {
        if (CrashGuard.isReported(DeprecatedEventManager.class)) {
            return;
        }
        try {
            enabled = true;
            loadRules();
        } catch (Throwable th) {
            CrashGuard.report(th, DeprecatedEventManager.class);
        }
    }

    private static synchronized void loadRules() {
        if (CrashGuard.isReported(DeprecatedEventManager.class)) {
            return;
        }
        try {
            AppSettings appSettingsLoader = AppSettingsLoader.getAppSettings(f_2.f(), false);
            // With no settings nothing is loaded, and rules already held stay in place.
            if (appSettingsLoader == null) {
                return;
            }
            String deprecatedEventsJson = appSettingsLoader.getDeprecatedEventsJson();
            // Expected shape, for example {"purchase": {"is_deprecated_event": true}, "view":
            // {"deprecated_param": ["a","b"]}}: purchase is added to deprecatedEvents and view
            // gets a rule that strips a and b. An empty string leaves rules as they were.
            if (!deprecatedEventsJson.isEmpty()) {
                // A JSONException from parsing is an Exception, so the first catch drops it
                // without a report; only other Throwables reach CrashGuard.
                JSONObject jSONObject = new JSONObject(deprecatedEventsJson);
                rules.clear();
                Iterator<String> itKeys = jSONObject.keys();
                while (itKeys.hasNext()) {
                    String next = itKeys.next();
                    JSONObject eventJson = jSONObject.getJSONObject(next);
                    if (eventJson != null) {
                        if (eventJson.optBoolean("is_deprecated_event")) {
                            deprecatedEvents.add(next);
                        } else {
                            // An entry not marked deprecated and with no deprecated_param array
                            // still adds a rule, with an empty list that removes nothing.
                            JSONArray jSONArrayOptJSONArray = eventJson.optJSONArray("deprecated_param");
                            DeprecatedParamRule deprecatedParamRule = new DeprecatedParamRule(next, new ArrayList());
                            if (jSONArrayOptJSONArray != null) {
                                deprecatedParamRule.paramNames = StreamUtils.toStringList(jSONArrayOptJSONArray);
                            }
                            rules.add(deprecatedParamRule);
                        }
                    }
                }
            }
        } catch (Exception unused) {
        } catch (Throwable th) {
            CrashGuard.report(th, DeprecatedEventManager.class);
        }
    }

    public static void removeDeprecatedParams(Map<String, String> map, String str) {
        if (CrashGuard.isReported(DeprecatedEventManager.class)) {
            return;
        }
        try {
            if (enabled) {
                // Both the key set and the rules are copied before looping, so map.remove and a
                // reload that clears rules do not change the collections being iterated.
                ArrayList arrayList = new ArrayList(map.keySet());
                Iterator it = new ArrayList(rules).iterator();
                while (it.hasNext()) {
                    DeprecatedParamRule deprecatedParamRule = (DeprecatedParamRule) it.next();
                    if (deprecatedParamRule.eventName.equals(str)) {
                        Iterator it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            String str2 = (String) it2.next();
                            if (deprecatedParamRule.paramNames.contains(str2)) {
                                map.remove(str2);
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            CrashGuard.report(th, DeprecatedEventManager.class);
        }
    }

    public static void removeDeprecatedEvents(List<BaseEvent> list) {
        if (CrashGuard.isReported(DeprecatedEventManager.class)) {
            return;
        }
        try {
            if (enabled) {
                // The list must support Iterator.remove; an unmodifiable list throws, and the
                // throwable goes to CrashGuard.report.
                Iterator<BaseEvent> it = list.iterator();
                while (it.hasNext()) {
                    if (deprecatedEvents.contains(it.next().getEventName())) {
                        it.remove();
                    }
                }
            }
        } catch (Throwable th) {
            CrashGuard.report(th, DeprecatedEventManager.class);
        }
    }
}
