package app.presentation2;

import app.options.OptionsFragment;

import screens.BaseScreen;

/**
 * First page of the presentation: contains the options list (OptionsFragment).
 */
public class PresentationUpliftScreen extends BaseScreen {

    public PresentationUpliftScreen() {
        super();
        // Registered in the constructor, so OptionsFragment is present as soon as the screen
        // exists.
        addFragment(PRESENTATION_SCREEN_GENERIC, OptionsFragment.class);
    }
}
