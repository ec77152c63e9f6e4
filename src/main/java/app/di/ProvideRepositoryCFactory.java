/*
 * Supplies a ClaimsListUseCase by calling ClaimsModule.provideClaimsListUseCase on each get,
 * without caching the result.
 */
package app.di;

import app.usecase.ClaimsListUseCase;
import dagger.internal.Preconditions;

public final class ProvideRepositoryCFactory implements dagger.internal.Factory<ClaimsListUseCase> {
  private final ClaimsModule module;

  public ProvideRepositoryCFactory(ClaimsModule module) {
    this.module = module;
  }

  public static ProvideRepositoryCFactory create(ClaimsModule module) {
    return new ProvideRepositoryCFactory(module);
  }

  /**
   * checkNotNull ensures a null from the module surfaces as an exception here.
   */
  public static ClaimsListUseCase provideValue(ClaimsModule instance) {
    return Preconditions.checkNotNull(instance.provideClaimsListUseCase());
  }

  @Override
  public ClaimsListUseCase get() {
    return provideValue(module);
  }
}
