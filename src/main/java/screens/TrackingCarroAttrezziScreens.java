/*
 * Singleton navigation configuration with two screen links, a disambiguation screen and a tracking
 * screen, each bound to its own route; isEnabled always returns false.
 */
package screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class TrackingCarroAttrezziScreens implements NavigationConfiguration {
    private static final TrackingCarroAttrezziScreens instance;
    private static final List<ScreenLink> screens;

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared static list itself, not a copy.
        return screens;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public static TrackingCarroAttrezziScreens getInstance() {
        return instance;
    }

    private TrackingCarroAttrezziScreens() {

    }

    public static final ScreenLink trackingCarroAttrezziScreen;
    public static final ScreenLink trackingCarroAttrezziDisambiguationScreen;

    static {
        screens = new ArrayList<ScreenLink>();
        trackingCarroAttrezziScreen = new ScreenLink("TrackingCarroAttrezziScreen", 1, new TrackingCarroAttrezziRoute(), null);
        trackingCarroAttrezziDisambiguationScreen = new ScreenLink("TrackingCarroAttrezziDisambiguationScreen", 0, new TrackingCarroAttrezziDisambiguationRoute(), null);
        // The disambiguation link, numbered 0, goes in before the tracking link, numbered 1, so
        // list order follows those numbers rather than the declaration order above.
        screens.add(trackingCarroAttrezziDisambiguationScreen);
        screens.add(trackingCarroAttrezziScreen);
        instance = new TrackingCarroAttrezziScreens();
    }

}
