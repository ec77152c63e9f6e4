package app.di;

import qrcode.QrCodeGenerationUseCase;

/**
 * Provides ProfileUseCase from SolvoVanModule#getProfileUseCase().
 */
public final class SolvoVanModule_ProfileUseCaseFactory
implements dagger.internal.Factory {

    private final SolvoVanModule source;

    public SolvoVanModule_ProfileUseCaseFactory(SolvoVanModule source) {
        this.source = source;
    }

    public static SolvoVanModule_ProfileUseCaseFactory of(SolvoVanModule source) {
        return new SolvoVanModule_ProfileUseCaseFactory(source);
    }

    /**
     * Although ProfileUseCase lives in app.profiles, it is supplied by SolvoVanModule, which
     * builds a new one per call.
     */
    public static QrCodeGenerationUseCase provide(SolvoVanModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.getProfileUseCase());
    }

    @Override
    public QrCodeGenerationUseCase get() {
        return provide(source);
    }
}
