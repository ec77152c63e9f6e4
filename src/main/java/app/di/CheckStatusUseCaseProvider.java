/*
 * Wraps UseCaseModule.provideUseCaseLowerZ() as a Provider of CheckStatusUseCase. get() and the
 * static provideCheckStatusUseCase run the same delegation on each call, so any reuse of instances
 * is up to the module.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zennevia.myallianz.architecture.usecase.app.CheckStatusUseCase;
import javax.inject.Provider;

public final class CheckStatusUseCaseProvider implements Provider<CheckStatusUseCase> {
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
    // checkNotNull passes the module's value through unchanged and throws NullPointerException
    // only when it is null.
    return Preconditions.checkNotNull(component.provideUseCaseLowerZ());
  }
}
