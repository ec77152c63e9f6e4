/*
 * Provides one lazily created, process-wide registry map through a crash-shielded synchronized
 * getter.
 */
package app.monitoring;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.HashMap;
import java.util.Map;

public class InstanceRegistry {
    private static InstanceRegistry instance;

    private final Map<Object, Object> registry;

    private InstanceRegistry() {
        registry = new HashMap<>();
    }

    /**
     * Yields null when the crash shield flags this class or when creation throws, so callers must
     * handle null; it is synchronized so racing first calls create only one instance.
     */
    public static synchronized InstanceRegistry getInstance() {
        if (CrashShieldHandler.isObjectCrashing(InstanceRegistry.class)) {
            return null;
        }
        try {
            if (instance == null) {
                instance = new InstanceRegistry();
            }

            return instance;
        } catch (Throwable error) {
            CrashShieldHandler.handleThrowable(error, InstanceRegistry.class);
            return null;
        }
    }
}
