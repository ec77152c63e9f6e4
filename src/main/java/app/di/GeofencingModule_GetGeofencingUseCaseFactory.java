/*
 * Wraps GeofencingModule.getGetGeofencingUseCase as a provider of GetGeofencingUseCase. The
 * factory stores only the module and keeps nothing between calls.
 */
package app.di;

import app.geofencing.GetGeofencingUseCase;

/**
 * Provides GetGeofencingUseCase from GeofencingModule#getGetGeofencingUseCase().
 */
public final class GeofencingModule_GetGeofencingUseCaseFactory
implements dagger.internal.Factory {

    private final GeofencingModule source;

    public GeofencingModule_GetGeofencingUseCaseFactory(GeofencingModule source) {
        this.source = source;
    }

    public static GeofencingModule_GetGeofencingUseCaseFactory of(GeofencingModule source) {
        return new GeofencingModule_GetGeofencingUseCaseFactory(source);
    }

    public static GetGeofencingUseCase provide(GeofencingModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.getGetGeofencingUseCase());
    }

    @Override
    public GetGeofencingUseCase get() {
        // Each call creates a new use case through the module.
        return provide(source);
    }
}
