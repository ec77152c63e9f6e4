package app.di;

import app.usecase3.SaveSospensioneRca;
import R5.b_2;

/**
 * Supplies SaveSospensioneRca through ServiceFactory.newServiceU. Nothing is cached here, so every
 * get() asks the module again.
 */
public final class ProvideDataUFactory implements s6.a_2<SaveSospensioneRca> {
  private final ServiceFactory module;

  public ProvideDataUFactory(ServiceFactory module) {
    this.module = module;
  }

  public static ProvideDataUFactory create(ServiceFactory module) {
    return new ProvideDataUFactory(module);
  }

  public static SaveSospensioneRca provideValue(ServiceFactory instance) {
    return b_2.c(instance.newSaveSospensioneRca());
  }

  @Override
  public SaveSospensioneRca get() {
    return provideValue(module);
  }
}
