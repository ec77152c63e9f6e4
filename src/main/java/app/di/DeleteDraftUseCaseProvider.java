package app.di;

import guard.ProviderGuard;
import app.usecase3.DeleteDraftUseCase;
import provision.InstanceSource;

public final class DeleteDraftUseCaseProvider implements InstanceSource<DeleteDraftUseCase> {
  private final ServiceFactory factory;

  public DeleteDraftUseCaseProvider(ServiceFactory factory) {
    this.factory = factory;
  }

  @Override
  public DeleteDraftUseCase get() {
    return provideDeleteDraftUseCase(factory);
  }

  public static DeleteDraftUseCaseProvider create(ServiceFactory factory) {
    return new DeleteDraftUseCaseProvider(factory);
  }

  /**
   * Builds through ServiceFactory on every call, so each caller gets a new DeleteDraftUseCase
   * bound to the current data source.
   */
  public static DeleteDraftUseCase provideDeleteDraftUseCase(ServiceFactory instance) {
    return ProviderGuard.checkNotNull(instance.newDeleteDraftUseCase());
  }
}
