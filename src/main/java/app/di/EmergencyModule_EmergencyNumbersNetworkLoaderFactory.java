/*
 * Exposes EmergencyModule.getEmergencyNumbersNetworkLoader as a provider. Every request produces a
 * new loader, and the factory holds nothing but the module.
 */
package app.di;

import app.emergency.data.EmergencyNumbersNetworkLoader;

/**
 * Provides EmergencyNumbersNetworkLoader from EmergencyModule#getEmergencyNumbersNetworkLoader().
 */
public final class EmergencyModule_EmergencyNumbersNetworkLoaderFactory
implements dagger.internal.Factory {

    private final EmergencyModule source;

    public EmergencyModule_EmergencyNumbersNetworkLoaderFactory(EmergencyModule source) {
        this.source = source;
    }

    public static EmergencyModule_EmergencyNumbersNetworkLoaderFactory of(EmergencyModule source) {
        return new EmergencyModule_EmergencyNumbersNetworkLoaderFactory(source);
    }

    public static EmergencyNumbersNetworkLoader provide(EmergencyModule source) {
        // checkNotNull never fails here because the module returns a freshly constructed object.
        // Each get() therefore gives a new loader with the analytics client read then.
        return dagger.internal.Preconditions.checkNotNull(source.getEmergencyNumbersNetworkLoader());
    }

    @Override
    public EmergencyNumbersNetworkLoader get() {
        return provide(source);
    }
}
