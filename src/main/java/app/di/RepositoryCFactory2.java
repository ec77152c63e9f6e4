/*
 * Supplies GetNotificationsUC through RepositoryModule.createServiceL, which builds it with the
 * context from Analytics2.getComponent(). Each get() creates a new instance.
 */
package app.di;

import app.pne.GetNotificationsUC;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryCFactory2 implements Factory<GetNotificationsUC> {
  private final RepositoryModule repositoryModule;

  public RepositoryCFactory2(RepositoryModule repositoryModule) {
    this.repositoryModule = repositoryModule;
  }

  public static RepositoryCFactory2 create(RepositoryModule repositoryModule) {
    return new RepositoryCFactory2(repositoryModule);
  }

  public static GetNotificationsUC provideRepositoryC(RepositoryModule repositoryModule) {
    // The method called is createServiceL, not a createRepo method. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(repositoryModule.createServiceL());
  }

  @Override
  public GetNotificationsUC get() {
    return provideRepositoryC(repositoryModule);
  }
}
