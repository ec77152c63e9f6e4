/*
 * Supplies DataStatusLoader from UseCaseModule. Each get() calls the module again, with nothing
 * cached.
 */
package app.di;

import app.event.DataStatusLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseJFactory implements Factory<DataStatusLoader> {
  private final UseCaseModule component;

  public UseCaseJFactory(UseCaseModule component) {
    this.component = component;
  }

  public static UseCaseJFactory create(UseCaseModule component) {
    return new UseCaseJFactory(component);
  }

  public static DataStatusLoader provideUseCaseJ(UseCaseModule component) {
    // This calls provideServiceJ rather than a provideUseCaseLower method. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(component.provideServiceJ());
  }

  @Override
  public DataStatusLoader get() {
    return provideUseCaseJ(component);
  }
}
