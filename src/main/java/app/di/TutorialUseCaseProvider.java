/*
 * Supplies TutorialUseCase to injection sites by calling provideUseCaseLowerY() on the
 * UseCaseModule held by the provider. get() and the static provideTutorialUseCase follow the same
 * path.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zennevia.myallianz.architecture.usecase.app.TutorialUseCase;
import javax.inject.Provider;

/**
 * Adapts AppComponent to Provider. Nothing is cached, so every get() calls
 * createTutorialUseCase again.
 */
public final class TutorialUseCaseProvider implements Provider<TutorialUseCase> {
  private final UseCaseModule component;

  public TutorialUseCaseProvider(UseCaseModule component) {
    this.component = component;
  }

  @Override
  public TutorialUseCase get() {
    return provideTutorialUseCase(component);
  }

  /**
   * Static factory equal to the constructor. The module it receives is the one every later get()
   * queries.
   */
  public static TutorialUseCaseProvider create(UseCaseModule component) {
    return new TutorialUseCaseProvider(component);
  }

  public static TutorialUseCase provideTutorialUseCase(UseCaseModule component) {
    // checkNotNull throws NullPointerException if provideUseCaseLowerY() returns null.
    return Preconditions.checkNotNull(component.provideUseCaseLowerY());
  }
}
