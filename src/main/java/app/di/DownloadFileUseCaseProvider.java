package app.di;

import guard.ProviderGuard;
import app.usecase3.DownloadFileUseCase;
import provision.InstanceSource;

public final class DownloadFileUseCaseProvider implements InstanceSource<DownloadFileUseCase> {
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

  /**
   * ServiceFactory builds a fresh DownloadFileUseCase per call, so separate callers each get their
   * own instance.
   */
  public static DownloadFileUseCase provideDownloadFileUseCase(ServiceFactory instance) {
    return ProviderGuard.checkNotNull(instance.newDownloadFileUseCase());
  }
}
