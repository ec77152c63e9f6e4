package app.di;

import app.login2.ChangePasswordUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies ChangePasswordUseCase via ServiceModule2.createBinderA, which constructs a new instance
 * on every get().
 */
public final class ServiceAFactory implements a_2<ChangePasswordUseCase> {
  private final ServiceModule2 serviceModule;

  public ServiceAFactory(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceAFactory create(ServiceModule2 serviceModule) {
    return new ServiceAFactory(serviceModule);
  }

  public static ChangePasswordUseCase provideServiceA(ServiceModule2 serviceModule) {
    return b_2.c(serviceModule.createBinderA());
  }

  @Override
  public ChangePasswordUseCase get() {
    return provideServiceA(serviceModule);
  }
}
