package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveReportIdentifier;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Holds only the AppComponent; each get() calls provideSaveReportIdentifier again, so instance
 * reuse is up to the component.
 */
public final class SaveReportIdentifierFactory implements Factory<SaveReportIdentifier> {
  private final AppComponent component;

  public SaveReportIdentifierFactory(AppComponent component) {
    this.component = component;
  }

  public static SaveReportIdentifierFactory create(AppComponent component) {
    return new SaveReportIdentifierFactory(component);
  }

  public static SaveReportIdentifier provide(AppComponent component) {
    return checkNotNull(component.provideSaveReportIdentifier());
  }

  @Override
  public SaveReportIdentifier get() {
    return provide(component);
  }
}
