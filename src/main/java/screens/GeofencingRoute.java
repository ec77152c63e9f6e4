/*
 * Route that opens GeofencingFragment2 through its FRAGMENT_CLASS entry.
 */
package screens;

import app.fenlator.GeofencingFragment2;
import routing.ScreenRoute;

public class GeofencingRoute extends ScreenRoute {
    public GeofencingRoute() {
        put(ScreenRoute.FRAGMENT_CLASS, GeofencingFragment2.class);
    }
}
