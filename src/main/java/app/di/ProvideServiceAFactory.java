/*
 * Supplies a VideosUseCase from VideoCategoryModule.provideVideosUseCase, asking the module again
 * for every get.
 */
package app.di;

import app.usecase4.VideosUseCase;
import dagger.internal.Preconditions;

public final class ProvideServiceAFactory implements dagger.internal.Factory<VideosUseCase> {
  private final VideoCategoryModule module;

  public ProvideServiceAFactory(VideoCategoryModule module) {
    this.module = module;
  }

  public static ProvideServiceAFactory create(VideoCategoryModule module) {
    return new ProvideServiceAFactory(module);
  }

  /**
   * A null module result fails in checkNotNull rather than reaching callers.
   */
  public static VideosUseCase provideValue(VideoCategoryModule instance) {
    return Preconditions.checkNotNull(instance.provideVideosUseCase());
  }

  @Override
  public VideosUseCase get() {
    return provideValue(module);
  }
}
