/*
 * Provides ErrorDao by resolving a RoomAppDatabase from its provider and passing it, together with
 * the module, to DatabaseComponent.getErrorDao. A null DAO is rejected in the static provide.
 */
package app.di;

import javax.inject.Provider;

import app.dao.ErrorDao;

import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ErrorDaoFactory implements Factory<ErrorDao> {
  private final DatabaseComponent module;

  private final Provider<RoomAppDatabase> databaseProvider;

  public ErrorDaoFactory(DatabaseComponent module,
      Provider<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ErrorDaoFactory create(DatabaseComponent module,
      Provider<RoomAppDatabase> databaseProvider) {
    return new ErrorDaoFactory(module, databaseProvider);
  }

  public static ErrorDao provide(DatabaseComponent module, RoomAppDatabase database) {
    return checkNotNull(module.getErrorDao(database));
  }

  @Override
  public ErrorDao get() {
    // Resolving the database inside get() rather than in the constructor defers all database work
    // until the DAO is requested.
    return provide(module, databaseProvider.get());
  }
}
