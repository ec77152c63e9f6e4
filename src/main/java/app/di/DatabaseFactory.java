/*
 * Supplies the RoomAppDatabase by giving DatabaseComponent.getDatabase an Application and a
 * SQLCipher SupportOpenHelperFactory, each drawn from its own provider. The DAO factories in this
 * package take a provider of this same type as their input.
 */
package app.di;

import javax.inject.Provider;

import android.app.Application;

import com.zennevia.myallianz.architecture.db.room.RoomAppDatabase;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class DatabaseFactory implements Factory<RoomAppDatabase> {
  private final DatabaseComponent module;

  private final Provider<Application> applicationProvider;

  private final Provider<SupportOpenHelperFactory> factoryProvider;

  public DatabaseFactory(DatabaseComponent module, Provider<Application> applicationProvider,
      Provider<SupportOpenHelperFactory> factoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.factoryProvider = factoryProvider;
  }

  public static DatabaseFactory create(DatabaseComponent module,
      Provider<Application> applicationProvider,
      Provider<SupportOpenHelperFactory> factoryProvider) {
    return new DatabaseFactory(module, applicationProvider, factoryProvider);
  }

  public static RoomAppDatabase provide(DatabaseComponent module, Application application,
      SupportOpenHelperFactory factory) {
    // Throws a NullPointerException when getDatabase returns null. Because provide is static, a
    // caller that already holds both arguments can call it directly without a factory instance.
    return checkNotNull(module.getDatabase(application, factory));
  }

  @Override
  public RoomAppDatabase get() {
    // Both providers are resolved on every get(): the application first, then the helper factory,
    // following Java's left-to-right argument order. Nothing is cached here, so whether repeated
    // calls yield one database depends on getDatabase.
    return provide(module, applicationProvider.get(), factoryProvider.get());
  }
}
