/*
 * Provides VideosRequestUseCase by forwarding every get() to UseCaseModule.provideUseCaseC(). The
 * provider stores only the module and adds no caching, so instance reuse depends on the module.
 */
package app.di;

import dagger.internal.Preconditions;
import app.videos.VideosRequestUseCase;
import javax.inject.Provider;

/**
 * Adapts AppComponent to Provider.
 */
public final class VideosRequestUseCaseProvider implements Provider<VideosRequestUseCase> {
  private final UseCaseModule component;

  public VideosRequestUseCaseProvider(UseCaseModule component) {
    this.component = component;
  }

  @Override
  public VideosRequestUseCase get() {
    return provideVideosRequestUseCase(component);
  }

  public static VideosRequestUseCaseProvider create(UseCaseModule component) {
    return new VideosRequestUseCaseProvider(component);
  }

  public static VideosRequestUseCase provideVideosRequestUseCase(UseCaseModule component) {
    // A null from provideUseCaseC() makes checkNotNull throw NullPointerException, so injection
    // never receives null.
    return Preconditions.checkNotNull(component.provideUseCaseC());
  }
}
