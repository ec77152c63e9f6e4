/*
 * Turns RepositoryModule.createRepoD into a provider of RetrieveNotificationsDataUseCase. Callers
 * can go through a factory built by of or call the static provide directly with a module.
 */
package app.di;

import app.usecase5.RetrieveNotificationsDataUseCase;

/**
 * Provides RetrieveNotificationsDataUseCase from RepositoryModule#getRetrieveNotificationsDataUseCase().
 */
public final class RepositoryModule_RetrieveNotificationsDataUseCaseFactory
implements dagger.internal.Factory {

    /**
     * Final and set only by the constructor. Both the constructor and of accept null without
     * complaint, so a null module fails with NullPointerException only once get() runs.
     */
    private final RepositoryModule source;

    public RepositoryModule_RetrieveNotificationsDataUseCaseFactory(RepositoryModule source) {
        this.source = source;
    }

    public static RepositoryModule_RetrieveNotificationsDataUseCaseFactory of(RepositoryModule source) {
        return new RepositoryModule_RetrieveNotificationsDataUseCaseFactory(source);
    }

    /**
     * Static entry point; the repository module's result passes through Preconditions.checkNotNull before return.
     */
    public static RetrieveNotificationsDataUseCase provide(RepositoryModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.createRepoD());
    }

    @Override
    public RetrieveNotificationsDataUseCase get() {
        // No caching happens at this level: every get() reaches createRepoD again, so whether
        // instances repeat depends only on that module method.
        return provide(source);
    }
}
