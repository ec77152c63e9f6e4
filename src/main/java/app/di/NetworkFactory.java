/*
 * Produces SessionStore from DatabaseComponent.getLocalDatabase, which takes an Application. get()
 * pulls the Application from its provider and hands it, with the module, to the static provide,
 * which rejects a null result.
 */
package app.di;

import javax.inject.Provider;

import android.app.Application;

import app.database.SessionStore;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies the SessionStore that DatabaseComponent builds from the Application; the Application
 * provider is consulted on every get(), not at construction.
 */
public final class NetworkFactory implements Factory<SessionStore> {
  /**
   * The same module instance is reused on every call. This class keeps no SessionStore of its own,
   * so any sharing of one store happens inside getLocalDatabase.
   */
  private final DatabaseComponent module;

  private final Provider<Application> applicationProvider;

  public NetworkFactory(DatabaseComponent module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static NetworkFactory create(DatabaseComponent module,
      Provider<Application> applicationProvider) {
    return new NetworkFactory(module, applicationProvider);
  }

  public static SessionStore provide(DatabaseComponent module, Application application) {
    // Throws a NullPointerException if getLocalDatabase returns null. Being static, it can also be
    // called directly when an Application is already at hand.
    return checkNotNull(module.getLocalDatabase(application));
  }

  @Override
  public SessionStore get() {
    return provide(module, applicationProvider.get());
  }
}
