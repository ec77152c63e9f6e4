/*
 * Supplies RegistrationUseCase from ServiceModule2.createBinderE. That method constructs a new
 * instance with the current context per call, so nothing is shared between get() calls.
 */
package app.di;

import app.login2.RegistrationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceEFactory implements Factory<RegistrationUseCase> {
  private final ServiceModule2 serviceModule;

  public ServiceEFactory(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceEFactory create(ServiceModule2 serviceModule) {
    return new ServiceEFactory(serviceModule);
  }

  public static RegistrationUseCase provideServiceE(ServiceModule2 serviceModule) {
    // A null from createBinderE makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(serviceModule.createBinderE());
  }

  @Override
  public RegistrationUseCase get() {
    return provideServiceE(serviceModule);
  }
}
