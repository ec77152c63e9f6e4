package app.di;

import app.dao.UseCaseDraftDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import s6.a_2;
import R5.b_2;

/**
 * Builds UseCaseDraftDao from the database that databaseProvider yields. This factory holds only
 * the provider, never a database or a DAO.
 */
public final class DatabaseServiceAFactory implements a_2<UseCaseDraftDao> {
  private final DatabaseComponent databaseComponent;

  private final a_2<RoomAppDatabase> databaseProvider;

  public DatabaseServiceAFactory(
      DatabaseComponent databaseComponent, a_2<RoomAppDatabase> databaseProvider) {
    this.databaseComponent = databaseComponent;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseServiceAFactory create(
      DatabaseComponent databaseComponent, a_2<RoomAppDatabase> databaseProvider) {
    return new DatabaseServiceAFactory(databaseComponent, databaseProvider);
  }

  public static UseCaseDraftDao provideDatabaseServiceA(
      DatabaseComponent databaseComponent, RoomAppDatabase database) {
    return b_2.c(
        databaseComponent.useCaseDraftDao(database));
  }

  @Override
  public UseCaseDraftDao get() {
    // The database is resolved on every call, so the DAO comes from whatever instance the provider
    // returns at that moment.
    return provideDatabaseServiceA(databaseComponent, databaseProvider.get());
  }
}
