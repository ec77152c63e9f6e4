/*
 * Supplies AgencyListUseCase through ServiceModule.provideGateway. That method builds a new
 * instance per call, so each get() returns a fresh use case, and a null result would be rejected
 * in provide.
 */
package app.di;

import app.usecase4.AgencyListUseCase;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class GatewayFactory implements Factory<AgencyListUseCase> {
  private final ServiceModule module;

  public GatewayFactory(ServiceModule module) {
    this.module = module;
  }

  public static GatewayFactory create(ServiceModule module) {
    return new GatewayFactory(module);
  }

  public static AgencyListUseCase provide(ServiceModule module) {
    return checkNotNull(module.provideGateway());
  }

  @Override
  public AgencyListUseCase get() {
    return provide(module);
  }
}
