/*
 * Sets up navigation for a single screen, a content screen that puts FleetSharingFragment into its
 * content holder. The link list and the singleton are built once when the class loads, and the
 * static block adds the one link, so getScreenLinks returns a one-element list.
 */
package app.screens2;

import app.screens.ContentScreen;
import com.zennevia.myallianz.ui.profile.fragments.FleetSharingFragment;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of ProfileNewProtectionSharingEmailActivity: the emails of the protection sharing request. isEnabled always returns false.
 */
public class ProtectionSharingEmailScreens implements NavigationConfiguration {
    /**
     * The static block below reads this field, which works because static initializers run in
     * textual order and this one comes first.
     */
    public static final ScreenLink emailSharingScreen = new ScreenLink("ProtectionSharingEmailScreen", 0, new ProtectionSharingEmailScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final ProtectionSharingEmailScreens instance = new ProtectionSharingEmailScreens();

    static {
        // Both the list and the link exist by now, since the field initializers above have already
        // run.
        screens.add(emailSharingScreen);
    }

    private ProtectionSharingEmailScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared list itself rather than a copy, so a change made by a caller is seen
        // by every later call.
        return screens;
    }

    public static ProtectionSharingEmailScreens getInstance() {
        return instance;
    }

    public static class ProtectionSharingEmailScreen extends ContentScreen {
        public ProtectionSharingEmailScreen() {
            addFragment(contentHolder, FleetSharingFragment.class);
        }
    }
}
