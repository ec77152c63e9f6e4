/*
 * Exposes UseCaseModule.provideUseCaseL as a Dagger Factory for EvolvingShownUseCase. Each get()
 * calls through the static provide, which throws a NullPointerException when the module returns
 * null.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.EvolvingShownUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class EvolvingShownUseCaseFactory implements Factory<EvolvingShownUseCase> {
  private final UseCaseModule component;

  public EvolvingShownUseCaseFactory(UseCaseModule component) {
    this.component = component;
  }

  public static EvolvingShownUseCaseFactory create(UseCaseModule component) {
    return new EvolvingShownUseCaseFactory(component);
  }

  public static EvolvingShownUseCase provide(UseCaseModule component) {
    return checkNotNull(component.provideUseCaseL());
  }

  @Override
  public EvolvingShownUseCase get() {
    return provide(component);
  }
}
