package app.di;

import dagger.internal.Preconditions;
import app.usecase4.UserPoliciesUseCase;
import javax.inject.Provider;

/**
 * Thin Provider over PolicyModule.createUserPoliciesUseCase. Any reuse of instances is
 * decided by the module, not here.
 */
public final class UserPoliciesUseCaseProvider implements Provider<UserPoliciesUseCase> {
  private final PolicyModule module;

  public UserPoliciesUseCaseProvider(PolicyModule module) {
    this.module = module;
  }

  @Override
  public UserPoliciesUseCase get() {
    return provideUserPoliciesUseCase(module);
  }

  public static UserPoliciesUseCaseProvider create(PolicyModule module) {
    return new UserPoliciesUseCaseProvider(module);
  }

  public static UserPoliciesUseCase provideUserPoliciesUseCase(PolicyModule instance) {
    return Preconditions.checkNotNull(instance.createUserPoliciesUseCase());
  }
}
