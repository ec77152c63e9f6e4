/*
 * Registers a single screen, which places TacDialogFragment in contentHolder, behind one shared
 * instance. The static block adds START to the list that getScreenLinks returns.
 */
package tac;

import app.screens.ContentScreen;
import dialogs.TacDialogFragment;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of TACPresentationActivity: the terms and conditions presentation. isEnabled always returns false.
 */
public class TacFlow implements NavigationConfiguration {
    public static final ScreenLink START = new ScreenLink("TacPresentationScreen", 0, new TacPresentationScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final TacFlow instance = new TacFlow();

    static {
        screens.add(START);
    }

    private TacFlow() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared static list, not a copy, so a change made by one caller is seen by
        // all.
        return screens;
    }

    public static TacFlow getConfiguration() {
        return instance;
    }

    public static class TacPresentationScreen extends ContentScreen {
        public TacPresentationScreen() {
            addFragment(contentHolder, TacDialogFragment.class);
        }
    }
}
