package app.di;

import guard.ProviderGuard;
import com.zennevia.myallianz.architecture.usecase.app.ReportListUseCase;
import provision.InstanceSource;

/**
 * Wraps AppComponent.createReportListUseCase as an InstanceSource. create() and the constructor
 * are interchangeable, and neither checks the component.
 */
public final class ReportListUseCaseProvider implements InstanceSource<ReportListUseCase> {
  private final UseCaseModule component;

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
    return ProviderGuard.checkNotNull(component.provideUseCaseB());
  }
}
