/*
 * Creates the trip-detail and trips-list use cases, each new per call and given the analytics
 * client read from Analytics2 at that moment.
 */
package app.di;

import analytics.Analytics2;
import app.trips2.TripDetailUseCase;
import app.trips2.TripsListUseCase;

/**
 * Module providing dependencies for app.trips2
 */
public class TripsModule {
    TripDetailUseCase getTripDetailUseCase() {
        return new TripDetailUseCase(Analytics2.getInstance().getClient());
    }
    TripsListUseCase getTripsListUseCase() {
        return new TripsListUseCase(Analytics2.getInstance().getClient());
    }
}
