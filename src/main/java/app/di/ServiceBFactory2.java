/*
 * Supplies LoginUseCase2 from ServiceModule2.createBinderB. Each call builds a new instance with
 * the context current at that time.
 */
package app.di;

import app.login2.LoginUseCase2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceBFactory2 implements Factory<LoginUseCase2> {
  private final ServiceModule2 serviceModule;

  public ServiceBFactory2(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceBFactory2 create(ServiceModule2 serviceModule) {
    return new ServiceBFactory2(serviceModule);
  }

  public static LoginUseCase2 provideServiceB(ServiceModule2 serviceModule) {
    // checkNotNull throws NullPointerException if createBinderB returns null.
    return Preconditions.checkNotNull(serviceModule.createBinderB());
  }

  @Override
  public LoginUseCase2 get() {
    return provideServiceB(serviceModule);
  }
}
