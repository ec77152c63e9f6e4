/*
 * Provides UserPoliciesUseCase by calling GeofencingModule.getUserPoliciesUseCase() on every
 * get(). get() and the static provideUserPoliciesUseCase share that single path, and the
 * provider's only state is the module.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase4.UserPoliciesUseCase;
import javax.inject.Provider;

/**
 * Thin Provider over PolicyModule.createUserPoliciesUseCase. Any reuse of instances is
 * decided by the module, not here.
 */
public final class UserPoliciesUseCaseProvider implements Provider<UserPoliciesUseCase> {
  private final GeofencingModule module;

  /**
   * Stored without a null check. A null module fails later, inside get().
   */
  public UserPoliciesUseCaseProvider(GeofencingModule module) {
    this.module = module;
  }

  @Override
  public UserPoliciesUseCase get() {
    return provideUserPoliciesUseCase(module);
  }

  public static UserPoliciesUseCaseProvider create(GeofencingModule module) {
    return new UserPoliciesUseCaseProvider(module);
  }

  public static UserPoliciesUseCase provideUserPoliciesUseCase(GeofencingModule instance) {
    // checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.getUserPoliciesUseCase());
  }
}
