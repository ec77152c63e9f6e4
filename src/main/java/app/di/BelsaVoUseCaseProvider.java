package app.di;

import dagger.internal.Preconditions;
import com.zennevia.myallianz.architecture.usecase.app.BelsaVoUseCase;
import javax.inject.Provider;

/**
 * Obtains BelsaVoUseCase from AppComponent on every get(). The provider adds no caching or
 * state beyond the component reference.
 */
public final class BelsaVoUseCaseProvider implements Provider<BelsaVoUseCase> {
  private final UseCaseModule component;

  public BelsaVoUseCaseProvider(UseCaseModule component) {
    this.component = component;
  }

  @Override
  public BelsaVoUseCase get() {
    return provideBelsaVoUseCase(component);
  }

  public static BelsaVoUseCaseProvider create(UseCaseModule component) {
    return new BelsaVoUseCaseProvider(component);
  }

  public static BelsaVoUseCase provideBelsaVoUseCase(UseCaseModule component) {
    return Preconditions.checkNotNull(component.provideUseCaseI());
  }
}
