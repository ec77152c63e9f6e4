/*
 * Supplies the geofencing GetStatusUseCase through ServiceFactory.newGetStatusUseCase(). That
 * method constructs a new use case per call, so every get() hands out a separate instance.
 */
package app.di;

import dagger.internal.Preconditions;
import app.geofencing.GetStatusUseCase;
import javax.inject.Provider;

public final class GetStatusUseCaseProvider implements Provider<GetStatusUseCase> {
  private final ServiceFactory factory;

  public GetStatusUseCaseProvider(ServiceFactory factory) {
    this.factory = factory;
  }

  @Override
  public GetStatusUseCase get() {
    return provideGetStatusUseCase(factory);
  }

  public static GetStatusUseCaseProvider create(ServiceFactory factory) {
    return new GetStatusUseCaseProvider(factory);
  }

  public static GetStatusUseCase provideGetStatusUseCase(ServiceFactory instance) {
    // get() delegates here. checkNotNull throws NullPointerException if the factory returns null.
    return Preconditions.checkNotNull(instance.newGetStatusUseCase());
  }
}
