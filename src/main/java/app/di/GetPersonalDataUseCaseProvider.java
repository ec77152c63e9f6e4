/*
 * Provides GetPersonalDataUseCase by forwarding each get() to
 * GeofencingModule.getGetPersonalDataUseCase(). The provider keeps only the module, so instance
 * reuse is decided by that method.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase3.GetPersonalDataUseCase;
import javax.inject.Provider;

public final class GetPersonalDataUseCaseProvider implements Provider<GetPersonalDataUseCase> {
  private final GeofencingModule module;

  public GetPersonalDataUseCaseProvider(GeofencingModule module) {
    this.module = module;
  }

  @Override
  public GetPersonalDataUseCase get() {
    return provideGetPersonalDataUseCase(module);
  }

  public static GetPersonalDataUseCaseProvider create(GeofencingModule module) {
    return new GetPersonalDataUseCaseProvider(module);
  }

  public static GetPersonalDataUseCase provideGetPersonalDataUseCase(GeofencingModule instance) {
    // A null from getGetPersonalDataUseCase() makes checkNotNull throw NullPointerException
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.getGetPersonalDataUseCase());
  }
}
