/*
 * Supplies ChangePasswordUseCase from ServiceModule2.createBinderA. That method builds a new
 * instance with the current context on each call, so get() never reuses one.
 */
package app.di;

import app.login2.ChangePasswordUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceAFactory implements Factory<ChangePasswordUseCase> {
  private final ServiceModule2 serviceModule;

  public ServiceAFactory(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceAFactory create(ServiceModule2 serviceModule) {
    return new ServiceAFactory(serviceModule);
  }

  public static ChangePasswordUseCase provideServiceA(ServiceModule2 serviceModule) {
    // A null from createBinderA makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(serviceModule.createBinderA());
  }

  @Override
  public ChangePasswordUseCase get() {
    return provideServiceA(serviceModule);
  }
}
