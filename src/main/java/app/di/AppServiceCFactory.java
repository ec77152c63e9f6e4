package app.di;

import app.loader.AssignmentLoader;
import s6.a_2;
import R5.b_2;

/**
 * Supplies AssignmentLoader from UseCaseModule. Every get() calls provideAssignmentLoader again,
 * since nothing is kept.
 */
public final class AppServiceCFactory implements a_2<AssignmentLoader> {
  private final UseCaseModule component;

  public AppServiceCFactory(UseCaseModule component) {
    this.component = component;
  }

  public static AppServiceCFactory create(UseCaseModule component) {
    return new AppServiceCFactory(component);
  }

  public static AssignmentLoader provideAppServiceC(UseCaseModule component) {
    return b_2.c(component.provideUseCaseLowerC0());
  }

  @Override
  public AssignmentLoader get() {
    return provideAppServiceC(component);
  }
}
