package app.di;

import app.login2.BirthPlaceUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies BirthPlaceUseCase via createBinderG. Every get() builds a new instance using the
 * Analytics2 context.
 */
public final class ServiceGFactory2 implements a_2<BirthPlaceUseCase> {
  private final ServiceModule2 serviceModule;

  public ServiceGFactory2(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceGFactory2 create(ServiceModule2 serviceModule) {
    return new ServiceGFactory2(serviceModule);
  }

  public static BirthPlaceUseCase provideServiceG(ServiceModule2 serviceModule) {
    return b_2.c(serviceModule.createBinderG());
  }

  @Override
  public BirthPlaceUseCase get() {
    return provideServiceG(serviceModule);
  }
}
