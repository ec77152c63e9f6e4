/*
 * Supplies an UpdateWorkflowUseCase by delegating to ServiceFactory.newUpdateWorkflowUseCase on
 * each get, without caching.
 */
package app.di;

import app.usecase3.UpdateWorkflowUseCase;
import dagger.internal.Preconditions;

public final class ProvideDataXFactory implements dagger.internal.Factory<UpdateWorkflowUseCase> {
  private final ServiceFactory module;

  public ProvideDataXFactory(ServiceFactory module) {
    this.module = module;
  }

  public static ProvideDataXFactory create(ServiceFactory module) {
    return new ProvideDataXFactory(module);
  }

  /**
   * If the module returns null, checkNotNull throws here instead of passing it on.
   */
  public static UpdateWorkflowUseCase provideValue(ServiceFactory instance) {
    return Preconditions.checkNotNull(instance.newUpdateWorkflowUseCase());
  }

  @Override
  public UpdateWorkflowUseCase get() {
    return provideValue(module);
  }
}
