/*
 * Exposes SolvoVanModule.getUserLoginUseCase as a provider. Every request builds a new
 * UserLoginUseCase with the analytics client current at that moment.
 */
package app.di;

import app.solvovan.UserLoginUseCase;

/**
 * Provides UserLoginUseCase from SolvoVanModule#getUserLoginUseCase().
 */
public final class SolvoVanModule_UserLoginUseCaseFactory
implements dagger.internal.Factory {

    private final SolvoVanModule source;

    public SolvoVanModule_UserLoginUseCaseFactory(SolvoVanModule source) {
        this.source = source;
    }

    public static SolvoVanModule_UserLoginUseCaseFactory of(SolvoVanModule source) {
        return new SolvoVanModule_UserLoginUseCaseFactory(source);
    }

    public static UserLoginUseCase provide(SolvoVanModule source) {
        // The module returns the result of new, so checkNotNull never throws here, and each call
        // yields a distinct use case.
        return dagger.internal.Preconditions.checkNotNull(source.getUserLoginUseCase());
    }

    @Override
    public UserLoginUseCase get() {
        return provide(source);
    }
}
