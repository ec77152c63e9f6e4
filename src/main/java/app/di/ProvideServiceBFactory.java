/*
 * Supplies a MediaUseCase by calling ComponentIModule.provideMediaUseCase on each get; no instance
 * is kept.
 */
package app.di;

import app.media.MediaUseCase;
import dagger.internal.Preconditions;

public final class ProvideServiceBFactory implements dagger.internal.Factory<MediaUseCase> {
  private final ComponentIModule module;

  public ProvideServiceBFactory(ComponentIModule module) {
    this.module = module;
  }

  public static ProvideServiceBFactory create(ComponentIModule module) {
    return new ProvideServiceBFactory(module);
  }

  /**
   * checkNotNull turns a null from the module into an exception.
   */
  public static MediaUseCase provideValue(ComponentIModule instance) {
    return Preconditions.checkNotNull(instance.provideMediaUseCase());
  }

  @Override
  public MediaUseCase get() {
    return provideValue(module);
  }
}
