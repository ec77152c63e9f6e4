package app.di;

import javax.inject.Provider;

import app.dao.SettingsDao;

import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Provides SettingsDao by resolving a RoomAppDatabase from its provider and passing it, with the
 * module, to DatabaseComponent.getSettingsDao. The static provide rejects a null DAO with a
 * NullPointerException.
 */
public final class SettingsDaoFactory implements Factory<SettingsDao> {
  private final DatabaseComponent module;

  private final Provider<RoomAppDatabase> databaseProvider;

  public SettingsDaoFactory(DatabaseComponent module,
      Provider<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static SettingsDaoFactory create(DatabaseComponent module,
      Provider<RoomAppDatabase> databaseProvider) {
    return new SettingsDaoFactory(module, databaseProvider);
  }

  public static SettingsDao provide(DatabaseComponent module, RoomAppDatabase database) {
    return checkNotNull(module.getSettingsDao(database));
  }

  @Override
  public SettingsDao get() {
    // The database is looked up on each call rather than at construction, so creating this factory
    // does no database work.
    return provide(module, databaseProvider.get());
  }
}
