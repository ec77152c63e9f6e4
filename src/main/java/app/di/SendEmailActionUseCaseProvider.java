package app.di;

import guard.ProviderGuard;
import app.usecase3.SendEmailActionUseCase;
import provision.InstanceSource;

/**
 * No caching. Each get() asks ServiceFactory, which always calls the constructor, so instances are
 * never shared between callers.
 */
public final class SendEmailActionUseCaseProvider implements InstanceSource<SendEmailActionUseCase> {
  private final ServiceFactory factory;

  public SendEmailActionUseCaseProvider(ServiceFactory factory) {
    this.factory = factory;
  }

  @Override
  public SendEmailActionUseCase get() {
    return provideSendEmailActionUseCase(factory);
  }

  public static SendEmailActionUseCaseProvider create(ServiceFactory factory) {
    return new SendEmailActionUseCaseProvider(factory);
  }

  public static SendEmailActionUseCase provideSendEmailActionUseCase(ServiceFactory instance) {
    return ProviderGuard.checkNotNull(instance.newSendEmailActionUseCase());
  }
}
