/*
 * Declares the alcohol-test screens as ScreenLink constants, each with a name, a number from 0 to
 * 5, a route holding its fragment class and a parent link, and collects them in the static list
 * that getScreenLinks returns. The parents form a tree rooted at setup: setup info and drink
 * selection sit under setup, quantity and result under drink selection, and result info under
 * result.
 */
package app.alcohol;

import java.util.ArrayList;
import java.util.List;

import belsavo.BelsaVoDrinkDetailsFragment;
import belsavo.BelsaVoInfoFragment;
import belsavo.BelsaVoResultFragment;
import belsavo.BelsaVoSetupFragment;
import belsavo.BelsaVoWarningFragment;
import belsavo.DrinkSelectionFragment;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import routing.ScreenRoute;

/**
 * Navigation config of the alcohol test: setup, drink selection, drink quantity and result, with
 * the info pages opened from setup and result. isEnabled always returns false.
 */
public class BelsaVoScreens implements NavigationConfiguration {
    /**
     * Initialized before the static block that fills it; moving it below the block would leave it
     * null when the block runs.
     */
    private static final List<ScreenLink> screens = new ArrayList<>();

    public static final ScreenLink initialScreen = new ScreenLink("BelsaVoSetupScreen", 0, route(BelsaVoSetupFragment.class), null);
    public static final ScreenLink SETUP_INFO = new ScreenLink("BelsaVoSetupInfoScreen", 1, route(BelsaVoInfoFragment.class), initialScreen);
    public static final ScreenLink DRINK_SELECTION = new ScreenLink("BelsaVoDrinkSelectionScreen", 2, route(DrinkSelectionFragment.class), initialScreen);
    public static final ScreenLink DRINK_QUANTITY = new ScreenLink("BelsaVoDrinkQuantityScreen", 3, route(BelsaVoDrinkDetailsFragment.class), DRINK_SELECTION);
    /**
     * The result's parent is drink selection, not drink quantity, although quantity comes before
     * it in the list.
     */
    public static final ScreenLink RESULT = new ScreenLink("BelsaVoResultScreen", 4, route(BelsaVoResultFragment.class), DRINK_SELECTION);
    public static final ScreenLink RESULT_INFO = new ScreenLink("BelsaVoResultInfoScreen", 5, route(BelsaVoWarningFragment.class), RESULT);

    private static final BelsaVoScreens instance = new BelsaVoScreens();

    static {
        screens.add(initialScreen);
        screens.add(SETUP_INFO);
        screens.add(DRINK_SELECTION);
        screens.add(DRINK_QUANTITY);
        screens.add(RESULT);
        screens.add(RESULT_INFO);
    }

    private BelsaVoScreens() {
    }

    public static BelsaVoScreens getInstance() {
        return instance;
    }

    /**
     * Each call makes a new route, so no two links share one route object.
     */
    private static ScreenRoute route(Class<?> fragment) {
        ScreenRoute route = new ScreenRoute();
        route.put(ScreenRoute.FRAGMENT_CLASS, fragment);
        return route;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
