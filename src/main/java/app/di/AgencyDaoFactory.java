/*
 * Supplies AgencyDao by asking DatabaseComponent to derive it from a RoomAppDatabase. get() first
 * resolves the database from its provider, then passes the module and database to the static
 * provide, which calls getAgencyDao and rejects a null result.
 */
package app.di;

import javax.inject.Provider;

import app.dao.AgencyDao;

import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class AgencyDaoFactory implements Factory<AgencyDao> {
  private final DatabaseComponent module;

  private final Provider<RoomAppDatabase> databaseProvider;

  public AgencyDaoFactory(DatabaseComponent module,
      Provider<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static AgencyDaoFactory create(DatabaseComponent module,
      Provider<RoomAppDatabase> databaseProvider) {
    return new AgencyDaoFactory(module, databaseProvider);
  }

  public static AgencyDao provide(DatabaseComponent module, RoomAppDatabase database) {
    return checkNotNull(module.getAgencyDao(database));
  }

  @Override
  public AgencyDao get() {
    // The database is requested from the provider on each get() and not at construction, so
    // building this factory never touches the database provider.
    return provide(module, databaseProvider.get());
  }
}
