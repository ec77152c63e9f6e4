/*
 * Keeps the two screens of the emergency-numbers navigation in a fixed static list. Each
 * ScreenLink pairs a name and a position (0 and 1) with a ContentScreen that puts one fragment
 * into its content holder. The list is filled once, in order, by the static block, and this
 * configuration reports itself as disabled.
 */
package emergency;

import app.emergency.ui.EmergencyNumbersFragment;
import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of EmergencyNumbersActivity: the assistance (AGA) numbers and the generic numbers. isEnabled always returns false.
 */
public class EmergencyScreens implements NavigationConfiguration {
    public static final ScreenLink assistanceScreen = new ScreenLink("EmergencyAssistanceScreen", 0, new EmergencyAssistanceScreen(), null);
    public static final ScreenLink genericScreen = new ScreenLink("EmergencyGenericScreen", 1, new EmergencyGenericScreen(), null);

    /**
     * Filled by the static block below, which runs after both links exist; the order of the adds
     * matches their positions 0 and 1.
     */
    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final EmergencyScreens instance = new EmergencyScreens();

    static {
        screens.add(assistanceScreen);
        screens.add(genericScreen);
    }

    private EmergencyScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared list itself rather than a copy, so every caller sees the same object.
        return screens;
    }

    public static EmergencyScreens getInstance() {
        return instance;
    }

    public static class EmergencyAssistanceScreen extends ContentScreen {
        public EmergencyAssistanceScreen() {
            addFragment(contentHolder, InternationalEmergencyFragment.class);
        }
    }

    public static class EmergencyGenericScreen extends ContentScreen {
        public EmergencyGenericScreen() {
            addFragment(contentHolder, EmergencyNumbersFragment.class);
        }
    }
}
