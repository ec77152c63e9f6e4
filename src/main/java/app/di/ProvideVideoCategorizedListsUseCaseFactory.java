/*
 * Produces VideoCategorizedListsUseCase for the object graph. The constructor and create() store
 * the module, and the static provideValue does the actual work, so get() and direct callers reach
 * the same module method.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import videos.VideoCategorizedListsUseCase;

/**
 * Supplies VideoCategorizedListsUseCase through VideoCategoryModule.provideVideoCategorizedListsUseCase. Each get() delegates to the module,
 * and nothing is cached here.
 */
public final class ProvideVideoCategorizedListsUseCaseFactory implements Factory<VideoCategorizedListsUseCase> {
  private final VideoCategoryModule module;

  public ProvideVideoCategorizedListsUseCaseFactory(VideoCategoryModule module) {
    this.module = module;
  }

  public static ProvideVideoCategorizedListsUseCaseFactory create(VideoCategoryModule module) {
    return new ProvideVideoCategorizedListsUseCaseFactory(module);
  }

  public static VideoCategorizedListsUseCase provideValue(VideoCategoryModule instance) {
    // If the module method returns null, checkNotNull throws NullPointerException here rather than
    // passing null on to the caller.
    return Preconditions.checkNotNull(instance.provideVideoCategorizedListsUseCase());
  }

  @Override
  public VideoCategorizedListsUseCase get() {
    return provideValue(module);
  }
}
