/*
 * Provides ContactEmailsUseCase by calling RepositoryFactory.newContactEmailsUseCase() inside each
 * get(). That call builds a new use case around the Analytics2 repository every time, and the
 * provider holds only the factory.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase7.ContactEmailsUseCase;
import javax.inject.Provider;

public final class ContactEmailsUseCaseProvider implements Provider<ContactEmailsUseCase> {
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

  public static ContactEmailsUseCase provideContactEmailsUseCase(RepositoryFactory instance) {
    // get() routes here. checkNotNull throws NullPointerException if the factory returns null.
    return Preconditions.checkNotNull(instance.newContactEmailsUseCase());
  }
}
