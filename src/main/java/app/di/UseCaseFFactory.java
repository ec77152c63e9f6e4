/*
 * Supplies AppDataLoader from UseCaseModule.provideUseCaseLowerF. Each get() calls the module
 * again.
 */
package app.di;

import app.loader.AppDataLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseFFactory implements Factory<AppDataLoader> {
  private final UseCaseModule component;

  public UseCaseFFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseFFactory create(UseCaseModule component) {
    return new UseCaseFFactory(component);
  }

  public static AppDataLoader provideUseCaseF(UseCaseModule component) {
    // checkNotNull throws NullPointerException if provideUseCaseLowerF returns null.
    return Preconditions.checkNotNull(component.provideUseCaseLowerF());
  }

  @Override
  public AppDataLoader get() {
    return provideUseCaseF(component);
  }
}
