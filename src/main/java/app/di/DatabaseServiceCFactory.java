/*
 * Supplies UseCaseDraftUserInputFileDao by giving DatabaseComponent.useCaseDraftUserInputFileDao
 * the Room database taken from the injected provider. The provider is not called until get(), so
 * creating the factory has no database side effects.
 */
package app.di;

import javax.inject.Provider;

import app.dao.UseCaseDraftUserInputFileDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseServiceCFactory implements Factory<UseCaseDraftUserInputFileDao> {
  private final DatabaseComponent databaseComponent;

  private final Provider<RoomAppDatabase> databaseProvider;

  public DatabaseServiceCFactory(
      DatabaseComponent databaseComponent, Provider<RoomAppDatabase> databaseProvider) {
    this.databaseComponent = databaseComponent;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseServiceCFactory create(
      DatabaseComponent databaseComponent, Provider<RoomAppDatabase> databaseProvider) {
    return new DatabaseServiceCFactory(databaseComponent, databaseProvider);
  }

  public static UseCaseDraftUserInputFileDao provideDatabaseServiceC(
      DatabaseComponent databaseComponent, RoomAppDatabase database) {
    // checkNotNull turns a null DAO from the component into a NullPointerException at this point,
    // so injected code never sees null.
    return Preconditions.checkNotNull(
        databaseComponent.useCaseDraftUserInputFileDao(database));
  }

  @Override
  public UseCaseDraftUserInputFileDao get() {
    // Each call fetches the database from the provider afresh, so sharing one instance depends on
    // how that provider is scoped.
    return provideDatabaseServiceC(databaseComponent, databaseProvider.get());
  }
}
