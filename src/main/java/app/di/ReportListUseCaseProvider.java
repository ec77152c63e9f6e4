/*
 * Supplies ReportListUseCase by calling UseCaseModule.provideUseCaseB() on every get(). The
 * provider holds only the module, so whether repeated calls return one object depends on that
 * method.
 */
package app.di;

import dagger.internal.Preconditions;
import com.zennevia.myallianz.architecture.usecase.app.ReportListUseCase;
import javax.inject.Provider;

/**
 * Wraps AppComponent.createReportListUseCase as an Provider. create() and the constructor
 * are interchangeable, and neither checks the component.
 */
public final class ReportListUseCaseProvider implements Provider<ReportListUseCase> {
  private final UseCaseModule component;

  /**
   * No null check here, so a null module surfaces only when get() calls provideUseCaseB() on it.
   */
  public ReportListUseCaseProvider(UseCaseModule component) {
    this.component = component;
  }

  @Override
  public ReportListUseCase get() {
    return provideReportListUseCase(component);
  }

  public static ReportListUseCaseProvider create(UseCaseModule component) {
    return new ReportListUseCaseProvider(component);
  }

  public static ReportListUseCase provideReportListUseCase(UseCaseModule component) {
    // checkNotNull throws NullPointerException if provideUseCaseB() returns null.
    return Preconditions.checkNotNull(component.provideUseCaseB());
  }
}
