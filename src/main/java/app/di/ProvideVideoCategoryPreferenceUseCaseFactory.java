/*
 * Produces VideoCategoryPreferenceUseCase for the object graph. The module is stored once by the
 * constructor or create(), and every get() reaches it through the static provideValue, which
 * direct callers can also use without a factory.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import videos.VideoCategoryPreferenceUseCase;

/**
 * Supplies VideoCategoryPreferenceUseCase through VideoCategoryModule.provideVideoCategoryPreferenceUseCase. Each get() delegates to the module,
 * and nothing is cached here.
 */
public final class ProvideVideoCategoryPreferenceUseCaseFactory implements Factory<VideoCategoryPreferenceUseCase> {
  private final VideoCategoryModule module;

  public ProvideVideoCategoryPreferenceUseCaseFactory(VideoCategoryModule module) {
    this.module = module;
  }

  public static ProvideVideoCategoryPreferenceUseCaseFactory create(VideoCategoryModule module) {
    return new ProvideVideoCategoryPreferenceUseCaseFactory(module);
  }

  public static VideoCategoryPreferenceUseCase provideValue(VideoCategoryModule instance) {
    // A null from the module makes checkNotNull throw NullPointerException, so every caller
    // receives a non-null use case.
    return Preconditions.checkNotNull(instance.provideVideoCategoryPreferenceUseCase());
  }

  @Override
  public VideoCategoryPreferenceUseCase get() {
    return provideValue(module);
  }
}
