package app.di;

import app.solvovan.HeteroLoginUseCase;

/**
 * Provides HeteroLoginUseCase from SolvoVanModule#getHeteroLoginUseCase().
 */
public final class SolvoVanModule_HeteroLoginUseCaseFactory
implements dagger.internal.Factory {

    private final SolvoVanModule source;

    /**
     * Accepts null; failure is deferred to get().
     */
    public SolvoVanModule_HeteroLoginUseCaseFactory(SolvoVanModule source) {
        this.source = source;
    }

    public static SolvoVanModule_HeteroLoginUseCaseFactory of(SolvoVanModule source) {
        return new SolvoVanModule_HeteroLoginUseCaseFactory(source);
    }

    /**
     * SolvoVanModule builds a new instance on every call, reading the analytics client each
     * time.
     */
    public static HeteroLoginUseCase provide(SolvoVanModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.getHeteroLoginUseCase());
    }

    @Override
    public HeteroLoginUseCase get() {
        return provide(source);
    }
}
