package app.di;

import dagger.internal.Preconditions;
import app.geofencing.GetPolicyUseCase;
import javax.inject.Provider;

/**
 * Supplies the app.geofencing GetPolicyUseCase through PolicyModule. No instance is held between
 * get() calls.
 */
public final class GetPolicyUseCaseProvider implements Provider<GetPolicyUseCase> {
  private final PolicyModule module;

  public GetPolicyUseCaseProvider(PolicyModule module) {
    this.module = module;
  }

  @Override
  public GetPolicyUseCase get() {
    return provideGetPolicyUseCase(module);
  }

  public static GetPolicyUseCaseProvider create(PolicyModule module) {
    return new GetPolicyUseCaseProvider(module);
  }

  public static GetPolicyUseCase provideGetPolicyUseCase(PolicyModule instance) {
    return Preconditions.checkNotNull(instance.createGetPolicyUseCase());
  }
}
