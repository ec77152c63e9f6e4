/*
 * Supplies UpdateNotificationReadStatusUseCase from RepositoryModule.createRepoB. Since that
 * method builds a new object per call, get() never hands out the same instance twice.
 */
package app.di;

import app.usecase5.UpdateNotificationReadStatusUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryBFactory implements Factory<UpdateNotificationReadStatusUseCase> {
  private final RepositoryModule repositoryModule;

  public RepositoryBFactory(RepositoryModule repositoryModule) {
    this.repositoryModule = repositoryModule;
  }

  public static RepositoryBFactory create(RepositoryModule repositoryModule) {
    return new RepositoryBFactory(repositoryModule);
  }

  public static UpdateNotificationReadStatusUseCase provideRepositoryB(
      RepositoryModule repositoryModule) {
    // checkNotNull converts a null from createRepoB into a NullPointerException.
    return Preconditions.checkNotNull(repositoryModule.createRepoB());
  }

  @Override
  public UpdateNotificationReadStatusUseCase get() {
    return provideRepositoryB(repositoryModule);
  }
}
