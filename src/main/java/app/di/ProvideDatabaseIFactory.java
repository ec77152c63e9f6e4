package app.di;

import app.dao.ItemDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import R5.b_2;

/**
 * Supplies ItemDao from DatabaseComponent.provideItemDao, using the RoomAppDatabase taken from
 * databaseProvider.
 */
public final class ProvideDatabaseIFactory implements s6.a_2<ItemDao> {
  private final DatabaseComponent module;

  private final s6.a_2<RoomAppDatabase> databaseProvider;

  public ProvideDatabaseIFactory(DatabaseComponent module,
      s6.a_2<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvideDatabaseIFactory create(DatabaseComponent module,
      s6.a_2<RoomAppDatabase> databaseProvider) {
    return new ProvideDatabaseIFactory(module, databaseProvider);
  }

  public static ItemDao provideValue(DatabaseComponent instance, RoomAppDatabase database) {
    return b_2.c(instance.provideItemDao(database));
  }

  @Override
  public ItemDao get() {
    // The database is requested again from its provider on every get(), before the DAO is built.
    // This factory keeps no database reference of its own.
    return provideValue(module, databaseProvider.get());
  }
}
