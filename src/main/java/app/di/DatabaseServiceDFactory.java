/*
 * Supplies UseCaseDraftDao2 by passing the Room database from the provider to
 * DatabaseComponent.useCaseDraftDao2. This is a separate binding from UseCaseDraftDao, and the
 * database is read only when get() runs.
 */
package app.di;

import javax.inject.Provider;

import app.dao.UseCaseDraftDao2;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseServiceDFactory implements Factory<UseCaseDraftDao2> {
  private final DatabaseComponent databaseComponent;

  private final Provider<RoomAppDatabase> databaseProvider;

  public DatabaseServiceDFactory(
      DatabaseComponent databaseComponent, Provider<RoomAppDatabase> databaseProvider) {
    this.databaseComponent = databaseComponent;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseServiceDFactory create(
      DatabaseComponent databaseComponent, Provider<RoomAppDatabase> databaseProvider) {
    return new DatabaseServiceDFactory(databaseComponent, databaseProvider);
  }

  public static UseCaseDraftDao2 provideDatabaseServiceD(
      DatabaseComponent databaseComponent, RoomAppDatabase database) {
    // If the component hands back null, checkNotNull throws NullPointerException rather than
    // injecting null.
    return Preconditions.checkNotNull(
        databaseComponent.useCaseDraftDao2(database));
  }

  @Override
  public UseCaseDraftDao2 get() {
    // The provider is asked on every call, so its scope controls whether the database instance is
    // shared with the other DAO factories.
    return provideDatabaseServiceD(databaseComponent, databaseProvider.get());
  }
}
