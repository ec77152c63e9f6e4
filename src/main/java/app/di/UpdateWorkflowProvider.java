/*
 * Provides UpdateWorkflow through ServiceFactory.newUpdateWorkflow(), not the separate
 * UpdateWorkflowUseCase. Each get() constructs a new instance, since the factory caches nothing.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase3.UpdateWorkflow;
import javax.inject.Provider;

public final class UpdateWorkflowProvider implements Provider<UpdateWorkflow> {
  private final ServiceFactory factory;

  public UpdateWorkflowProvider(ServiceFactory factory) {
    this.factory = factory;
  }

  @Override
  public UpdateWorkflow get() {
    return provideUpdateWorkflow(factory);
  }

  public static UpdateWorkflowProvider create(ServiceFactory factory) {
    return new UpdateWorkflowProvider(factory);
  }

  public static UpdateWorkflow provideUpdateWorkflow(ServiceFactory instance) {
    // checkNotNull throws NullPointerException if the factory yields null.
    return Preconditions.checkNotNull(instance.newUpdateWorkflow());
  }
}
