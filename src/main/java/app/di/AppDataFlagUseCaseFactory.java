/*
 * Wraps UseCaseModule's provideUseCaseM as a Dagger Factory for AppDataFlagUseCase. get()
 * delegates to the static provide, which is the one place the null check happens.
 */
package app.di;

import com.zennevia.myallianz.architecture.usecase.app.AppDataFlagUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class AppDataFlagUseCaseFactory implements Factory<AppDataFlagUseCase> {
  private final UseCaseModule component;

  public AppDataFlagUseCaseFactory(UseCaseModule component) {
    this.component = component;
  }

  public static AppDataFlagUseCaseFactory create(UseCaseModule component) {
    return new AppDataFlagUseCaseFactory(component);
  }

  public static AppDataFlagUseCase provide(UseCaseModule component) {
    // A null from provideUseCaseM fails here with a NullPointerException rather than reaching the
    // consumer.
    return checkNotNull(component.provideUseCaseM());
  }

  @Override
  public AppDataFlagUseCase get() {
    return provide(component);
  }
}
