package app.di;

import android.app.Application;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies the Application held by DatabaseComponent; DatabaseFactory and NetworkFactory take an
 * Factory of this type as input.
 */
public final class ApplicationFactory implements Factory<Application> {
  private final DatabaseComponent module;

  public ApplicationFactory(DatabaseComponent module) {
    this.module = module;
  }

  public static ApplicationFactory create(DatabaseComponent module) {
    return new ApplicationFactory(module);
  }

  public static Application provide(DatabaseComponent module) {
    return checkNotNull(module.getApplication());
  }

  @Override
  public Application get() {
    return provide(module);
  }
}
