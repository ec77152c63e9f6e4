package app.di;

import app.dao.ScopeDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import R5.b_2;

/**
 * Supplies ScopeDao from DatabaseComponent.provideScopeDao.
 */
public final class ProvideDatabaseLFactory implements s6.a_2<ScopeDao> {
  private final DatabaseComponent module;

  private final s6.a_2<RoomAppDatabase> databaseProvider;

  public ProvideDatabaseLFactory(DatabaseComponent module,
      s6.a_2<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvideDatabaseLFactory create(DatabaseComponent module,
      s6.a_2<RoomAppDatabase> databaseProvider) {
    return new ProvideDatabaseLFactory(module, databaseProvider);
  }

  public static ScopeDao provideValue(DatabaseComponent instance, RoomAppDatabase database) {
    return b_2.c(instance.provideScopeDao(database));
  }

  @Override
  public ScopeDao get() {
    // The RoomAppDatabase is requested from its provider on each get() before the DAO is built.
    // This factory keeps no database reference.
    return provideValue(module, databaseProvider.get());
  }
}
