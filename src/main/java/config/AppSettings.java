package config;

import com.zennevia.myallianz.R;

import app.context.AppContext;

/**
 * The app's settings that come from its resources: the key of the video player's service.
 */
public final class AppSettings {
    private static AppSettings instance;

    private AppSettings() {
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * The key the video player is started with.
     */
    public String getBak() {
        return AppContext.get().getString(R.string.video_player_key);
    }
}
