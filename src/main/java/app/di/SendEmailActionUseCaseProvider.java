package app.di;

import dagger.internal.Preconditions;
import app.usecase3.SendEmailActionUseCase;
import javax.inject.Provider;

/**
 * No caching. Each get() asks ServiceFactory, which always calls the constructor, so instances are
 * never shared between callers.
 */
public final class SendEmailActionUseCaseProvider implements Provider<SendEmailActionUseCase> {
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
    return Preconditions.checkNotNull(instance.newSendEmailActionUseCase());
  }
}
