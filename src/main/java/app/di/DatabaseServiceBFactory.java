package app.di;

import app.dao.UserDataDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import s6.a_2;
import R5.b_2;

/**
 * Builds UserDataDao from the database supplied by databaseProvider. The DAO method itself comes
 * from DatabaseComponent.
 */
public final class DatabaseServiceBFactory implements a_2<UserDataDao> {
  private final DatabaseComponent databaseComponent;

  private final a_2<RoomAppDatabase> databaseProvider;

  public DatabaseServiceBFactory(
      DatabaseComponent databaseComponent, a_2<RoomAppDatabase> databaseProvider) {
    this.databaseComponent = databaseComponent;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseServiceBFactory create(
      DatabaseComponent databaseComponent, a_2<RoomAppDatabase> databaseProvider) {
    return new DatabaseServiceBFactory(databaseComponent, databaseProvider);
  }

  public static UserDataDao provideDatabaseServiceB(
      DatabaseComponent databaseComponent, RoomAppDatabase database) {
    return b_2.c(
        databaseComponent.userDataDao(database));
  }

  @Override
  public UserDataDao get() {
    // databaseProvider.get() runs on every call, so this factory never ties one database instance
    // to the DAO.
    return provideDatabaseServiceB(databaseComponent, databaseProvider.get());
  }
}
