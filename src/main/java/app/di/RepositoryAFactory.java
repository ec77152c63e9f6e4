package app.di;

import app.usecase5.DeleteNotificationDraftUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies DeleteNotificationDraftUseCase via createRepoA. RepositoryModule constructs a new
 * instance, with no constructor arguments, on every get().
 */
public final class RepositoryAFactory implements a_2<DeleteNotificationDraftUseCase> {
  private final RepositoryModule repositoryModule;

  public RepositoryAFactory(RepositoryModule repositoryModule) {
    this.repositoryModule = repositoryModule;
  }

  public static RepositoryAFactory create(RepositoryModule repositoryModule) {
    return new RepositoryAFactory(repositoryModule);
  }

  public static DeleteNotificationDraftUseCase provideRepositoryA(
      RepositoryModule repositoryModule) {
    return b_2.c(repositoryModule.createRepoA());
  }

  @Override
  public DeleteNotificationDraftUseCase get() {
    return provideRepositoryA(repositoryModule);
  }
}
