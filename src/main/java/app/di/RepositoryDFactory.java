/*
 * Supplies RetrieveNotificationDraftUseCase from RepositoryModule. Each get() yields a new
 * argument-free instance.
 */
package app.di;

import app.usecase5.RetrieveNotificationDraftUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryDFactory implements Factory<RetrieveNotificationDraftUseCase> {
  private final RepositoryModule repositoryModule;

  public RepositoryDFactory(RepositoryModule repositoryModule) {
    this.repositoryModule = repositoryModule;
  }

  public static RepositoryDFactory create(RepositoryModule repositoryModule) {
    return new RepositoryDFactory(repositoryModule);
  }

  public static RetrieveNotificationDraftUseCase provideRepositoryD(
      RepositoryModule repositoryModule) {
    // This calls createRepoC even though the factory is lettered D, so renaming either side must
    // keep the pair matched. A null result throws NullPointerException.
    return Preconditions.checkNotNull(repositoryModule.createRepoC());
  }

  @Override
  public RetrieveNotificationDraftUseCase get() {
    return provideRepositoryD(repositoryModule);
  }
}
