package app.di;

import app.usecase5.RetrieveNotificationDraftUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Despite its D suffix, this factory uses createRepoC. RetrieveNotificationDraftUseCase is
 * constructed fresh, with no arguments, on each get().
 */
public final class RepositoryDFactory implements a_2<RetrieveNotificationDraftUseCase> {
  private final RepositoryModule repositoryModule;

  public RepositoryDFactory(RepositoryModule repositoryModule) {
    this.repositoryModule = repositoryModule;
  }

  public static RepositoryDFactory create(RepositoryModule repositoryModule) {
    return new RepositoryDFactory(repositoryModule);
  }

  public static RetrieveNotificationDraftUseCase provideRepositoryD(
      RepositoryModule repositoryModule) {
    return b_2.c(repositoryModule.createRepoC());
  }

  @Override
  public RetrieveNotificationDraftUseCase get() {
    return provideRepositoryD(repositoryModule);
  }
}
