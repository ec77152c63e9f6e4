/*
 * Wraps RepositoryFactory.newUserNameLoader() as a Provider. Each get() yields a new
 * UserNameLoader built with no arguments, and nothing is cached.
 */
package app.di;

import dagger.internal.Preconditions;
import app.userphone.UserNameLoader;
import javax.inject.Provider;

public final class UserNameLoaderProvider implements Provider<UserNameLoader> {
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

  public static UserNameLoader provideUserNameLoader(RepositoryFactory instance) {
    // get() delegates here. checkNotNull throws NullPointerException if the factory returns null.
    return Preconditions.checkNotNull(instance.newUserNameLoader());
  }
}
