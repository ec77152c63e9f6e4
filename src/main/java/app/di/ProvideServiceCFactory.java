package app.di;

import app.media.MediaListUseCase;
import R5.b_2;

/**
 * Supplies MediaListUseCase through ComponentIModule.provideMediaListUseCase. Every get()
 * delegates to the module again.
 */
public final class ProvideServiceCFactory implements s6.a_2<MediaListUseCase> {
  private final ComponentIModule module;

  public ProvideServiceCFactory(ComponentIModule module) {
    this.module = module;
  }

  public static ProvideServiceCFactory create(ComponentIModule module) {
    return new ProvideServiceCFactory(module);
  }

  public static MediaListUseCase provideValue(ComponentIModule instance) {
    return b_2.c(instance.provideMediaListUseCase());
  }

  @Override
  public MediaListUseCase get() {
    return provideValue(module);
  }
}
