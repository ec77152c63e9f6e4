/*
 * Registers a single screen, which places QrCodeFragment in contentHolder, and exposes it through
 * one shared instance. The static block fills the list that getScreenLinks returns.
 */
package signup;

import app.screens.ContentScreen;
import com.zennevia.myallianz.ui.profile.fragments.QrCodeFragment;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * QR code sharing screen of the sign-up flow inside FlowActivity. isEnabled always returns false.
 */
public class SignUpScreens implements NavigationConfiguration {
    /**
     * The only link here refers to no other link.
     */
    public static final ScreenLink qrCodeSignUpSharingScreen = new ScreenLink("QrCodeSignUpSharingScreen", 0, new QrCodeSignUpSharingScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final SignUpScreens instance = new SignUpScreens();

    static {
        screens.add(qrCodeSignUpSharingScreen);
    }

    private SignUpScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared one-entry list itself rather than a copy, so a change a caller makes
        // is seen by every later caller.
        return screens;
    }

    public static SignUpScreens getInstance() {
        return instance;
    }

    public static class QrCodeSignUpSharingScreen extends ContentScreen {
        public QrCodeSignUpSharingScreen() {
            addFragment(contentHolder, QrCodeFragment.class);
        }
    }
}
