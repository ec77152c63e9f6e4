/*
 * Produces CountryEmergencyNumberDao by passing a RoomAppDatabase to
 * DatabaseComponent.getCountryEmergencyNumberDao. The factory holds the module and a database
 * provider. get() resolves the database, then calls the static provide, which rejects a null DAO
 * with a NullPointerException.
 */
package app.di;

import javax.inject.Provider;

import app.dao.CountryEmergencyNumberDao;

import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class CountryEmergencyNumberDaoFactory implements Factory<CountryEmergencyNumberDao> {
  private final DatabaseComponent module;

  private final Provider<RoomAppDatabase> databaseProvider;

  public CountryEmergencyNumberDaoFactory(DatabaseComponent module,
      Provider<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static CountryEmergencyNumberDaoFactory create(DatabaseComponent module,
      Provider<RoomAppDatabase> databaseProvider) {
    return new CountryEmergencyNumberDaoFactory(module, databaseProvider);
  }

  public static CountryEmergencyNumberDao provide(DatabaseComponent module,
      RoomAppDatabase database) {
    return checkNotNull(module.getCountryEmergencyNumberDao(database));
  }

  @Override
  public CountryEmergencyNumberDao get() {
    // The provider is consulted on each call, so the DAO is derived from whatever database the
    // provider yields at that time. Construction alone never resolves it.
    return provide(module, databaseProvider.get());
  }
}
