package app.di;

import app.login2.LoginUseCase2;
import s6.a_2;
import R5.b_2;

/**
 * Supplies LoginUseCase2, not LoginUseCase, via createBinderB. Every get() constructs a new
 * instance.
 */
public final class ServiceBFactory2 implements a_2<LoginUseCase2> {
  private final ServiceModule2 serviceModule;

  public ServiceBFactory2(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceBFactory2 create(ServiceModule2 serviceModule) {
    return new ServiceBFactory2(serviceModule);
  }

  public static LoginUseCase2 provideServiceB(ServiceModule2 serviceModule) {
    return b_2.c(serviceModule.createBinderB());
  }

  @Override
  public LoginUseCase2 get() {
    return provideServiceB(serviceModule);
  }
}
