package app.di;

import dagger.internal.Preconditions;
import com.zennevia.myallianz.architecture.usecase.app.ReportListUseCase;
import javax.inject.Provider;

/**
 * Wraps AppComponent.createReportListUseCase as an Provider. create() and the constructor
 * are interchangeable, and neither checks the component.
 */
public final class ReportListUseCaseProvider implements Provider<ReportListUseCase> {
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
    return Preconditions.checkNotNull(component.createReportListUseCase());
  }
}
