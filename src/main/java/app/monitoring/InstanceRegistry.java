package app.monitoring;

import app.crashguard.CrashGuard;

import java.util.HashMap;
import java.util.Map;

public class InstanceRegistry {
    private static InstanceRegistry instance;

    private final Map<Object, Object> registry;

    private InstanceRegistry() {
        registry = new HashMap<>();
    }

    /**
     * Lazily creates the one shared registry under the class lock. Once CrashGuard holds a report
     * for this class, every call returns null instead.
     */
    public static synchronized InstanceRegistry getInstance() {
        if (CrashGuard.isReported(InstanceRegistry.class)) {
            return null;
        }
        try {
            if (instance == null) {
                instance = new InstanceRegistry();
            }

            return instance;
        } catch (Throwable error) {
            CrashGuard.report(error, InstanceRegistry.class);
            return null;
        }
    }
}
