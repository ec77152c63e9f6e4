/*
 * Registers the panic button screen as the only link of a navigation configuration that is shared
 * through one instance, and that screen puts PanicButtonFragment in its content holder.
 */
package panicbutton;

import app.screens.ContentScreen;
import app.ui.panic.PanicButtonFragment;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of PanicButtonActivity. isEnabled always returns false.
 */
public class PanicButtonScreens implements NavigationConfiguration {
    /**
     * This link is built during class initialization, so the screen's constructor has already
     * added its fragment before any caller reads the link.
     */
    public static final ScreenLink panicButtonScreen = new ScreenLink("PanicButtonScreen", 0, new PanicButtonScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final PanicButtonScreens instance = new PanicButtonScreens();

    static {
        // Static parts run in textual order, so screens already exists when this block runs, and
        // the list ends up holding exactly this one link.
        screens.add(panicButtonScreen);
    }

    private PanicButtonScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Each caller gets the shared list object itself, so a change one caller makes is seen by
        // every later call.
        return screens;
    }

    public static PanicButtonScreens getInstance() {
        return instance;
    }

    public static class PanicButtonScreen extends ContentScreen {
        public PanicButtonScreen() {
            addFragment(contentHolder, PanicButtonFragment.class);
        }
    }
}
