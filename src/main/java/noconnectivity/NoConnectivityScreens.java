/*
 * Gives navigation one link, whose screen shows NoConnectivityFragment, through a single shared
 * instance; the screen object inside the link is built once at class load.
 */
package noconnectivity;

import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of NoConnectivityActivity. isEnabled always returns false.
 */
public class NoConnectivityScreens implements NavigationConfiguration {
    public static final ScreenLink noConnectivityScreen = new ScreenLink("NoConnectivityScreen", 0, new NoConnectivityScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final NoConnectivityScreens instance = new NoConnectivityScreens();

    static {
        // Runs after the static fields above it, in text order, so the list exists here; the link
        // stays its only entry.
        screens.add(noConnectivityScreen);
    }

    private NoConnectivityScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    public static NoConnectivityScreens getInstance() {
        return instance;
    }

    public static class NoConnectivityScreen extends ContentScreen {
        public NoConnectivityScreen() {
            addFragment(contentHolder, NoConnectivityFragment.class);
        }
    }
}
