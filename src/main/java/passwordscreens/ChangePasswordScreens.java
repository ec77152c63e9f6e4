/*
 * Registers one change password screen as the only link of a single shared navigation
 * configuration, and that screen shows ChangePasswordFragment in its content holder.
 */
package passwordscreens;

import app.screens.ContentScreen;
import changepassword.ui.ChangePasswordFragment;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of ChangePasswordActivity. isEnabled always returns false.
 */
public class ChangePasswordScreens implements NavigationConfiguration {
    public static final ScreenLink changePasswordScreen = new ScreenLink("ChangePasswordScreen", 0, new ChangePasswordScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    /**
     * There is one instance, and the private constructor keeps code outside the class from making
     * others.
     */
    private static final ChangePasswordScreens instance = new ChangePasswordScreens();

    static {
        // Runs after screens and instance are set, because static initializers run top to bottom;
        // the list then holds this link alone.
        screens.add(changePasswordScreen);
    }

    private ChangePasswordScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the same list object on every call, so a caller that changes it changes what
        // later callers see.
        return screens;
    }

    public static ChangePasswordScreens getInstance() {
        return instance;
    }

    public static class ChangePasswordScreen extends ContentScreen {
        public ChangePasswordScreen() {
            addFragment(contentHolder, ChangePasswordFragment.class);
        }
    }
}
