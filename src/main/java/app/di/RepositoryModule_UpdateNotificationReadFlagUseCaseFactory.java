/*
 * Exposes RepositoryModule.createRepoF as a provider of UpdateNotificationReadFlagUseCase. The
 * factory's only state is the module it was built with.
 */
package app.di;

import app.usecase5.UpdateNotificationReadFlagUseCase;

/**
 * Provides UpdateNotificationReadFlagUseCase from RepositoryModule#getUpdateNotificationReadFlagUseCase().
 */
public final class RepositoryModule_UpdateNotificationReadFlagUseCaseFactory
implements dagger.internal.Factory {

    /**
     * Final reference held for the factory's whole life. It is not checked for null when stored,
     * so a null module surfaces only when createRepoF is first called.
     */
    private final RepositoryModule source;

    public RepositoryModule_UpdateNotificationReadFlagUseCaseFactory(RepositoryModule source) {
        this.source = source;
    }

    public static RepositoryModule_UpdateNotificationReadFlagUseCaseFactory of(RepositoryModule source) {
        return new RepositoryModule_UpdateNotificationReadFlagUseCaseFactory(source);
    }

    /**
     * Static so callers can skip the factory; the module result passes through Preconditions.checkNotNull each time.
     */
    public static UpdateNotificationReadFlagUseCase provide(RepositoryModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.createRepoF());
    }

    @Override
    public UpdateNotificationReadFlagUseCase get() {
        // Because Factory is implemented as a raw type, this override can declare the concrete
        // use-case type as its return type instead of Object.
        return provide(source);
    }
}
