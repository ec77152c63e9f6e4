/*
 * Supplies a SaveSospensioneRca from ServiceFactory.newSaveSospensioneRca, asking the module again
 * on every get.
 */
package app.di;

import app.usecase3.SaveSospensioneRca;
import dagger.internal.Preconditions;

public final class ProvideDataUFactory implements dagger.internal.Factory<SaveSospensioneRca> {
  private final ServiceFactory module;

  public ProvideDataUFactory(ServiceFactory module) {
    this.module = module;
  }

  public static ProvideDataUFactory create(ServiceFactory module) {
    return new ProvideDataUFactory(module);
  }

  /**
   * A null from the module is rejected by checkNotNull rather than returned.
   */
  public static SaveSospensioneRca provideValue(ServiceFactory instance) {
    return Preconditions.checkNotNull(instance.newSaveSospensioneRca());
  }

  @Override
  public SaveSospensioneRca get() {
    return provideValue(module);
  }
}
