package app.monitoring;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

public class MonitoringTrigger {
    private static FlushCallback monitorCallback;

    /**
     * Flushes only when the FacebookSdk.getMonitorEnabled() check passes and the loaded app settings exist with monitoring
     * enabled. The callback's initialize itself runs at most once.
     */
    public static void checkAndFlush() {
        if (FacebookSdk.getMonitorEnabled()) {
            FetchedAppSettings appSettings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
            if (appSettings != null && appSettings.getMonitorViaDialogEnabled()) {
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
