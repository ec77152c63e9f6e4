/*
 * Supplies UpgradeMasterRegistrationUseCase by delegating each get() to
 * RepositoryFactory.newUpgradeMasterRegistrationUseCase(). That method builds a new use case
 * around the Analytics2 repository every time, so consumers never share an instance.
 */
package app.di;

import dagger.internal.Preconditions;
import app.upgrade.UpgradeMasterRegistrationUseCase;
import javax.inject.Provider;

public final class UpgradeMasterRegistrationUseCaseProvider implements Provider<UpgradeMasterRegistrationUseCase> {
  private final RepositoryFactory factory;

  /**
   * The factory is stored unchecked. A null factory only fails when get() is first called.
   */
  public UpgradeMasterRegistrationUseCaseProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public UpgradeMasterRegistrationUseCase get() {
    return provideUpgradeMasterRegistrationUseCase(factory);
  }

  public static UpgradeMasterRegistrationUseCaseProvider create(RepositoryFactory factory) {
    return new UpgradeMasterRegistrationUseCaseProvider(factory);
  }

  public static UpgradeMasterRegistrationUseCase provideUpgradeMasterRegistrationUseCase(RepositoryFactory instance) {
    // The static path behaves like get(). A null factory result throws NullPointerException.
    return Preconditions.checkNotNull(instance.newUpgradeMasterRegistrationUseCase());
  }
}
