package app.di;

import app.solvovan.SolvoVanLoader;

/**
 * Provides SolvoVanLoader from SolvoVanModule#getSolvoVanLoader().
 */
public final class SolvoVanModule_SolvoVanLoaderFactory
implements dagger.internal.Factory {

    private final SolvoVanModule source;

    public SolvoVanModule_SolvoVanLoaderFactory(SolvoVanModule source) {
        this.source = source;
    }

    /**
     * Same as the constructor; every call yields a separate factory.
     */
    public static SolvoVanModule_SolvoVanLoaderFactory of(SolvoVanModule source) {
        return new SolvoVanModule_SolvoVanLoaderFactory(source);
    }

    /**
     * SolvoVanModule creates a new loader each call, reading the analytics client each time.
     */
    public static SolvoVanLoader provide(SolvoVanModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.getSolvoVanLoader());
    }

    @Override
    public SolvoVanLoader get() {
        return provide(source);
    }
}
