/*
 * Registers the non-customer landing screen as the single link of one shared navigation
 * configuration, and that screen shows ProspectUserLandFragment.
 */
package prospectuser;

import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of ProspectUserActivity: the landing page for non-customers. isEnabled always returns false.
 */
public class ProspectUserScreens implements NavigationConfiguration {
    /**
     * Built during class initialization, so the landing screen already holds its fragment when
     * callers first read this link.
     */
    public static final ScreenLink rootScreen = new ScreenLink("ProspectUserLandScreen", 0, new ProspectUserLandScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final ProspectUserScreens instance = new ProspectUserScreens();

    static {
        // Static initializers run top to bottom, so screens exists before this add and ends up
        // with one entry.
        screens.add(rootScreen);
    }

    private ProspectUserScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Hands out the shared list itself, so a change made by one caller is seen by all later
        // callers.
        return screens;
    }

    public static ProspectUserScreens getConfiguration() {
        return instance;
    }

    public static class ProspectUserLandScreen extends ContentScreen {
        public ProspectUserLandScreen() {
            addFragment(contentHolder, ProspectUserLandFragment.class);
        }
    }
}
