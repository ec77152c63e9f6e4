/*
 * Supplies CountriesUseCase by calling ClientFactory.newClient. get() delegates to the static
 * provide, which throws a NullPointerException if newClient returns null, so only a non-null use
 * case is handed out.
 */
package app.di;

import app.countries.CountriesUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class CountriesUseCaseFactory implements Factory<CountriesUseCase> {
  private final ClientFactory component;

  public CountriesUseCaseFactory(ClientFactory component) {
    this.component = component;
  }

  public static CountriesUseCaseFactory create(ClientFactory component) {
    return new CountriesUseCaseFactory(component);
  }

  public static CountriesUseCase provide(ClientFactory component) {
    return checkNotNull(component.newClient());
  }

  @Override
  public CountriesUseCase get() {
    return provide(component);
  }
}
