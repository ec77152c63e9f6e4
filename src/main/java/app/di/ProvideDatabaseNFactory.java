/*
 * Supplies an EntryDao by giving DatabaseComponent.provideEntryDao the RoomAppDatabase from its
 * provider. Each get performs a fresh provider lookup followed by a fresh module call, with no
 * value retained between calls.
 */
package app.di;

import app.dao.EntryDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import dagger.internal.Preconditions;

public final class ProvideDatabaseNFactory implements dagger.internal.Factory<EntryDao> {
  private final DatabaseComponent module;

  /**
   * Consulted only within get, which defers obtaining the database until a DAO is wanted.
   */
  private final javax.inject.Provider<RoomAppDatabase> databaseProvider;

  public ProvideDatabaseNFactory(DatabaseComponent module,
      javax.inject.Provider<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvideDatabaseNFactory create(DatabaseComponent module,
      javax.inject.Provider<RoomAppDatabase> databaseProvider) {
    return new ProvideDatabaseNFactory(module, databaseProvider);
  }

  /**
   * Rejects a null DAO through checkNotNull before returning.
   */
  public static EntryDao provideValue(DatabaseComponent instance, RoomAppDatabase database) {
    return Preconditions.checkNotNull(instance.provideEntryDao(database));
  }

  @Override
  public EntryDao get() {
    return provideValue(module, databaseProvider.get());
  }
}
