package app.di;

import dagger.internal.Preconditions;
import com.zennevia.myallianz.architecture.usecase.app.CheckStatusUseCase;
import javax.inject.Provider;

/**
 * Holds the AppComponent and defers to it on every get(). Whether the use case is shared is up to
 * the component.
 */
public final class CheckStatusUseCaseProvider implements Provider<CheckStatusUseCase> {
  private final AppComponent component;

  public CheckStatusUseCaseProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public CheckStatusUseCase get() {
    return provideCheckStatusUseCase(component);
  }

  public static CheckStatusUseCaseProvider create(AppComponent component) {
    return new CheckStatusUseCaseProvider(component);
  }

  public static CheckStatusUseCase provideCheckStatusUseCase(AppComponent component) {
    return Preconditions.checkNotNull(component.createCheckStatusUseCase());
  }
}
