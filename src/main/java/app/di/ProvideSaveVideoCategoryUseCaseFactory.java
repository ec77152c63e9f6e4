/*
 * Produces SaveVideoCategoryUseCase for the object graph. create() and the constructor only keep
 * the module, and provideValue lets a caller get the value without holding a factory.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import videos.SaveVideoCategoryUseCase;

/**
 * Supplies SaveVideoCategoryUseCase through VideoCategoryModule.provideSaveVideoCategoryUseCase. Each get() delegates to the module,
 * and nothing is cached here.
 */
public final class ProvideSaveVideoCategoryUseCaseFactory implements Factory<SaveVideoCategoryUseCase> {
  private final VideoCategoryModule module;

  public ProvideSaveVideoCategoryUseCaseFactory(VideoCategoryModule module) {
    this.module = module;
  }

  public static ProvideSaveVideoCategoryUseCaseFactory create(VideoCategoryModule module) {
    return new ProvideSaveVideoCategoryUseCaseFactory(module);
  }

  public static SaveVideoCategoryUseCase provideValue(VideoCategoryModule instance) {
    // checkNotNull throws NullPointerException if the module returns null, so get() never hands
    // out null.
    return Preconditions.checkNotNull(instance.provideSaveVideoCategoryUseCase());
  }

  @Override
  public SaveVideoCategoryUseCase get() {
    return provideValue(module);
  }
}
