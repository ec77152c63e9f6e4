/*
 * Supplies a SaveFleetListUseCase through UseCaseModule.provideHelperY, which builds a new
 * instance with no arguments on each call.
 */
package app.di;

import app.usecase7.SaveFleetListUseCase;
import dagger.internal.Preconditions;

public final class ProvideHelperYFactory implements dagger.internal.Factory<SaveFleetListUseCase> {
  private final UseCaseModule module;

  public ProvideHelperYFactory(UseCaseModule module) {
    this.module = module;
  }

  public static ProvideHelperYFactory create(UseCaseModule module) {
    return new ProvideHelperYFactory(module);
  }

  /**
   * Wraps the module call in checkNotNull, so get either returns an instance or throws.
   */
  public static SaveFleetListUseCase provideValue(UseCaseModule instance) {
    return Preconditions.checkNotNull(instance.provideHelperY());
  }

  @Override
  public SaveFleetListUseCase get() {
    return provideValue(module);
  }
}
