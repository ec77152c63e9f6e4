/*
 * Supplies TripsListUseCase from TripsModule.getTripsListUseCase, giving a new instance per get()
 * or static provide call.
 */
package app.di;

import app.trips2.TripsListUseCase;

/**
 * Provides TripsListUseCase from TripsModule#getTripsListUseCase().
 */
public final class TripsModule_TripsListUseCaseFactory
implements dagger.internal.Factory {

    private final TripsModule source;

    public TripsModule_TripsListUseCaseFactory(TripsModule source) {
        this.source = source;
    }

    public static TripsModule_TripsListUseCaseFactory of(TripsModule source) {
        return new TripsModule_TripsListUseCaseFactory(source);
    }

    public static TripsListUseCase provide(TripsModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.getTripsListUseCase());
    }

    @Override
    public TripsListUseCase get() {
        // The analytics client is fetched inside the module on each call, so every new list use
        // case uses the client current then.
        return provide(source);
    }
}
