/*
 * Supplies DeleteNotificationDraftUseCase from RepositoryModule.createRepoA. That method makes a
 * new argument-free instance per call, so every get() returns a fresh object.
 */
package app.di;

import app.usecase5.DeleteNotificationDraftUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryAFactory implements Factory<DeleteNotificationDraftUseCase> {
  private final RepositoryModule repositoryModule;

  public RepositoryAFactory(RepositoryModule repositoryModule) {
    this.repositoryModule = repositoryModule;
  }

  public static RepositoryAFactory create(RepositoryModule repositoryModule) {
    return new RepositoryAFactory(repositoryModule);
  }

  public static DeleteNotificationDraftUseCase provideRepositoryA(
      RepositoryModule repositoryModule) {
    // A null result from createRepoA would make checkNotNull throw NullPointerException instead of
    // returning null.
    return Preconditions.checkNotNull(repositoryModule.createRepoA());
  }

  @Override
  public DeleteNotificationDraftUseCase get() {
    return provideRepositoryA(repositoryModule);
  }
}
