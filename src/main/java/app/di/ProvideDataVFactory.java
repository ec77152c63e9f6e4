/*
 * Supplies a SaveContactsEmailUseCase by calling ServiceFactory.newSaveContactsEmailUseCase once
 * per get; no instance is stored.
 */
package app.di;

import app.usecase3.SaveContactsEmailUseCase;
import dagger.internal.Preconditions;

public final class ProvideDataVFactory implements dagger.internal.Factory<SaveContactsEmailUseCase> {
  private final ServiceFactory module;

  public ProvideDataVFactory(ServiceFactory module) {
    this.module = module;
  }

  public static ProvideDataVFactory create(ServiceFactory module) {
    return new ProvideDataVFactory(module);
  }

  /**
   * Wrapping the call in checkNotNull means get either returns an instance or throws.
   */
  public static SaveContactsEmailUseCase provideValue(ServiceFactory instance) {
    return Preconditions.checkNotNull(instance.newSaveContactsEmailUseCase());
  }

  @Override
  public SaveContactsEmailUseCase get() {
    return provideValue(module);
  }
}
