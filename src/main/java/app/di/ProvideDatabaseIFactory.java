/*
 * Supplies an ItemDao by passing the RoomAppDatabase from its provider to
 * DatabaseComponent.provideItemDao. Each get fetches the database from the provider again and asks
 * the module again, so nothing is kept between calls.
 */
package app.di;

import app.dao.ItemDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import dagger.internal.Preconditions;

public final class ProvideDatabaseIFactory implements dagger.internal.Factory<ItemDao> {
  private final DatabaseComponent module;

  /**
   * Read only inside get, so the database is not requested when the factory is built.
   */
  private final javax.inject.Provider<RoomAppDatabase> databaseProvider;

  public ProvideDatabaseIFactory(DatabaseComponent module,
      javax.inject.Provider<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvideDatabaseIFactory create(DatabaseComponent module,
      javax.inject.Provider<RoomAppDatabase> databaseProvider) {
    return new ProvideDatabaseIFactory(module, databaseProvider);
  }

  /**
   * Usable directly with a database already in hand; checkNotNull rejects a null DAO.
   */
  public static ItemDao provideValue(DatabaseComponent instance, RoomAppDatabase database) {
    return Preconditions.checkNotNull(instance.provideItemDao(database));
  }

  @Override
  public ItemDao get() {
    return provideValue(module, databaseProvider.get());
  }
}
