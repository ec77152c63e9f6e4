package app.di;

import guard.ProviderGuard;
import com.zennevia.myallianz.architecture.usecase.app.ReportListUseCase;
import provision.InstanceSource;

/**
 * Wraps AppComponent.createReportListUseCase as an InstanceSource. create() and the constructor
 * are interchangeable, and neither checks the component.
 */
public final class ReportListUseCaseProvider implements InstanceSource<ReportListUseCase> {
  private final AppComponent component;

  public ReportListUseCaseProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public ReportListUseCase get() {
    return provideReportListUseCase(component);
  }

  public static ReportListUseCaseProvider create(AppComponent component) {
    return new ReportListUseCaseProvider(component);
  }

  public static ReportListUseCase provideReportListUseCase(AppComponent component) {
    return ProviderGuard.checkNotNull(component.createReportListUseCase());
  }
}
