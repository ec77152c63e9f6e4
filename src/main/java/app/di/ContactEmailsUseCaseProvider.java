package app.di;

import guard.ProviderGuard;
import app.usecase7.ContactEmailsUseCase;
import provision.InstanceSource;

public final class ContactEmailsUseCaseProvider implements InstanceSource<ContactEmailsUseCase> {
  private final RepositoryFactory factory;

  public ContactEmailsUseCaseProvider(RepositoryFactory factory) {
    this.factory = factory;
  }

  @Override
  public ContactEmailsUseCase get() {
    return provideContactEmailsUseCase(factory);
  }

  public static ContactEmailsUseCaseProvider create(RepositoryFactory factory) {
    return new ContactEmailsUseCaseProvider(factory);
  }

  /**
   * RepositoryFactory builds the use case with the data source current at this call, producing a
   * new object every time.
   */
  public static ContactEmailsUseCase provideContactEmailsUseCase(RepositoryFactory instance) {
    return ProviderGuard.checkNotNull(instance.newContactEmailsUseCase());
  }
}
