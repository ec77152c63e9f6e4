/*
 * Feeds CallAssistanceServiceUseCase to injection through
 * ServiceFactory.newCallAssistanceServiceUseCase(), invoked again by each get(). Each consumer
 * therefore gets a separately built use case, and the provider caches nothing.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase3.CallAssistanceServiceUseCase;
import javax.inject.Provider;

public final class CallAssistanceServiceUseCaseProvider implements Provider<CallAssistanceServiceUseCase> {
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

  public static CallAssistanceServiceUseCase provideCallAssistanceServiceUseCase(ServiceFactory instance) {
    // CallAssistanceServiceUseCase2Provider calls the "2" factory method instead. A null return
    // here raises NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(instance.newCallAssistanceServiceUseCase());
  }
}
