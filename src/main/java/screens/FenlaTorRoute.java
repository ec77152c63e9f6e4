package screens;

import app.fenlator.FenlaTorMapFragment;
import routing.ScreenRoute;

/**
 * Route that opens FenlaTorMapFragment through the FRAGMENT_CLASS entry.
 */
public class FenlaTorRoute extends ScreenRoute {
    public FenlaTorRoute() {
        put(ScreenRoute.FRAGMENT_CLASS, FenlaTorMapFragment.class);
    }
}
