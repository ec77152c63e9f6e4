package app.di;

import app.login2.RegistrationUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies RegistrationUseCase via createBinderE. Each get() builds a new instance and needs
 * Analytics2's component to be present.
 */
public final class ServiceEFactory implements a_2<RegistrationUseCase> {
  private final ServiceModule2 serviceModule;

  public ServiceEFactory(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceEFactory create(ServiceModule2 serviceModule) {
    return new ServiceEFactory(serviceModule);
  }

  public static RegistrationUseCase provideServiceE(ServiceModule2 serviceModule) {
    return b_2.c(serviceModule.createBinderE());
  }

  @Override
  public RegistrationUseCase get() {
    return provideServiceE(serviceModule);
  }
}
