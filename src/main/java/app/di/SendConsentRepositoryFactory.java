/*
 * Supplies SendConsentRepository by calling RepositoryFactory.newSendConsentRepository. get()
 * hands the held component to the static provide.
 */
package app.di;

import app.repository2.SendConsentRepository;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SendConsentRepositoryFactory implements Factory<SendConsentRepository> {
  private final RepositoryFactory component;

  public SendConsentRepositoryFactory(RepositoryFactory component) {
    this.component = component;
  }

  public static SendConsentRepositoryFactory create(RepositoryFactory component) {
    return new SendConsentRepositoryFactory(component);
  }

  public static SendConsentRepository provide(RepositoryFactory component) {
    // checkNotNull throws a NullPointerException if the component returns null, and otherwise
    // returns it as is.
    return checkNotNull(component.newSendConsentRepository());
  }

  @Override
  public SendConsentRepository get() {
    return provide(component);
  }
}
