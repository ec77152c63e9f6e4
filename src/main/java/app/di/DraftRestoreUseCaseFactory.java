/*
 * Makes ServiceFactory.newDraftRestoreUseCase available as a Dagger Factory for
 * DraftRestoreUseCase. get() routes through the static provide, which throws a
 * NullPointerException on a null result.
 */
package app.di;

import app.usecase3.DraftRestoreUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class DraftRestoreUseCaseFactory implements Factory<DraftRestoreUseCase> {
  private final ServiceFactory component;

  public DraftRestoreUseCaseFactory(ServiceFactory component) {
    this.component = component;
  }

  public static DraftRestoreUseCaseFactory create(ServiceFactory component) {
    return new DraftRestoreUseCaseFactory(component);
  }

  public static DraftRestoreUseCase provide(ServiceFactory component) {
    return checkNotNull(component.newDraftRestoreUseCase());
  }

  @Override
  public DraftRestoreUseCase get() {
    return provide(component);
  }
}
