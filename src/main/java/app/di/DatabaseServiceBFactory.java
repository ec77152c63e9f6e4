/*
 * Supplies UserDataDao by passing the Room database, read from the provider at get() time, to
 * DatabaseComponent.userDataDao. Constructing the factory only stores its two inputs.
 */
package app.di;

import javax.inject.Provider;

import app.dao.UserDataDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseServiceBFactory implements Factory<UserDataDao> {
  private final DatabaseComponent databaseComponent;

  private final Provider<RoomAppDatabase> databaseProvider;

  public DatabaseServiceBFactory(
      DatabaseComponent databaseComponent, Provider<RoomAppDatabase> databaseProvider) {
    this.databaseComponent = databaseComponent;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseServiceBFactory create(
      DatabaseComponent databaseComponent, Provider<RoomAppDatabase> databaseProvider) {
    return new DatabaseServiceBFactory(databaseComponent, databaseProvider);
  }

  public static UserDataDao provideDatabaseServiceB(
      DatabaseComponent databaseComponent, RoomAppDatabase database) {
    // A null DAO from the component makes checkNotNull throw NullPointerException instead of
    // returning null.
    return Preconditions.checkNotNull(
        databaseComponent.userDataDao(database));
  }

  @Override
  public UserDataDao get() {
    // The database provider is consulted per call, so whether every DAO shares one database
    // depends on that provider's scope.
    return provideDatabaseServiceB(databaseComponent, databaseProvider.get());
  }
}
