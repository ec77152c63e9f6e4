package app.di;

import dagger.internal.Preconditions;
import app.usecase3.GetPersonalDataUseCase;
import javax.inject.Provider;

/**
 * Stores the module unchecked. A null PolicyModule only fails at the first get(), with a
 * NullPointerException on the create call.
 */
public final class GetPersonalDataUseCaseProvider implements Provider<GetPersonalDataUseCase> {
  private final PolicyModule module;

  public GetPersonalDataUseCaseProvider(PolicyModule module) {
    this.module = module;
  }

  @Override
  public GetPersonalDataUseCase get() {
    return provideGetPersonalDataUseCase(module);
  }

  public static GetPersonalDataUseCaseProvider create(PolicyModule module) {
    return new GetPersonalDataUseCaseProvider(module);
  }

  public static GetPersonalDataUseCase provideGetPersonalDataUseCase(PolicyModule instance) {
    return Preconditions.checkNotNull(instance.createGetPersonalDataUseCase());
  }
}
