/*
 * Supplies GetCredentialsUseCase from ServiceModule2.createBinderF. That method builds a new
 * argument-free instance per call, so every get() returns a fresh object.
 */
package app.di;

import app.login2.GetCredentialsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFFactory implements Factory<GetCredentialsUseCase> {
  private final ServiceModule2 serviceModule;

  public ServiceFFactory(ServiceModule2 serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceFFactory create(ServiceModule2 serviceModule) {
    return new ServiceFFactory(serviceModule);
  }

  public static GetCredentialsUseCase provideServiceF(ServiceModule2 serviceModule) {
    // checkNotNull throws NullPointerException if createBinderF returns null.
    return Preconditions.checkNotNull(serviceModule.createBinderF());
  }

  @Override
  public GetCredentialsUseCase get() {
    return provideServiceF(serviceModule);
  }
}
