/*
 * Defines the three screens of the credentials flow as links, each screen putting one fragment in
 * its content holder. The links sit in one shared list returned by a single instance.
 */
package redeemcredentials;

import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import ui.redeem.ForgotCredentialsFragment;
import ui.redeem.RedeemCredentialsIntroFragment;
import ui.redeem.RedeemCredentialsSlaveResultSuccessFragment;

/**
 * Screens of RedeemCredentialsActivity: the reset form, then the result for a login or a reset request. isEnabled always returns false.
 */
public class RedeemCredentialsScreens implements NavigationConfiguration {
    /**
     * The second argument of each link matches its position in the list: 0, 1 and 2.
     */
    public static final ScreenLink rootScreen = new ScreenLink("ForgotCredentialsScreen", 0, new ForgotCredentialsScreen(), null);
    /**
     * This link's screen shows the success result fragment, while resetScreen's screen shows the
     * intro fragment.
     */
    public static final ScreenLink loginScreen = new ScreenLink("RedeemCredentialsSuccessScreen", 1, new RedeemCredentialsSuccessScreen(), null);
    public static final ScreenLink resetScreen = new ScreenLink("RedeemCredentialsIntroScreen", 2, new RedeemCredentialsIntroScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final RedeemCredentialsScreens instance = new RedeemCredentialsScreens();

    static {
        // Runs after screens and instance are set, because static parts run top to bottom; the
        // adds leave the list in the order root, login, reset.
        screens.add(rootScreen);
        screens.add(loginScreen);
        screens.add(resetScreen);
    }

    private RedeemCredentialsScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Every caller gets this same list object, so an add or a remove by one caller changes
        // what later calls return.
        return screens;
    }

    public static RedeemCredentialsScreens getConfiguration() {
        return instance;
    }

    public static class ForgotCredentialsScreen extends ContentScreen {
        public ForgotCredentialsScreen() {
            addFragment(contentHolder, ForgotCredentialsFragment.class);
        }
    }

    public static class RedeemCredentialsSuccessScreen extends ContentScreen {
        public RedeemCredentialsSuccessScreen() {
            addFragment(contentHolder, RedeemCredentialsSlaveResultSuccessFragment.class);
        }
    }

    public static class RedeemCredentialsIntroScreen extends ContentScreen {
        public RedeemCredentialsIntroScreen() {
            addFragment(contentHolder, RedeemCredentialsIntroFragment.class);
        }
    }
}
