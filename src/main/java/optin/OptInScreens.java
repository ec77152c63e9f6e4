/*
 * One link, whose screen holds OptInFragment, is offered through a single shared instance; both
 * are built once when the class loads.
 */
package optin;

import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of OptInActivity: the consents. isEnabled always returns false.
 */
public class OptInScreens implements NavigationConfiguration {
    public static final ScreenLink optInScreen = new ScreenLink("OptInScreen", 0, new OptInScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final OptInScreens instance = new OptInScreens();

    static {
        screens.add(optInScreen);
    }

    private OptInScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared list itself rather than a copy, so callers see and make changes to
        // one list.
        return screens;
    }

    public static OptInScreens getInstance() {
        return instance;
    }

    public static class OptInScreen extends ContentScreen {
        public OptInScreen() {
            addFragment(contentHolder, OptInFragment.class);
        }
    }
}
