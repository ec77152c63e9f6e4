/*
 * Singleton navigation configuration with one link, FenlaTorScreen, routed to FenlaTorMapFragment;
 * isEnabled always returns false.
 */
package screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class FenlaTorScreens implements NavigationConfiguration {
    private static final FenlaTorScreens instance;
    private static final List<ScreenLink> screens;

    @Override
    public List<ScreenLink> getScreenLinks() {
        // The shared static list itself is returned, not a copy, so edits by a caller affect every
        // user.
        return screens;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public static FenlaTorScreens getInstance() {
        return instance;
    }

    private FenlaTorScreens() {

    }

    public static final ScreenLink fenlaTorScreen;

    static {
        screens = new ArrayList<ScreenLink>();
        fenlaTorScreen = new ScreenLink("FenlaTorScreen", 0, new FenlaTorRoute(), null);
        screens.add(fenlaTorScreen);
        instance = new FenlaTorScreens();
    }

}
