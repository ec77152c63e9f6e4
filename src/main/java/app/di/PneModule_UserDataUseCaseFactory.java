/*
 * Supplies UserDataUseCase from PneModule.getUserDataUseCase, giving a new object per get() or
 * static provide call.
 */
package app.di;

import app.pne.UserDataUseCase;

/**
 * Provides UserDataUseCase from PneModule#getUserDataUseCase().
 */
public final class PneModule_UserDataUseCaseFactory
implements dagger.internal.Factory {

    private final PneModule source;

    public PneModule_UserDataUseCaseFactory(PneModule source) {
        this.source = source;
    }

    public static PneModule_UserDataUseCaseFactory of(PneModule source) {
        return new PneModule_UserDataUseCaseFactory(source);
    }

    public static UserDataUseCase provide(PneModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.getUserDataUseCase());
    }

    @Override
    public UserDataUseCase get() {
        // Each call builds a new instance; the factory holds no cached value.
        return provide(source);
    }
}
