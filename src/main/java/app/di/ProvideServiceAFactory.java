package app.di;

import app.usecase4.VideosUseCase;
import R5.b_2;

/**
 * Supplies VideosUseCase through ComponentIModule.provideR. Each get() delegates to the module,
 * and nothing is cached here.
 */
public final class ProvideServiceAFactory implements s6.a_2<VideosUseCase> {
  private final ComponentIModule module;

  public ProvideServiceAFactory(ComponentIModule module) {
    this.module = module;
  }

  public static ProvideServiceAFactory create(ComponentIModule module) {
    return new ProvideServiceAFactory(module);
  }

  public static VideosUseCase provideValue(ComponentIModule instance) {
    return b_2.c(instance.provideR());
  }

  @Override
  public VideosUseCase get() {
    return provideValue(module);
  }
}
