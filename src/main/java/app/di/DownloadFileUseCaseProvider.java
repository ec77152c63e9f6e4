/*
 * Exposes ServiceFactory.newDownloadFileUseCase() as a javax.inject.Provider. Every get() builds a
 * new DownloadFileUseCase, since the factory constructs one per call and the provider stores only
 * the factory.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase3.DownloadFileUseCase;
import javax.inject.Provider;

public final class DownloadFileUseCaseProvider implements Provider<DownloadFileUseCase> {
  private final ServiceFactory factory;

  public DownloadFileUseCaseProvider(ServiceFactory factory) {
    this.factory = factory;
  }

  @Override
  public DownloadFileUseCase get() {
    return provideDownloadFileUseCase(factory);
  }

  public static DownloadFileUseCaseProvider create(ServiceFactory factory) {
    return new DownloadFileUseCaseProvider(factory);
  }

  public static DownloadFileUseCase provideDownloadFileUseCase(ServiceFactory instance) {
    // Both get() and direct callers pass through checkNotNull, which throws NullPointerException
    // on a null result.
    return Preconditions.checkNotNull(instance.newDownloadFileUseCase());
  }
}
