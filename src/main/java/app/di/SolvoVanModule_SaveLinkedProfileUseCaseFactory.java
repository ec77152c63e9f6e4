package app.di;

import app.solvovan.SaveLinkedProfileUseCase;

/**
 * Provides SaveLinkedProfileUseCase from SolvoVanModule#getSaveLinkedProfileUseCase().
 */
public final class SolvoVanModule_SaveLinkedProfileUseCaseFactory
implements dagger.internal.Factory {

    private final SolvoVanModule source;

    /**
     * No null check; a null module fails only once get() runs.
     */
    public SolvoVanModule_SaveLinkedProfileUseCaseFactory(SolvoVanModule source) {
        this.source = source;
    }

    public static SolvoVanModule_SaveLinkedProfileUseCaseFactory of(SolvoVanModule source) {
        return new SolvoVanModule_SaveLinkedProfileUseCaseFactory(source);
    }

    /**
     * SolvoVanModule builds a new SaveLinkedProfileUseCase per call with the analytics
     * client read at that moment.
     */
    public static SaveLinkedProfileUseCase provide(SolvoVanModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.getSaveLinkedProfileUseCase());
    }

    @Override
    public SaveLinkedProfileUseCase get() {
        return provide(source);
    }
}
