/*
 * Supplies ForgotPolicyNumberUseCase from ServiceModule2.createBinderC. That method creates a new
 * context-bearing instance per call, so get() does not share objects.
 */
package app.di;

import app.login2.ForgotPolicyNumberUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceCFactory implements Factory<ForgotPolicyNumberUseCase> {
  private final ServiceModule2 serviceModule;

  public ServiceCFactory(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceCFactory create(ServiceModule2 serviceModule) {
    return new ServiceCFactory(serviceModule);
  }

  public static ForgotPolicyNumberUseCase provideServiceC(ServiceModule2 serviceModule) {
    // A null from createBinderC becomes a NullPointerException here.
    return Preconditions.checkNotNull(serviceModule.createBinderC());
  }

  @Override
  public ForgotPolicyNumberUseCase get() {
    return provideServiceC(serviceModule);
  }
}
