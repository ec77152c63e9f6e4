/*
 * Wraps RepositoryFactory.newPhoneNumberSaver as a Dagger Factory for PhoneNumberSaver. get()
 * delegates to the static provide, which throws a NullPointerException if the component returns
 * null.
 */
package app.di;

import app.userphone.PhoneNumberSaver;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class PhoneNumberSaverFactory implements Factory<PhoneNumberSaver> {
  private final RepositoryFactory component;

  public PhoneNumberSaverFactory(RepositoryFactory component) {
    this.component = component;
  }

  public static PhoneNumberSaverFactory create(RepositoryFactory component) {
    return new PhoneNumberSaverFactory(component);
  }

  public static PhoneNumberSaver provide(RepositoryFactory component) {
    return checkNotNull(component.newPhoneNumberSaver());
  }

  @Override
  public PhoneNumberSaver get() {
    return provide(component);
  }
}
