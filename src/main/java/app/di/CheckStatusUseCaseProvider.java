package app.di;

import guard.ProviderGuard;
import com.zennevia.myallianz.architecture.usecase.app.CheckStatusUseCase;
import provision.InstanceSource;

/**
 * Holds the AppComponent and defers to it on every get(). Whether the use case is shared is up to
 * the component.
 */
public final class CheckStatusUseCaseProvider implements InstanceSource<CheckStatusUseCase> {
  private final UseCaseModule component;

  public CheckStatusUseCaseProvider(UseCaseModule component) {
    this.component = component;
  }

  @Override
  public CheckStatusUseCase get() {
    return provideCheckStatusUseCase(component);
  }

  public static CheckStatusUseCaseProvider create(UseCaseModule component) {
    return new CheckStatusUseCaseProvider(component);
  }

  public static CheckStatusUseCase provideCheckStatusUseCase(UseCaseModule component) {
    return ProviderGuard.checkNotNull(component.provideUseCaseLowerZ());
  }
}
