/*
 * Registers the login screen as the only link of a navigation configuration, which is reached
 * through one shared instance. getScreenLinks hands every caller the same static one-element list.
 */
package authscreens;

import app.login.LoginFragment;
import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of AuthActivity: the login form. isEnabled always returns false.
 */
public class AuthScreens implements NavigationConfiguration {
    public static final ScreenLink authScreen = new ScreenLink("AuthScreen", 0, new AuthScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final AuthScreens instance = new AuthScreens();

    static {
        // Static initializers run in textual order, so the list and authScreen already exist when
        // this runs.
        screens.add(authScreen);
    }

    private AuthScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    public static AuthScreens getInstance() {
        return instance;
    }

    public static class AuthScreen extends ContentScreen {
        public AuthScreen() {
            // The login form fragment is placed into the content holder inherited from
            // ContentScreen.
            addFragment(contentHolder, LoginFragment.class);
        }
    }
}
