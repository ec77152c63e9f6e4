/*
 * Registers the single screen of the unlock flow with the navigation layer. UnlockActivity passes
 * the singleton and unlockScreen to NavigationManager.init.
 */
package com.zennevia.myallianz.ui.unlock;

import app.screens.ContentScreen;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of UnlockActivity: the policy unlock form. isEnabled always returns false.
 */
public class UnlockScreens implements NavigationConfiguration {
    public static final ScreenLink unlockScreen = new ScreenLink("UnlockFeatureScreen", 0, new UnlockFeatureScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final UnlockScreens instance = new UnlockScreens();

    static {
        // unlockScreen is declared above this block, so it is already built when added.
        screens.add(unlockScreen);
    }

    private UnlockScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the same shared list object on every call.
        return screens;
    }

    public static UnlockScreens getInstance() {
        return instance;
    }

    public static class UnlockFeatureScreen extends ContentScreen {
        public UnlockFeatureScreen() {
            addFragment(contentHolder, UnlockFeatureFragment.class);
        }
    }
}
