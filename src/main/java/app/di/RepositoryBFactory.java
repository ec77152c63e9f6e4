package app.di;

import app.usecase5.UpdateNotificationReadStatusUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies UpdateNotificationReadStatusUseCase, which is distinct from
 * UpdateNotificationReadFlagUseCase, via createRepoB. Every get() constructs a new instance.
 */
public final class RepositoryBFactory implements a_2<UpdateNotificationReadStatusUseCase> {
  private final RepositoryModule repositoryModule;

  public RepositoryBFactory(RepositoryModule repositoryModule) {
    this.repositoryModule = repositoryModule;
  }

  public static RepositoryBFactory create(RepositoryModule repositoryModule) {
    return new RepositoryBFactory(repositoryModule);
  }

  public static UpdateNotificationReadStatusUseCase provideRepositoryB(
      RepositoryModule repositoryModule) {
    return b_2.c(repositoryModule.createRepoB());
  }

  @Override
  public UpdateNotificationReadStatusUseCase get() {
    return provideRepositoryB(repositoryModule);
  }
}
