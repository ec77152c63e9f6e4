/*
 * Offers a single navigation link, whose screen holds ConsentFragment, through one shared
 * instance; link and list are filled once at class load.
 */
package mid;

import app.consent2.ConsentFragment;
import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of MidPresentationActivity. isEnabled always returns false.
 */
public class MidScreens implements NavigationConfiguration {
    public static final ScreenLink midScreen = new ScreenLink("MidScreen", 0, new MidScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final MidScreens instance = new MidScreens();

    static {
        screens.add(midScreen);
    }

    private MidScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Hands out the same list object to every caller, so a change made through it is seen by
        // all later callers.
        return screens;
    }

    public static MidScreens getInstance() {
        return instance;
    }

    public static class MidScreen extends ContentScreen {
        public MidScreen() {
            addFragment(contentHolder, ConsentFragment.class);
        }
    }
}
