/*
 * Provides CallAssistanceServiceUseCase2 from ServiceFactory by calling
 * newCallAssistanceServiceUseCase2() on each get(). The factory builds a fresh object per call, so
 * every injection gets its own instance rather than a shared one.
 */
package app.di;

import dagger.internal.Preconditions;
import app.usecase3.CallAssistanceServiceUseCase2;
import javax.inject.Provider;

public final class CallAssistanceServiceUseCase2Provider implements Provider<CallAssistanceServiceUseCase2> {
  private final ServiceFactory factory;

  public CallAssistanceServiceUseCase2Provider(ServiceFactory factory) {
    this.factory = factory;
  }

  @Override
  public CallAssistanceServiceUseCase2 get() {
    return provideCallAssistanceServiceUseCase2(factory);
  }

  public static CallAssistanceServiceUseCase2Provider create(ServiceFactory factory) {
    return new CallAssistanceServiceUseCase2Provider(factory);
  }

  public static CallAssistanceServiceUseCase2 provideCallAssistanceServiceUseCase2(ServiceFactory instance) {
    // Calls the "2" factory method, not newCallAssistanceServiceUseCase(), which backs the sibling
    // provider. checkNotNull rejects a null result with NullPointerException.
    return Preconditions.checkNotNull(instance.newCallAssistanceServiceUseCase2());
  }
}
