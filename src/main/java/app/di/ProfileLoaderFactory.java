/*
 * Makes RepositoryFactory.newProfileLoader available as a Dagger Factory. Each get() routes
 * through the static provide, where a null ProfileLoader is turned into a NullPointerException.
 */
package app.di;

import app.userphone.ProfileLoader;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ProfileLoaderFactory implements Factory<ProfileLoader> {
  private final RepositoryFactory component;

  public ProfileLoaderFactory(RepositoryFactory component) {
    this.component = component;
  }

  public static ProfileLoaderFactory create(RepositoryFactory component) {
    return new ProfileLoaderFactory(component);
  }

  public static ProfileLoader provide(RepositoryFactory component) {
    return checkNotNull(component.newProfileLoader());
  }

  @Override
  public ProfileLoader get() {
    return provide(component);
  }
}
