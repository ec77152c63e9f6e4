/*
 * Makes UseCaseModule.provideUseCaseN available as a Dagger Factory for SaveGcmDataUseCase. get()
 * routes through the static provide, which throws a NullPointerException when the module returns
 * null.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.SaveGcmDataUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SaveGcmDataUseCaseFactory implements Factory<SaveGcmDataUseCase> {
  private final UseCaseModule component;

  public SaveGcmDataUseCaseFactory(UseCaseModule component) {
    this.component = component;
  }

  public static SaveGcmDataUseCaseFactory create(UseCaseModule component) {
    return new SaveGcmDataUseCaseFactory(component);
  }

  public static SaveGcmDataUseCase provide(UseCaseModule component) {
    return checkNotNull(component.provideUseCaseN());
  }

  @Override
  public SaveGcmDataUseCase get() {
    return provide(component);
  }
}
