/*
 * Exposes UseCaseModule.provideUseCaseK as a Dagger Factory for DecommissioningShownUseCase. get()
 * forwards the held module to the static provide, which null-checks the result.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.DecommissioningShownUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class DecommissioningShownUseCaseFactory implements Factory<DecommissioningShownUseCase> {
  /**
   * Kept for the factory's lifetime. Every get() returns to it, so this class memoizes nothing.
   */
  private final UseCaseModule component;

  public DecommissioningShownUseCaseFactory(UseCaseModule component) {
    this.component = component;
  }

  public static DecommissioningShownUseCaseFactory create(UseCaseModule component) {
    return new DecommissioningShownUseCaseFactory(component);
  }

  public static DecommissioningShownUseCase provide(UseCaseModule component) {
    return checkNotNull(component.provideUseCaseK());
  }

  @Override
  public DecommissioningShownUseCase get() {
    return provide(component);
  }
}
