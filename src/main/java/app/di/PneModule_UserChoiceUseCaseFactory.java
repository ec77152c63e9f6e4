/*
 * Exposes PneModule.getUserChoiceUseCase as a provider of UserChoiceUseCase, giving a new instance
 * on each request.
 */
package app.di;

import app.pne.UserChoiceUseCase;

/**
 * Provides UserChoiceUseCase from PneModule#getUserChoiceUseCase().
 */
public final class PneModule_UserChoiceUseCaseFactory
implements dagger.internal.Factory {

    private final PneModule source;

    public PneModule_UserChoiceUseCaseFactory(PneModule source) {
        this.source = source;
    }

    public static PneModule_UserChoiceUseCaseFactory of(PneModule source) {
        return new PneModule_UserChoiceUseCaseFactory(source);
    }

    public static UserChoiceUseCase provide(PneModule source) {
        // The object comes straight from new in the module, so the null check cannot fail, and the
        // analytics client is read during this call.
        return dagger.internal.Preconditions.checkNotNull(source.getUserChoiceUseCase());
    }

    @Override
    public UserChoiceUseCase get() {
        return provide(source);
    }
}
