package app.monitoring;

import internal.AppSettings;
import internal.AppSettingsLoader;

public class MonitoringTrigger {
    private static FlushCallback monitorCallback;

    /**
     * Flushes only when the f_2.p() check passes and the loaded app settings exist with monitoring
     * enabled. The callback's initialize itself runs at most once.
     */
    public static void checkAndFlush() {
        if (com.facebook.f_2.p()) {
            AppSettings appSettings = AppSettingsLoader.getSettings(com.facebook.f_2.f());
            if (appSettings != null && appSettings.isMonitoringEnabled()) {
                monitorCallback.onFlush();
            }
        }

    }

    static {
        monitorCallback = new FlushCallback() {
            @Override
            public void onFlush() {
                MonitoringConfigManager.initialize();
            }
        };
    }

    public interface FlushCallback {
        void onFlush();
    }
}
