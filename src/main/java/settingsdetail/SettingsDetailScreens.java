/*
 * Registers two settings detail screens, one showing AboutFragment and one showing
 * LicensesFragment, behind one shared instance. The static block fills the list that
 * getScreenLinks returns.
 */
package settingsdetail;

import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import settings.AboutFragment;
import settings.LicensesFragment;

/**
 * Screens of SettingsDetailActivity. isEnabled always returns false.
 */
public class SettingsDetailScreens implements NavigationConfiguration {
    public static final ScreenLink detailScreen = new ScreenLink("SettingsDetailScreen", 0, new SettingsDetailScreen(), null);
    /**
     * The support link refers to detailScreen, so detailScreen has to be declared above it. The
     * static block adds the two links in this same order.
     */
    public static final ScreenLink SUPPORT_PAGE = new ScreenLink("SettingsSupportScreen", 1, new SettingsSupportScreen(), detailScreen);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final SettingsDetailScreens instance = new SettingsDetailScreens();

    static {
        screens.add(detailScreen);
        screens.add(SUPPORT_PAGE);
    }

    private SettingsDetailScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared static list, not a copy, so any change a caller makes to it is seen
        // by all later callers.
        return screens;
    }

    public static SettingsDetailScreens getConfiguration() {
        return instance;
    }

    public static class SettingsDetailScreen extends ContentScreen {
        public SettingsDetailScreen() {
            addFragment(contentHolder, AboutFragment.class);
        }
    }

    public static class SettingsSupportScreen extends ContentScreen {
        public SettingsSupportScreen() {
            addFragment(contentHolder, LicensesFragment.class);
        }
    }
}
