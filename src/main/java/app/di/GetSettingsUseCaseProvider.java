package app.di;

import guard.ProviderGuard;
import app.usecase7.GetSettingsUseCase;
import provision.InstanceSource;

/**
 * Defers to AppComponent on every get(). The constructor and create() store the component as
 * given, without checking it.
 */
public final class GetSettingsUseCaseProvider implements InstanceSource<GetSettingsUseCase> {
  private final AppComponent component;

  public GetSettingsUseCaseProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public GetSettingsUseCase get() {
    return provideGetSettingsUseCase(component);
  }

  public static GetSettingsUseCaseProvider create(AppComponent component) {
    return new GetSettingsUseCaseProvider(component);
  }

  public static GetSettingsUseCase provideGetSettingsUseCase(AppComponent component) {
    return ProviderGuard.checkNotNull(component.createGetSettingsUseCase());
  }
}
