/*
 * Supplies LogoutUseCase from ServiceModule2.createBinderD. That method builds it with no
 * arguments, and each get() gets a new instance.
 */
package app.di;

import app.login2.LogoutUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceDFactory2 implements Factory<LogoutUseCase> {
  private final ServiceModule2 serviceModule;

  public ServiceDFactory2(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceDFactory2 create(ServiceModule2 serviceModule) {
    return new ServiceDFactory2(serviceModule);
  }

  public static LogoutUseCase provideServiceD(ServiceModule2 serviceModule) {
    // checkNotNull throws NullPointerException if createBinderD returns null.
    return Preconditions.checkNotNull(serviceModule.createBinderD());
  }

  @Override
  public LogoutUseCase get() {
    return provideServiceD(serviceModule);
  }
}
