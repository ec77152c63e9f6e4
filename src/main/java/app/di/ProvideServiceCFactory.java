/*
 * Supplies a MediaListUseCase through ComponentIModule.provideMediaListUseCase, invoked anew on
 * every get.
 */
package app.di;

import app.media.MediaListUseCase;
import dagger.internal.Preconditions;

public final class ProvideServiceCFactory implements dagger.internal.Factory<MediaListUseCase> {
  private final ComponentIModule module;

  public ProvideServiceCFactory(ComponentIModule module) {
    this.module = module;
  }

  public static ProvideServiceCFactory create(ComponentIModule module) {
    return new ProvideServiceCFactory(module);
  }

  /**
   * Get returns an instance or throws, since checkNotNull rejects null here.
   */
  public static MediaListUseCase provideValue(ComponentIModule instance) {
    return Preconditions.checkNotNull(instance.provideMediaListUseCase());
  }

  @Override
  public MediaListUseCase get() {
    return provideValue(module);
  }
}
