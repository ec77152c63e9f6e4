package app.di;

import guard.ProviderGuard;
import app.usecase4.UserPoliciesUseCase;
import provision.InstanceSource;

/**
 * Thin InstanceSource over PolicyModule.createUserPoliciesUseCase. Any reuse of instances is
 * decided by the module, not here.
 */
public final class UserPoliciesUseCaseProvider implements InstanceSource<UserPoliciesUseCase> {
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
    return ProviderGuard.checkNotNull(instance.createUserPoliciesUseCase());
  }
}
