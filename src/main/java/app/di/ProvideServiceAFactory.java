package app.di;

import app.usecase4.VideosUseCase;
import dagger.internal.Preconditions;

/**
 * Supplies VideosUseCase through ComponentIModule.provideR. Each get() delegates to the module,
 * and nothing is cached here.
 */
public final class ProvideServiceAFactory implements dagger.internal.Factory<VideosUseCase> {
  private final ComponentIModule module;

  public ProvideServiceAFactory(ComponentIModule module) {
    this.module = module;
  }

  public static ProvideServiceAFactory create(ComponentIModule module) {
    return new ProvideServiceAFactory(module);
  }

  public static VideosUseCase provideValue(ComponentIModule instance) {
    return Preconditions.checkNotNull(instance.provideR());
  }

  @Override
  public VideosUseCase get() {
    return provideValue(module);
  }
}
