/*
 * Supplies a ScopeDao by passing the RoomAppDatabase obtained from its provider to
 * DatabaseComponent.provideScopeDao. The provider and the module are both asked again on every
 * get, and no result is cached here.
 */
package app.di;

import app.dao.ScopeDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import dagger.internal.Preconditions;

public final class ProvideDatabaseLFactory implements dagger.internal.Factory<ScopeDao> {
  private final DatabaseComponent module;

  /**
   * Not touched until get, so building the factory does not open or request the database.
   */
  private final javax.inject.Provider<RoomAppDatabase> databaseProvider;

  public ProvideDatabaseLFactory(DatabaseComponent module,
      javax.inject.Provider<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvideDatabaseLFactory create(DatabaseComponent module,
      javax.inject.Provider<RoomAppDatabase> databaseProvider) {
    return new ProvideDatabaseLFactory(module, databaseProvider);
  }

  /**
   * Static path for a caller already holding the database; null results fail in checkNotNull.
   */
  public static ScopeDao provideValue(DatabaseComponent instance, RoomAppDatabase database) {
    return Preconditions.checkNotNull(instance.provideScopeDao(database));
  }

  @Override
  public ScopeDao get() {
    return provideValue(module, databaseProvider.get());
  }
}
