/*
 * Route that opens GeofencingFragment through its FRAGMENT_CLASS entry.
 */
package screens;

import app.fenlator.GeofencingFragment;
import routing.ScreenRoute;

public class GeofencingNotificationRoute extends ScreenRoute {
    public GeofencingNotificationRoute() {
        put(ScreenRoute.FRAGMENT_CLASS, GeofencingFragment.class);
    }
}
