/*
 * Supplies UseCaseDraftDao by handing the Room database from the injected provider to
 * DatabaseComponent.useCaseDraftDao. The database is fetched only inside get(), so building this
 * factory does not touch the database.
 */
package app.di;

import javax.inject.Provider;

import app.dao.UseCaseDraftDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseServiceAFactory implements Factory<UseCaseDraftDao> {
  private final DatabaseComponent databaseComponent;

  private final Provider<RoomAppDatabase> databaseProvider;

  public DatabaseServiceAFactory(
      DatabaseComponent databaseComponent, Provider<RoomAppDatabase> databaseProvider) {
    this.databaseComponent = databaseComponent;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseServiceAFactory create(
      DatabaseComponent databaseComponent, Provider<RoomAppDatabase> databaseProvider) {
    return new DatabaseServiceAFactory(databaseComponent, databaseProvider);
  }

  public static UseCaseDraftDao provideDatabaseServiceA(
      DatabaseComponent databaseComponent, RoomAppDatabase database) {
    // If the component returns a null DAO, checkNotNull throws NullPointerException here rather
    // than letting null reach the injection site.
    return Preconditions.checkNotNull(
        databaseComponent.useCaseDraftDao(database));
  }

  @Override
  public UseCaseDraftDao get() {
    // The provider is asked again on each call, so its own scoping decides whether the same
    // database instance is reused across DAOs.
    return provideDatabaseServiceA(databaseComponent, databaseProvider.get());
  }
}
