package app.di;

import app.loader.AppDataLoader;
import s6.a_2;
import R5.b_2;

/**
 * Supplies AppDataLoader from UseCaseModule. Every get() calls provideAppDataLoader again, as
 * nothing is cached.
 */
public final class UseCaseFFactory implements a_2<AppDataLoader> {
  private final UseCaseModule component;

  public UseCaseFFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseFFactory create(UseCaseModule component) {
    return new UseCaseFFactory(component);
  }

  public static AppDataLoader provideUseCaseF(UseCaseModule component) {
    return b_2.c(component.provideUseCaseLowerF());
  }

  @Override
  public AppDataLoader get() {
    return provideUseCaseF(component);
  }
}
