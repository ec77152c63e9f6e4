package app.di;

import app.login2.LogoutUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies LogoutUseCase via createBinderD. It needs no context, and every get() constructs a new
 * instance.
 */
public final class ServiceDFactory2 implements a_2<LogoutUseCase> {
  private final ServiceModule2 serviceModule;

  public ServiceDFactory2(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceDFactory2 create(ServiceModule2 serviceModule) {
    return new ServiceDFactory2(serviceModule);
  }

  public static LogoutUseCase provideServiceD(ServiceModule2 serviceModule) {
    return b_2.c(serviceModule.createBinderD());
  }

  @Override
  public LogoutUseCase get() {
    return provideServiceD(serviceModule);
  }
}
