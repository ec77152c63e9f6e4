/*
 * Exposes one navigation link, to a presentation screen whose content is ChoiceFragment, through a
 * single shared instance; the link and its list are built once when the class loads.
 */
package lithium;

import app.choice.ChoiceFragment;
import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of LithiumPresentationActivity. isEnabled always returns false.
 */
public class LithiumScreens implements NavigationConfiguration {
    public static final ScreenLink presentationScreen = new ScreenLink("LithiumPresentationScreen", 0, new LithiumPresentationScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final LithiumScreens instance = new LithiumScreens();

    static {
        // Static fields initialize in text order, so this block must stay below the list's
        // declaration to find it created.
        screens.add(presentationScreen);
    }

    private LithiumScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    public static LithiumScreens getInstance() {
        return instance;
    }

    public static class LithiumPresentationScreen extends ContentScreen {
        public LithiumPresentationScreen() {
            addFragment(contentHolder, ChoiceFragment.class);
        }
    }
}
