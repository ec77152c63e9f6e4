/*
 * Supplies BirthPlaceUseCase from ServiceModule2.createBinderG. A new instance carrying the
 * current context is built on every call, so get() never reuses one.
 */
package app.di;

import app.login2.BirthPlaceUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceGFactory2 implements Factory<BirthPlaceUseCase> {
  private final ServiceModule2 serviceModule;

  public ServiceGFactory2(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceGFactory2 create(ServiceModule2 serviceModule) {
    return new ServiceGFactory2(serviceModule);
  }

  public static BirthPlaceUseCase provideServiceG(ServiceModule2 serviceModule) {
    // A null result from createBinderG throws NullPointerException via checkNotNull.
    return Preconditions.checkNotNull(serviceModule.createBinderG());
  }

  @Override
  public BirthPlaceUseCase get() {
    return provideServiceG(serviceModule);
  }
}
