package app.di;

import dagger.internal.Preconditions;
import app.usecase3.RetrieveQuavaTraUseCase;
import javax.inject.Provider;

/**
 * Delegates to PolicyModule on each get(). The module is stored without a null check, so a missing
 * module only shows up when the use case is first requested.
 */
public final class RetrieveQuavaTraUseCaseProvider implements Provider<RetrieveQuavaTraUseCase> {
  private final GeofencingModule module;

  public RetrieveQuavaTraUseCaseProvider(GeofencingModule module) {
    this.module = module;
  }

  @Override
  public RetrieveQuavaTraUseCase get() {
    return provideRetrieveQuavaTraUseCase(module);
  }

  public static RetrieveQuavaTraUseCaseProvider create(GeofencingModule module) {
    return new RetrieveQuavaTraUseCaseProvider(module);
  }

  public static RetrieveQuavaTraUseCase provideRetrieveQuavaTraUseCase(GeofencingModule instance) {
    return Preconditions.checkNotNull(instance.getRetrieveQuavaTraUseCase());
  }
}
