package app.di;

import app.media.MediaUseCase;
import R5.b_2;

/**
 * Supplies MediaUseCase through ComponentIModule.provideMediaUseCase. Each get() delegates to the
 * module again.
 */
public final class ProvideServiceBFactory implements s6.a_2<MediaUseCase> {
  private final ComponentIModule module;

  public ProvideServiceBFactory(ComponentIModule module) {
    this.module = module;
  }

  public static ProvideServiceBFactory create(ComponentIModule module) {
    return new ProvideServiceBFactory(module);
  }

  public static MediaUseCase provideValue(ComponentIModule instance) {
    return b_2.c(instance.provideMediaUseCase());
  }

  @Override
  public MediaUseCase get() {
    return provideValue(module);
  }
}
