package app.di;

import app.event.DataStatusLoader;
import s6.a_2;
import R5.b_2;

/**
 * Supplies DataStatusLoader from UseCaseModule. Each get() calls provideDataStatusLoader again,
 * since nothing is cached.
 */
public final class UseCaseJFactory implements a_2<DataStatusLoader> {
  private final UseCaseModule component;

  public UseCaseJFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseJFactory create(UseCaseModule component) {
    return new UseCaseJFactory(component);
  }

  public static DataStatusLoader provideUseCaseJ(UseCaseModule component) {
    return b_2.c(component.provideServiceJ());
  }

  @Override
  public DataStatusLoader get() {
    return provideUseCaseJ(component);
  }
}
