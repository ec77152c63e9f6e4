package app.di;

import guard.ProviderGuard;
import app.userphone.UserNameLoader;
import provision.InstanceSource;

public final class UserNameLoaderProvider implements InstanceSource<UserNameLoader> {
  private final RepositoryFactory factory;

  public UserNameLoaderProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public UserNameLoader get() {
    return provideUserNameLoader(factory);
  }

  public static UserNameLoaderProvider create(RepositoryFactory factory) {
    return new UserNameLoaderProvider(factory);
  }

  /**
   * UserNameLoader is built with no data source, so this path does not touch ServiceLocator.
   */
  public static UserNameLoader provideUserNameLoader(RepositoryFactory instance) {
    return ProviderGuard.checkNotNull(instance.newUserNameLoader());
  }
}
