/*
 * Singleton navigation configuration listing four screen links, numbered 0 to 3 and added to the
 * list in that order, each bound to its own route; isEnabled always returns false.
 */
package screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class GeofencingScreens implements NavigationConfiguration {
    private static final GeofencingScreens instance;
    private static final List<ScreenLink> screens;

    @Override
    public List<ScreenLink> getScreenLinks() {
        // The same static list is returned on every call, not a copy.
        return screens;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }


    public static GeofencingScreens getInstance() {
        return instance;
    }

    private GeofencingScreens() {

    }

    public static final ScreenLink geofencingScreen;
    public static final ScreenLink geofencingNotificationScreen;
    public static final ScreenLink geofencingNotificationEndScreen;
    public static final ScreenLink geofencingCoachmarkScreen;

    static {
        screens = new ArrayList<ScreenLink>();
        geofencingScreen = new ScreenLink("GeofencingScreen", 0, new GeofencingRoute(), null);
        // Only this link receives another link as its last argument, so geofencingScreen must be
        // assigned first; swapping these lines would not compile.
        geofencingNotificationScreen = new ScreenLink("GeofencingNotificationScreen", 1, new GeofencingNotificationRoute(), geofencingScreen);
        geofencingNotificationEndScreen = new ScreenLink("GeofencingNotificationEndScreen", 2, new GeofencingNotificationEndRoute(), null);
        geofencingCoachmarkScreen = new ScreenLink("GeofencingCoachmarkScreen", 3, new GeofencingCoachmarkRoute(), null);
        screens.add(geofencingScreen);
        screens.add(geofencingNotificationScreen);
        screens.add(geofencingNotificationEndScreen);
        screens.add(geofencingCoachmarkScreen);
        // The instance comes last, after the list is complete.
        instance = new GeofencingScreens();
    }

}
