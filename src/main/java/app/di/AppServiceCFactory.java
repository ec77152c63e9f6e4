/*
 * Supplies AssignmentLoader from UseCaseModule through provideUseCaseLowerC0. No instance is kept
 * between get() calls.
 */
package app.di;

import app.loader.AssignmentLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppServiceCFactory implements Factory<AssignmentLoader> {
  private final UseCaseModule component;

  public AppServiceCFactory(UseCaseModule component) {
    this.component = component;
  }

  public static AppServiceCFactory create(UseCaseModule component) {
    return new AppServiceCFactory(component);
  }

  public static AssignmentLoader provideAppServiceC(UseCaseModule component) {
    // This uses provideUseCaseLowerC0, distinct from provideUseCaseLowerC used by UseCaseCFactory.
    // A null result raises NullPointerException.
    return Preconditions.checkNotNull(component.provideUseCaseLowerC0());
  }

  @Override
  public AssignmentLoader get() {
    return provideAppServiceC(component);
  }
}
