/*
 * Defines the form, policy number help and result screens as links in one shared list returned by
 * a single instance, and each screen shows one registration fragment.
 */
package registration;

import app.registration.ForgotPolicyNumberFragment;
import app.registration.RegistrationFormFragment;
import app.registration.RegistrationResultFragment;
import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of RegistrationActivity: the form, the policy number help and the result. isEnabled always returns false.
 */
public class RegistrationScreens implements NavigationConfiguration {
    public static final ScreenLink rootScreen = new ScreenLink("RegistrationFormScreen", 0, new RegistrationFormScreen(), null);
    /**
     * This is the only link given another link as its fourth argument. rootScreen is declared
     * above it, so it is already built when this initializer reads it.
     */
    public static final ScreenLink primaryScreen = new ScreenLink("ForgotPolicyNumberScreen", 1, new ForgotPolicyNumberScreen(), rootScreen);
    public static final ScreenLink secondaryScreen = new ScreenLink("RegistrationResultScreen", 2, new RegistrationResultScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final RegistrationScreens instance = new RegistrationScreens();

    static {
        // The adds give the list the order 0, 1, 2, which matches each link's second argument.
        screens.add(rootScreen);
        screens.add(primaryScreen);
        screens.add(secondaryScreen);
    }

    private RegistrationScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared list object, so a change one caller makes shows up for every later
        // caller.
        return screens;
    }

    public static RegistrationScreens getConfiguration() {
        return instance;
    }

    public static class RegistrationFormScreen extends ContentScreen {
        public RegistrationFormScreen() {
            addFragment(contentHolder, RegistrationFormFragment.class);
        }
    }

    public static class ForgotPolicyNumberScreen extends ContentScreen {
        public ForgotPolicyNumberScreen() {
            addFragment(contentHolder, ForgotPolicyNumberFragment.class);
        }
    }

    public static class RegistrationResultScreen extends ContentScreen {
        public RegistrationResultScreen() {
            addFragment(contentHolder, RegistrationResultFragment.class);
        }
    }
}
