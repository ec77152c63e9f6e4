/*
 * Exposes PneModule.getLocalPushPreferenceUseCase as a provider. Every request yields a new
 * LocalPushPreferenceUseCase with the analytics client current at that moment.
 */
package app.di;

import app.pne.LocalPushPreferenceUseCase;

/**
 * Provides LocalPushPreferenceUseCase from PneModule#getLocalPushPreferenceUseCase().
 */
public final class PneModule_LocalPushPreferenceUseCaseFactory
implements dagger.internal.Factory {

    private final PneModule source;

    public PneModule_LocalPushPreferenceUseCaseFactory(PneModule source) {
        this.source = source;
    }

    public static PneModule_LocalPushPreferenceUseCaseFactory of(PneModule source) {
        return new PneModule_LocalPushPreferenceUseCaseFactory(source);
    }

    public static LocalPushPreferenceUseCase provide(PneModule source) {
        // The module always returns the result of new, so checkNotNull never throws here.
        return dagger.internal.Preconditions.checkNotNull(source.getLocalPushPreferenceUseCase());
    }

    @Override
    public LocalPushPreferenceUseCase get() {
        return provide(source);
    }
}
