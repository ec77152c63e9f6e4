/*
 * Supplies PlaceDetailUseCase through ServiceFactory.newPlaceDetailUseCase(), called on every
 * get(). The factory builds a fresh use case each time, so no instance is shared.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase3.PlaceDetailUseCase;
import javax.inject.Provider;

public final class PlaceDetailUseCaseProvider implements Provider<PlaceDetailUseCase> {
  private final ServiceFactory factory;

  public PlaceDetailUseCaseProvider(ServiceFactory factory) {
    this.factory = factory;
  }

  @Override
  public PlaceDetailUseCase get() {
    return providePlaceDetailUseCase(factory);
  }

  public static PlaceDetailUseCaseProvider create(ServiceFactory factory) {
    return new PlaceDetailUseCaseProvider(factory);
  }

  public static PlaceDetailUseCase providePlaceDetailUseCase(ServiceFactory instance) {
    // get() delegates here. checkNotNull throws NullPointerException on a null factory result.
    return Preconditions.checkNotNull(instance.newPlaceDetailUseCase());
  }
}
