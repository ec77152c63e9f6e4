package app.di;

import app.dao.PolicyGroupDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import R5.b_2;

/**
 * Supplies PolicyGroupDao from DatabaseComponent.providePolicyGroupDao.
 */
public final class ProvideDatabaseJFactory implements s6.a_2<PolicyGroupDao> {
  private final DatabaseComponent module;

  private final s6.a_2<RoomAppDatabase> databaseProvider;

  public ProvideDatabaseJFactory(DatabaseComponent module,
      s6.a_2<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvideDatabaseJFactory create(DatabaseComponent module,
      s6.a_2<RoomAppDatabase> databaseProvider) {
    return new ProvideDatabaseJFactory(module, databaseProvider);
  }

  public static PolicyGroupDao provideValue(DatabaseComponent instance, RoomAppDatabase database) {
    return b_2.c(instance.providePolicyGroupDao(database));
  }

  @Override
  public PolicyGroupDao get() {
    // The RoomAppDatabase is fetched from its provider on each get() and handed straight to the
    // module. No database reference is kept in this factory.
    return provideValue(module, databaseProvider.get());
  }
}
