package app.di;

import app.dao.UseCaseDraftUserInputFileDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import s6.a_2;
import R5.b_2;

/**
 * Builds UseCaseDraftUserInputFileDao from the database given by databaseProvider. The DAO method
 * itself comes from DatabaseComponent.
 */
public final class DatabaseServiceCFactory implements a_2<UseCaseDraftUserInputFileDao> {
  private final DatabaseComponent databaseComponent;

  private final a_2<RoomAppDatabase> databaseProvider;

  public DatabaseServiceCFactory(
      DatabaseComponent databaseComponent, a_2<RoomAppDatabase> databaseProvider) {
    this.databaseComponent = databaseComponent;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseServiceCFactory create(
      DatabaseComponent databaseComponent, a_2<RoomAppDatabase> databaseProvider) {
    return new DatabaseServiceCFactory(databaseComponent, databaseProvider);
  }

  public static UseCaseDraftUserInputFileDao provideDatabaseServiceC(
      DatabaseComponent databaseComponent, RoomAppDatabase database) {
    return b_2.c(
        databaseComponent.useCaseDraftUserInputFileDao(database));
  }

  @Override
  public UseCaseDraftUserInputFileDao get() {
    // The database is resolved on each call. The factory holds only the provider, never a database
    // or a DAO between calls.
    return provideDatabaseServiceC(databaseComponent, databaseProvider.get());
  }
}
