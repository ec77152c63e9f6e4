package app.di;

import guard.ProviderGuard;
import app.usecase3.CallAssistanceServiceUseCase;
import provision.InstanceSource;

public final class CallAssistanceServiceUseCaseProvider implements InstanceSource<CallAssistanceServiceUseCase> {
  private final ServiceFactory factory;

  public CallAssistanceServiceUseCaseProvider(ServiceFactory factory) {
    this.factory = factory;
  }

  @Override
  public CallAssistanceServiceUseCase get() {
    return provideCallAssistanceServiceUseCase(factory);
  }

  public static CallAssistanceServiceUseCaseProvider create(ServiceFactory factory) {
    return new CallAssistanceServiceUseCaseProvider(factory);
  }

  /**
   * ServiceFactory reads the data source at this moment, so an instance obtained later may wrap a
   * different data source than an earlier one.
   */
  public static CallAssistanceServiceUseCase provideCallAssistanceServiceUseCase(ServiceFactory instance) {
    return ProviderGuard.checkNotNull(instance.newCallAssistanceServiceUseCase());
  }
}
