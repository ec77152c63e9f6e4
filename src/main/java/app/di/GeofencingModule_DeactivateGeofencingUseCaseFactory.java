/*
 * Supplies DeactivateGeofencingUseCase from GeofencingModule.getDeactivateGeofencingUseCase,
 * building a new instance on every get() or static provide call.
 */
package app.di;

import app.geofencing.DeactivateGeofencingUseCase;

/**
 * Provides DeactivateGeofencingUseCase from GeofencingModule#getDeactivateGeofencingUseCase().
 */
public final class GeofencingModule_DeactivateGeofencingUseCaseFactory
implements dagger.internal.Factory {

    private final GeofencingModule source;

    public GeofencingModule_DeactivateGeofencingUseCaseFactory(GeofencingModule source) {
        this.source = source;
    }

    public static GeofencingModule_DeactivateGeofencingUseCaseFactory of(GeofencingModule source) {
        return new GeofencingModule_DeactivateGeofencingUseCaseFactory(source);
    }

    public static DeactivateGeofencingUseCase provide(GeofencingModule source) {
        // The analytics client is read inside the module call, so each instance is bound to the
        // client that was current when this line ran.
        return dagger.internal.Preconditions.checkNotNull(source.getDeactivateGeofencingUseCase());
    }

    @Override
    public DeactivateGeofencingUseCase get() {
        return provide(source);
    }
}
