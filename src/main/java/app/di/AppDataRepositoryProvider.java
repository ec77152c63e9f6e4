/*
 * Supplies AppDataRepository through javax.inject.Provider by calling
 * RepositoryFactory.newAppDataRepository() on every get(). That method builds a new repository
 * each time, so no two calls share an instance.
 */
package app.di;

import dagger.internal.Preconditions;
import app.repository2.AppDataRepository;
import javax.inject.Provider;

public final class AppDataRepositoryProvider implements Provider<AppDataRepository> {
  private final RepositoryFactory factory;

  public AppDataRepositoryProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public AppDataRepository get() {
    return provideAppDataRepository(factory);
  }

  public static AppDataRepositoryProvider create(RepositoryFactory factory) {
    return new AppDataRepositoryProvider(factory);
  }

  public static AppDataRepository provideAppDataRepository(RepositoryFactory instance) {
    // get() delegates here. checkNotNull throws NullPointerException if the factory ever yields
    // null.
    return Preconditions.checkNotNull(instance.newAppDataRepository());
  }
}
