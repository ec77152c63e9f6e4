/*
 * Supplies an IncidentDetailUseCase from ClaimsModule.provideIncidentDetailUseCase, calling the
 * module once per get and storing nothing else.
 */
package app.di;

import app.usecase.IncidentDetailUseCase;
import dagger.internal.Preconditions;

public final class ProvideRepositoryBFactory implements dagger.internal.Factory<IncidentDetailUseCase> {
  private final ClaimsModule module;

  public ProvideRepositoryBFactory(ClaimsModule module) {
    this.module = module;
  }

  public static ProvideRepositoryBFactory create(ClaimsModule module) {
    return new ProvideRepositoryBFactory(module);
  }

  /**
   * A null from the module is rejected by checkNotNull instead of being passed to the caller.
   */
  public static IncidentDetailUseCase provideValue(ClaimsModule instance) {
    return Preconditions.checkNotNull(instance.provideIncidentDetailUseCase());
  }

  @Override
  public IncidentDetailUseCase get() {
    return provideValue(module);
  }
}
