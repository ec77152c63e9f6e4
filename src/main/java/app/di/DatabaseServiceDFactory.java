package app.di;

import app.dao.UseCaseDraftDao2;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import s6.a_2;
import R5.b_2;

/**
 * Builds UseCaseDraftDao2, which is a separate type from UseCaseDraftDao, from the database that
 * databaseProvider returns.
 */
public final class DatabaseServiceDFactory implements a_2<UseCaseDraftDao2> {
  private final DatabaseComponent databaseComponent;

  private final a_2<RoomAppDatabase> databaseProvider;

  public DatabaseServiceDFactory(
      DatabaseComponent databaseComponent, a_2<RoomAppDatabase> databaseProvider) {
    this.databaseComponent = databaseComponent;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseServiceDFactory create(
      DatabaseComponent databaseComponent, a_2<RoomAppDatabase> databaseProvider) {
    return new DatabaseServiceDFactory(databaseComponent, databaseProvider);
  }

  public static UseCaseDraftDao2 provideDatabaseServiceD(
      DatabaseComponent databaseComponent, RoomAppDatabase database) {
    return b_2.c(
        databaseComponent.useCaseDraftDao2(database));
  }

  @Override
  public UseCaseDraftDao2 get() {
    // The provider is queried on every call, so no database instance is held between calls.
    return provideDatabaseServiceD(databaseComponent, databaseProvider.get());
  }
}
