/*
 * Supplies a LoadUseCaseDraft by calling ServiceFactory.newLoadUseCaseDraft on each get, with no
 * caching.
 */
package app.di;

import app.usecase3.LoadUseCaseDraft;
import dagger.internal.Preconditions;

public final class ProvideDataTFactory implements dagger.internal.Factory<LoadUseCaseDraft> {
  private final ServiceFactory module;

  public ProvideDataTFactory(ServiceFactory module) {
    this.module = module;
  }

  public static ProvideDataTFactory create(ServiceFactory module) {
    return new ProvideDataTFactory(module);
  }

  /**
   * checkNotNull makes a null from the module fail here instead of reaching the caller.
   */
  public static LoadUseCaseDraft provideValue(ServiceFactory instance) {
    return Preconditions.checkNotNull(instance.newLoadUseCaseDraft());
  }

  @Override
  public LoadUseCaseDraft get() {
    return provideValue(module);
  }
}
