/*
 * Route that opens GeofencingInfoFragment through its FRAGMENT_CLASS entry.
 */
package screens;

import app.fenlator.GeofencingInfoFragment;
import routing.ScreenRoute;

public class GeofencingNotificationEndRoute extends ScreenRoute {
    public GeofencingNotificationEndRoute() {
        put(ScreenRoute.FRAGMENT_CLASS, GeofencingInfoFragment.class);
    }
}
