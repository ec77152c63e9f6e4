/*
 * Supplies GoogleWalletApi by asking JobComponent for getWalletApi on each get(). The static
 * provide rejects a null result with a NullPointerException, so consumers always receive an
 * instance.
 */
package app.di;

import app.wallet.GoogleWalletApi;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class GoogleWalletApiFactory implements Factory<GoogleWalletApi> {
  private final JobComponent component;

  public GoogleWalletApiFactory(JobComponent component) {
    this.component = component;
  }

  public static GoogleWalletApiFactory create(JobComponent component) {
    return new GoogleWalletApiFactory(component);
  }

  public static GoogleWalletApi provide(JobComponent component) {
    return checkNotNull(component.getWalletApi());
  }

  @Override
  public GoogleWalletApi get() {
    return provide(component);
  }
}
