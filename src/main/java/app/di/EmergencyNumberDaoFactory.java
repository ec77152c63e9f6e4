/*
 * Supplies EmergencyNumberDao from DatabaseComponent.getEmergencyNumberDao, which takes a
 * RoomAppDatabase. The database comes from an injected provider, so the DAO is built from whatever
 * database that provider yields on each get().
 */
package app.di;

import javax.inject.Provider;

import app.dao.EmergencyNumberDao;

import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class EmergencyNumberDaoFactory implements Factory<EmergencyNumberDao> {
  private final DatabaseComponent module;

  private final Provider<RoomAppDatabase> databaseProvider;

  public EmergencyNumberDaoFactory(DatabaseComponent module,
      Provider<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static EmergencyNumberDaoFactory create(DatabaseComponent module,
      Provider<RoomAppDatabase> databaseProvider) {
    return new EmergencyNumberDaoFactory(module, databaseProvider);
  }

  public static EmergencyNumberDao provide(DatabaseComponent module, RoomAppDatabase database) {
    // The static form takes an already resolved database. It rejects a null DAO with a
    // NullPointerException before returning.
    return checkNotNull(module.getEmergencyNumberDao(database));
  }

  @Override
  public EmergencyNumberDao get() {
    return provide(module, databaseProvider.get());
  }
}
