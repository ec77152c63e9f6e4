/*
 * Wraps UseCaseModule.provideUseCaseT as a Dagger Factory for SaveReportIdentifier. get() passes
 * the stored module to the static provide, which throws a NullPointerException on a null result.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveReportIdentifier;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SaveReportIdentifierFactory implements Factory<SaveReportIdentifier> {
  private final UseCaseModule component;

  public SaveReportIdentifierFactory(UseCaseModule component) {
    this.component = component;
  }

  public static SaveReportIdentifierFactory create(UseCaseModule component) {
    return new SaveReportIdentifierFactory(component);
  }

  public static SaveReportIdentifier provide(UseCaseModule component) {
    return checkNotNull(component.provideUseCaseT());
  }

  @Override
  public SaveReportIdentifier get() {
    return provide(component);
  }
}
