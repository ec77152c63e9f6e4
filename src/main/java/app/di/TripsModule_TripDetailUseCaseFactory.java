/*
 * Wraps TripsModule.getTripDetailUseCase as a provider, building a new TripDetailUseCase for each
 * request.
 */
package app.di;

import app.trips2.TripDetailUseCase;

/**
 * Provides TripDetailUseCase from TripsModule#getTripDetailUseCase().
 */
public final class TripsModule_TripDetailUseCaseFactory
implements dagger.internal.Factory {

    private final TripsModule source;

    public TripsModule_TripDetailUseCaseFactory(TripsModule source) {
        this.source = source;
    }

    public static TripsModule_TripDetailUseCaseFactory of(TripsModule source) {
        return new TripsModule_TripDetailUseCaseFactory(source);
    }

    public static TripDetailUseCase provide(TripsModule source) {
        // The module always constructs the object here, so the null check passes and no two calls
        // share an instance.
        return dagger.internal.Preconditions.checkNotNull(source.getTripDetailUseCase());
    }

    @Override
    public TripDetailUseCase get() {
        return provide(source);
    }
}
