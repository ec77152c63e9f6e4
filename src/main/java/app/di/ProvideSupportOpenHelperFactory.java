/*
 * Each get first fetches a SessionStore from its provider, then passes it to
 * DatabaseComponent.provideSupportOpenHelperFactory and returns that result.
 */
package app.di;

import app.database.SessionStore;
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;
import dagger.internal.Preconditions;

/**
 * Supplies the SQLCipher SupportOpenHelperFactory, which DatabaseComponent builds from a
 * SessionStore.
 */
public final class ProvideSupportOpenHelperFactory implements dagger.internal.Factory<SupportOpenHelperFactory> {
  /**
   * Module that performs the construction; it is fixed for the factory's lifetime.
   */
  private final DatabaseComponent module;

  /**
   * Yields the SessionStore; it is asked once per get, not when the factory is built.
   */
  private final javax.inject.Provider<SessionStore> databaseProvider;

  public ProvideSupportOpenHelperFactory(DatabaseComponent module,
      javax.inject.Provider<SessionStore> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvideSupportOpenHelperFactory create(DatabaseComponent module,
      javax.inject.Provider<SessionStore> databaseProvider) {
    return new ProvideSupportOpenHelperFactory(module, databaseProvider);
  }

  /**
   * Static form for a caller that already has a SessionStore; checkNotNull turns a null from the
   * module into an exception.
   */
  public static SupportOpenHelperFactory provideValue(DatabaseComponent instance, SessionStore database) {
    return Preconditions.checkNotNull(instance.provideSupportOpenHelperFactory(database));
  }

  @Override
  public SupportOpenHelperFactory get() {
    return provideValue(module, databaseProvider.get());
  }
}
