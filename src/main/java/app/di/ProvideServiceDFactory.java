/*
 * Supplies a MediaDetailUseCase by delegating to ComponentIModule.provideMediaDetailUseCase once
 * per get, with nothing cached.
 */
package app.di;

import app.media.MediaDetailUseCase;
import dagger.internal.Preconditions;

public final class ProvideServiceDFactory implements dagger.internal.Factory<MediaDetailUseCase> {
  private final ComponentIModule module;

  public ProvideServiceDFactory(ComponentIModule module) {
    this.module = module;
  }

  public static ProvideServiceDFactory create(ComponentIModule module) {
    return new ProvideServiceDFactory(module);
  }

  /**
   * If the module yields null, checkNotNull throws at this point.
   */
  public static MediaDetailUseCase provideValue(ComponentIModule instance) {
    return Preconditions.checkNotNull(instance.provideMediaDetailUseCase());
  }

  @Override
  public MediaDetailUseCase get() {
    return provideValue(module);
  }
}
