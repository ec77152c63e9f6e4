/*
 * Adapts ErrorsDataFactory to javax.inject.Provider. Each get() calls newErrorsDataLoader(), which
 * builds a new loader, so callers never share one loader.
 */
package app.di;

import dagger.internal.Preconditions;
import app.errors2.ErrorsDataLoader;
import javax.inject.Provider;

public final class ErrorsDataLoaderProvider implements Provider<ErrorsDataLoader> {
  private final ErrorsDataFactory factory;

  public ErrorsDataLoaderProvider(ErrorsDataFactory factory) {
    this.factory = factory;
  }

  @Override
  public ErrorsDataLoader get() {
    return provideErrorsDataLoader(factory);
  }

  public static ErrorsDataLoaderProvider create(ErrorsDataFactory factory) {
    return new ErrorsDataLoaderProvider(factory);
  }

  public static ErrorsDataLoader provideErrorsDataLoader(ErrorsDataFactory instance) {
    // checkNotNull throws NullPointerException if the factory produces null instead of a loader.
    return Preconditions.checkNotNull(instance.newErrorsDataLoader());
  }
}
