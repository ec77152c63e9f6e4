/*
 * Wraps UseCaseModule.provideUseCaseA() as a Provider of LicensesUseCase. Every get() repeats the
 * call, and the module decides whether the same object comes back.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zennevia.myallianz.architecture.usecase.app.LicensesUseCase;
import javax.inject.Provider;

public final class LicensesUseCaseProvider implements Provider<LicensesUseCase> {
  private final UseCaseModule component;

  public LicensesUseCaseProvider(UseCaseModule component) {
    this.component = component;
  }

  @Override
  public LicensesUseCase get() {
    return provideLicensesUseCase(component);
  }

  public static LicensesUseCaseProvider create(UseCaseModule component) {
    return new LicensesUseCaseProvider(component);
  }

  public static LicensesUseCase provideLicensesUseCase(UseCaseModule component) {
    // checkNotNull throws NullPointerException if provideUseCaseA() yields null.
    return Preconditions.checkNotNull(component.provideUseCaseA());
  }
}
