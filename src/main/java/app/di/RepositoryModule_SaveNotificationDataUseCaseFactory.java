/*
 * Supplies SaveNotificationDataUseCase by calling RepositoryModule.createRepoE on every request
 * and checking the result for null.
 */
package app.di;

import app.usecase5.SaveNotificationDataUseCase;

/**
 * Provides SaveNotificationDataUseCase from RepositoryModule#getSaveNotificationDataUseCase().
 */
public final class RepositoryModule_SaveNotificationDataUseCaseFactory
implements dagger.internal.Factory {

    private final RepositoryModule source;

    public RepositoryModule_SaveNotificationDataUseCaseFactory(RepositoryModule source) {
        this.source = source;
    }

    public static RepositoryModule_SaveNotificationDataUseCaseFactory of(RepositoryModule source) {
        return new RepositoryModule_SaveNotificationDataUseCaseFactory(source);
    }

    public static SaveNotificationDataUseCase provide(RepositoryModule source) {
        // A null from createRepoE raises NullPointerException here, so injection stops at the
        // factory instead of handing null on.
        return dagger.internal.Preconditions.checkNotNull(source.createRepoE());
    }

    @Override
    public SaveNotificationDataUseCase get() {
        return provide(source);
    }
}
