package app.di;

import app.dao.EntryDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import R5.b_2;

/**
 * Supplies EntryDao from DatabaseComponent.provideEntryDao.
 */
public final class ProvideDatabaseNFactory implements s6.a_2<EntryDao> {
  private final DatabaseComponent module;

  private final s6.a_2<RoomAppDatabase> databaseProvider;

  public ProvideDatabaseNFactory(DatabaseComponent module,
      s6.a_2<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvideDatabaseNFactory create(DatabaseComponent module,
      s6.a_2<RoomAppDatabase> databaseProvider) {
    return new ProvideDatabaseNFactory(module, databaseProvider);
  }

  public static EntryDao provideValue(DatabaseComponent instance, RoomAppDatabase database) {
    return b_2.c(instance.provideEntryDao(database));
  }

  @Override
  public EntryDao get() {
    // The RoomAppDatabase is fetched from its provider on every get() and passed straight to the
    // module. Nothing is held in this factory.
    return provideValue(module, databaseProvider.get());
  }
}
