/*
 * Lets code in this package set TripHandler's two use-case fields directly, bypassing
 * LocationComponent, with no null check.
 */
package app.events;

import app.trips2.TripDetailUseCase;
import app.trips2.TripsListUseCase;

public final class TripHandlerInjector {
    public static void injectTripDetailUseCase(TripHandler handler, TripDetailUseCase tripDetailUseCase) {
        handler.tripDetailUseCase = tripDetailUseCase;
    }

    public static void injectTripsUseCase(TripHandler handler, TripsListUseCase tripsUseCase) {
        handler.tripsUseCase = tripsUseCase;
    }
}
