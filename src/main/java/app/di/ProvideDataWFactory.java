/*
 * Supplies a SetActiveNotificationUseCase through ServiceFactory.newSetActiveNotificationUseCase,
 * invoked anew on every get with nothing kept between calls.
 */
package app.di;

import app.geofencing.SetActiveNotificationUseCase;
import dagger.internal.Preconditions;

public final class ProvideDataWFactory implements dagger.internal.Factory<SetActiveNotificationUseCase> {
  private final ServiceFactory module;

  public ProvideDataWFactory(ServiceFactory module) {
    this.module = module;
  }

  public static ProvideDataWFactory create(ServiceFactory module) {
    return new ProvideDataWFactory(module);
  }

  /**
   * checkNotNull converts a null module result into an exception at this point.
   */
  public static SetActiveNotificationUseCase provideValue(ServiceFactory instance) {
    return Preconditions.checkNotNull(instance.newSetActiveNotificationUseCase());
  }

  @Override
  public SetActiveNotificationUseCase get() {
    return provideValue(module);
  }
}
