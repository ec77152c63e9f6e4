/*
 * Route that opens TowTrackingFragment through its FRAGMENT_CLASS entry.
 */
package screens;

import app.fenlator.TowTrackingFragment;
import routing.ScreenRoute;

public class TrackingCarroAttrezziDisambiguationRoute extends ScreenRoute {
    public TrackingCarroAttrezziDisambiguationRoute() {
        put(ScreenRoute.FRAGMENT_CLASS, TowTrackingFragment.class);
    }
}
