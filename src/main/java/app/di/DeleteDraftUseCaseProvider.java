/*
 * Supplies DeleteDraftUseCase through ServiceFactory.newDeleteDraftUseCase(), called again by
 * every get(). The factory builds one object per call, so separate injections never share an
 * instance.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase3.DeleteDraftUseCase;
import javax.inject.Provider;

public final class DeleteDraftUseCaseProvider implements Provider<DeleteDraftUseCase> {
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

  public static DeleteDraftUseCase provideDeleteDraftUseCase(ServiceFactory instance) {
    // Static form that works without a provider instance. checkNotNull turns a null factory result
    // into NullPointerException.
    return Preconditions.checkNotNull(instance.newDeleteDraftUseCase());
  }
}
