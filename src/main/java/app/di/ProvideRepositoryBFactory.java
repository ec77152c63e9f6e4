package app.di;

import app.usecase.IncidentDetailUseCase;
import dagger.internal.Preconditions;

/**
 * Supplies IncidentDetailUseCase through ComponentEModule.provideF. Every get() calls the module
 * again and keeps no instance of its own.
 */
public final class ProvideRepositoryBFactory implements dagger.internal.Factory<IncidentDetailUseCase> {
  private final ComponentEModule module;

  public ProvideRepositoryBFactory(ComponentEModule module) {
    this.module = module;
  }

  public static ProvideRepositoryBFactory create(ComponentEModule module) {
    return new ProvideRepositoryBFactory(module);
  }

  public static IncidentDetailUseCase provideValue(ComponentEModule instance) {
    return Preconditions.checkNotNull(instance.provideF());
  }

  @Override
  public IncidentDetailUseCase get() {
    return provideValue(module);
  }
}
