/*
 * Starts monitoring once per process: initialize sets the enabled flag, queues a background config
 * fetch and starts the uploader that the static block builds over the shared log queue and
 * persisted log store. The fetch runs on the SDK executor, reads the app's monitoring_config
 * through a Graph request and copies its sample rates into static state. Each method checks the
 * crash shield first and hands any throwable to it rather than propagating it.
 */
package app.monitoring;

import android.os.Bundle;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import app.model.LogUploader;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitoringConfigManager {
    private static boolean enabled = false;
    private static final Random random = new Random();
    /**
     * Rate for events without their own entry; the "default" key in the fetched config overwrites
     * it.
     */
    private static Integer defaultSampleRate = 1000;
    private static final LogUploader uploader;
    private static final InstanceRegistry registry;
    /**
     * Per-event sample rates keyed by event name; a later entry with the same key replaces the
     * earlier one.
     */
    private static final Map<String, Integer> eventSampleRates;
    private static final AtomicLong lastRequestId;

    private MonitoringConfigManager() {
    }

    protected static void initialize() {
        if (!CrashShieldHandler.isObjectCrashing(MonitoringConfigManager.class)) {
            try {
                // The flag is set before fetching, so a second call does nothing even if the fetch
                // later fails.
                if (!enabled) {
                    enabled = true;
                    fetchConfigAsync();
                    uploader.start();
                }
            } catch (Throwable error) {
                CrashShieldHandler.handleThrowable(error, MonitoringConfigManager.class);
            }

        }
    }

    static JSONObject fetchConfig() {
        if (CrashShieldHandler.isObjectCrashing(MonitoringConfigManager.class)) {
            return null;
        } else {
            try {
                Bundle params = new Bundle();
                params.putString("fields", "monitoring_config");
                // Targets the application id's graph path with no access token, forced to be an
                // application request; the fields parameter limits the reply to monitoring_config.
                GraphRequest req = GraphRequest.newGraphPathRequest(null, FacebookSdk.getApplicationId(), null);
                req.setForceApplicationRequest(true);
                req.setParameters(params);
                // executeAndWait blocks the calling thread until the response arrives;
                // fetchConfigAsync runs it off the caller's thread.
                return req.executeAndWait().getJSONObject();
            } catch (Throwable error) {
                CrashShieldHandler.handleThrowable(error, MonitoringConfigManager.class);
                return null;
            }
        }
    }

    static void fetchConfigAsync() {
        if (CrashShieldHandler.isObjectCrashing(MonitoringConfigManager.class)) {
            return;
        }

        try {
            FacebookSdk.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (!CrashShieldHandler.isObjectCrashing(this)) {
                        try {
                            JSONObject res = fetchConfig();
                            if (res != null) {
                                parseSampleRates(res);
                            }

                        } catch (Throwable error) {
                            CrashShieldHandler.handleThrowable(error, this);
                        }
                    }
                }
            });
        } catch (Throwable error) {
            CrashShieldHandler.handleThrowable(error, MonitoringConfigManager.class);
        }
    }

    static void parseSampleRates(JSONObject resp) {
        if (!CrashShieldHandler.isObjectCrashing(MonitoringConfigManager.class)) {
            try {
                // A missing field or a non-integer value throws JSONException, which ends the loop
                // and keeps rates already stored; e.g. [{"key":"default","value":50},{"key":"x"}]
                // sets the default to 50, then stops.
                JSONObject config = resp.getJSONObject("monitoring_config");
                JSONArray rates = config.getJSONArray("sample_rates");

                for(int i = 0; i < rates.length(); ++i) {
                    JSONObject rate = rates.getJSONObject(i);
                    String event = rate.getString("key");
                    int sampleRate = rate.getInt("value");
                    if ("default".equals(event)) {
                        defaultSampleRate = sampleRate;
                    } else {
                        eventSampleRates.put(event, sampleRate);
                    }
                }
            } catch (JSONException e) {
                // a malformed config is ignored
            } catch (Throwable error) {
                CrashShieldHandler.handleThrowable(error, MonitoringConfigManager.class);
            }

        }
    }

    static {
        uploader = LogUploaderFactory.create(LogQueue.getInstance(), PersistedLogStore.getInstance());
        registry = InstanceRegistry.getInstance();
        eventSampleRates = new HashMap<>();
        lastRequestId = new AtomicLong(0L);
    }
}
