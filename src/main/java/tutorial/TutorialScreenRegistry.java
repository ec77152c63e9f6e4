/*
 * Registers a single screen, which places TutorialFragment in contentHolder, behind one shared
 * instance. The static block adds that link to the list that getScreenLinks returns.
 */
package tutorial;

import app.screens.ContentScreen;
import app.tutorial.ui.TutorialFragment;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of TutorialActivity: the tutorial pager. isEnabled always returns false.
 */
public class TutorialScreenRegistry implements NavigationConfiguration {
    /**
     * This link refers to no other link.
     */
    public static final ScreenLink TUTORIAL_LIST = new ScreenLink("TutorialListScreen", 0, new TutorialListScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final TutorialScreenRegistry instance = new TutorialScreenRegistry();

    static {
        screens.add(TUTORIAL_LIST);
    }

    private TutorialScreenRegistry() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared static list, not a copy, so any change a caller makes is seen by
        // every later caller.
        return screens;
    }

    public static TutorialScreenRegistry getInstance() {
        return instance;
    }

    public static class TutorialListScreen extends ContentScreen {
        public TutorialListScreen() {
            addFragment(contentHolder, TutorialFragment.class);
        }
    }
}
