package app.di;

import app.solvovan.SolvoVanLoader;

/**
 * Provides SolvoVanLoader from SolvoVanModule#getSolvoVanLoader().
 */
public final class SolvoVanModule_SolvoVanLoaderFactory
implements s6.a_2 {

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
        return R5.b_2.c(source.getSolvoVanLoader());
    }

    @Override
    public SolvoVanLoader get() {
        return provide(source);
    }
}
