/*
 * Builds one navigation configuration whose screen list holds a single link, a content screen
 * showing PhoneNumberFragment in the content holder; callers reach it through getInstance.
 */
package phonenumber;

import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of PhoneNumberActivity: the phone number form. isEnabled always returns false.
 */
public class PhoneNumberScreens implements NavigationConfiguration {
    public static final ScreenLink phoneNumberScreen = new ScreenLink("PhoneNumberScreen", 0, new PhoneNumberScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final PhoneNumberScreens instance = new PhoneNumberScreens();

    static {
        // Static initializers run in textual order, so phoneNumberScreen is already set when it is
        // added here.
        screens.add(phoneNumberScreen);
    }

    private PhoneNumberScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared list itself, so changes by a caller reach every user.
        return screens;
    }

    public static PhoneNumberScreens getInstance() {
        return instance;
    }

    public static class PhoneNumberScreen extends ContentScreen {
        public PhoneNumberScreen() {
            addFragment(contentHolder, PhoneNumberFragment.class);
        }
    }
}
