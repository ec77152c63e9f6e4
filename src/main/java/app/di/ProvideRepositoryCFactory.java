package app.di;

import app.usecase.ClaimsListUseCase;
import R5.b_2;

/**
 * Supplies ClaimsListUseCase through ComponentEModule.provideG. Each get() calls the module again
 * and keeps nothing.
 */
public final class ProvideRepositoryCFactory implements s6.a_2<ClaimsListUseCase> {
  private final ComponentEModule module;

  public ProvideRepositoryCFactory(ComponentEModule module) {
    this.module = module;
  }

  public static ProvideRepositoryCFactory create(ComponentEModule module) {
    return new ProvideRepositoryCFactory(module);
  }

  public static ClaimsListUseCase provideValue(ComponentEModule instance) {
    return b_2.c(instance.provideG());
  }

  @Override
  public ClaimsListUseCase get() {
    return provideValue(module);
  }
}
