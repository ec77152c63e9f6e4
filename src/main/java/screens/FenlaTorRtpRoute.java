package screens;

import app.fenlator.FenlaTorFragment;
import routing.ScreenRoute;

/**
 * Route that opens FenlaTorFragment through the FRAGMENT_CLASS entry.
 */
public class FenlaTorRtpRoute extends ScreenRoute {
    public FenlaTorRtpRoute() {
        put(ScreenRoute.FRAGMENT_CLASS, FenlaTorFragment.class);
    }
}
