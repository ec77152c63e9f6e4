package app.di;

import app.media.MediaDetailUseCase;
import R5.b_2;

/**
 * Supplies MediaDetailUseCase through ComponentIModule.provideMediaDetailUseCase. Each get()
 * delegates to the module again.
 */
public final class ProvideServiceDFactory implements s6.a_2<MediaDetailUseCase> {
  private final ComponentIModule module;

  public ProvideServiceDFactory(ComponentIModule module) {
    this.module = module;
  }

  public static ProvideServiceDFactory create(ComponentIModule module) {
    return new ProvideServiceDFactory(module);
  }

  public static MediaDetailUseCase provideValue(ComponentIModule instance) {
    return b_2.c(instance.provideMediaDetailUseCase());
  }

  @Override
  public MediaDetailUseCase get() {
    return provideValue(module);
  }
}
