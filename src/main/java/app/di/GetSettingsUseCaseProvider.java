/*
 * Provides GetSettingsUseCase by calling UseCaseModule.provideUseCaseF() on every get(). The
 * provider holds only the module and adds no caching.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase7.GetSettingsUseCase;
import javax.inject.Provider;

public final class GetSettingsUseCaseProvider implements Provider<GetSettingsUseCase> {
  private final UseCaseModule component;

  public GetSettingsUseCaseProvider(UseCaseModule component) {
    this.component = component;
  }

  @Override
  public GetSettingsUseCase get() {
    return provideGetSettingsUseCase(component);
  }

  public static GetSettingsUseCaseProvider create(UseCaseModule component) {
    return new GetSettingsUseCaseProvider(component);
  }

  public static GetSettingsUseCase provideGetSettingsUseCase(UseCaseModule component) {
    // checkNotNull passes a non-null value through and throws NullPointerException on null.
    return Preconditions.checkNotNull(component.provideUseCaseF());
  }
}
