/*
 * Supplies ModifyDigitalFlagEmailUseCase by delegating every get() to
 * RepositoryFactory.newModifyDigitalFlagEmailUseCase(). That method builds a new use case around
 * the Analytics2 repository each time, so no instance is cached.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase2.ModifyDigitalFlagEmailUseCase;
import javax.inject.Provider;

public final class ModifyDigitalFlagEmailUseCaseProvider implements Provider<ModifyDigitalFlagEmailUseCase> {
  private final RepositoryFactory factory;

  /**
   * Stores the factory unchecked. A null factory fails only when get() first runs.
   */
  public ModifyDigitalFlagEmailUseCaseProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public ModifyDigitalFlagEmailUseCase get() {
    return provideModifyDigitalFlagEmailUseCase(factory);
  }

  public static ModifyDigitalFlagEmailUseCaseProvider create(RepositoryFactory factory) {
    return new ModifyDigitalFlagEmailUseCaseProvider(factory);
  }

  public static ModifyDigitalFlagEmailUseCase provideModifyDigitalFlagEmailUseCase(RepositoryFactory instance) {
    // checkNotNull throws NullPointerException if the factory returns null.
    return Preconditions.checkNotNull(instance.newModifyDigitalFlagEmailUseCase());
  }
}
