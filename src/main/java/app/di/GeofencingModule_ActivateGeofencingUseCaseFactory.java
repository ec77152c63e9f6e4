/*
 * Exposes GeofencingModule.getActivateGeofencingUseCase as a provider. Each request creates a new
 * ActivateGeofencingUseCase with the analytics client current at that moment.
 */
package app.di;

import app.geofencing.ActivateGeofencingUseCase;

/**
 * Provides ActivateGeofencingUseCase from GeofencingModule#getActivateGeofencingUseCase().
 */
public final class GeofencingModule_ActivateGeofencingUseCaseFactory
implements dagger.internal.Factory {

    private final GeofencingModule source;

    public GeofencingModule_ActivateGeofencingUseCaseFactory(GeofencingModule source) {
        this.source = source;
    }

    public static GeofencingModule_ActivateGeofencingUseCaseFactory of(GeofencingModule source) {
        return new GeofencingModule_ActivateGeofencingUseCaseFactory(source);
    }

    public static ActivateGeofencingUseCase provide(GeofencingModule source) {
        // The module builds the object with new, so the null check always passes and two calls
        // never return the same instance.
        return dagger.internal.Preconditions.checkNotNull(source.getActivateGeofencingUseCase());
    }

    @Override
    public ActivateGeofencingUseCase get() {
        return provide(source);
    }
}
