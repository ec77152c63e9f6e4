/*
 * Route that opens TowTruckTrackingFragment through its FRAGMENT_CLASS entry.
 */
package screens;

import app.fenlator.TowTruckTrackingFragment;
import routing.ScreenRoute;

public class TrackingCarroAttrezziRoute extends ScreenRoute {
    public TrackingCarroAttrezziRoute() {
        put(ScreenRoute.FRAGMENT_CLASS, TowTruckTrackingFragment.class);
    }
}
