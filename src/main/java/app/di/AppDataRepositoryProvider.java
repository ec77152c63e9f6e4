package app.di;

import guard.ProviderGuard;
import app.repository2.AppDataRepository;
import provision.InstanceSource;

public final class AppDataRepositoryProvider implements InstanceSource<AppDataRepository> {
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

  /**
   * Returns a new AppDataRepository on every call, because RepositoryFactory constructs one each
   * time from the ServiceLocator data source.
   */
  public static AppDataRepository provideAppDataRepository(RepositoryFactory instance) {
    return ProviderGuard.checkNotNull(instance.newAppDataRepository());
  }
}
