package app.di;

import app.usecase.ClaimsListUseCase;
import dagger.internal.Preconditions;

/**
 * Supplies ClaimsListUseCase through ComponentEModule.provideG. Each get() calls the module again
 * and keeps nothing.
 */
public final class ProvideRepositoryCFactory implements dagger.internal.Factory<ClaimsListUseCase> {
  private final ComponentEModule module;

  public ProvideRepositoryCFactory(ComponentEModule module) {
    this.module = module;
  }

  public static ProvideRepositoryCFactory create(ComponentEModule module) {
    return new ProvideRepositoryCFactory(module);
  }

  public static ClaimsListUseCase provideValue(ComponentEModule instance) {
    return Preconditions.checkNotNull(instance.provideG());
  }

  @Override
  public ClaimsListUseCase get() {
    return provideValue(module);
  }
}
