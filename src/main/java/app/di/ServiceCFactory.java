package app.di;

import app.login2.ForgotPolicyNumberUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies ForgotPolicyNumberUseCase via createBinderC. Each get() builds a new instance using the
 * Analytics2 context.
 */
public final class ServiceCFactory implements a_2<ForgotPolicyNumberUseCase> {
  private final ServiceModule2 serviceModule;

  public ServiceCFactory(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceCFactory create(ServiceModule2 serviceModule) {
    return new ServiceCFactory(serviceModule);
  }

  public static ForgotPolicyNumberUseCase provideServiceC(ServiceModule2 serviceModule) {
    return b_2.c(serviceModule.createBinderC());
  }

  @Override
  public ForgotPolicyNumberUseCase get() {
    return provideServiceC(serviceModule);
  }
}
