/*
 * Supplies a PolicyGroupDao by handing the RoomAppDatabase from its provider to
 * DatabaseComponent.providePolicyGroupDao. Every get repeats both the provider lookup and the
 * module call, and the factory holds no DAO itself.
 */
package app.di;

import app.dao.PolicyGroupDao;
import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;
import dagger.internal.Preconditions;

public final class ProvideDatabaseJFactory implements dagger.internal.Factory<PolicyGroupDao> {
  private final DatabaseComponent module;

  /**
   * Queried only when get runs, never at construction or in create.
   */
  private final javax.inject.Provider<RoomAppDatabase> databaseProvider;

  public ProvideDatabaseJFactory(DatabaseComponent module,
      javax.inject.Provider<RoomAppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvideDatabaseJFactory create(DatabaseComponent module,
      javax.inject.Provider<RoomAppDatabase> databaseProvider) {
    return new ProvideDatabaseJFactory(module, databaseProvider);
  }

  /**
   * checkNotNull turns a null from the module into an exception.
   */
  public static PolicyGroupDao provideValue(DatabaseComponent instance, RoomAppDatabase database) {
    return Preconditions.checkNotNull(instance.providePolicyGroupDao(database));
  }

  @Override
  public PolicyGroupDao get() {
    return provideValue(module, databaseProvider.get());
  }
}
