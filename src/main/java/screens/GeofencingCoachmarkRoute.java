/*
 * Route that opens GeofencingTutorialFragment through its FRAGMENT_CLASS entry.
 */
package screens;

import app.fenlator.GeofencingTutorialFragment;
import routing.ScreenRoute;

public class GeofencingCoachmarkRoute extends ScreenRoute {
    public GeofencingCoachmarkRoute() {
        put(ScreenRoute.FRAGMENT_CLASS, GeofencingTutorialFragment.class);
    }
}
