/*
 * Builds AgencyComponent objects that give an AgencyEventHandler its one use case. create() goes
 * through the builder, which makes a default ServiceModule. The implementation's constructor wraps
 * the module's factory in a caching provider. Each later inject call reads that provider and
 * passes the object to AgencyHandlerInjector, so handlers injected through one component share it.
 */
package app.di.component;

import app.usecase4.AgencyListUseCase;
import app.di.GatewayFactory;
import app.di.ServiceModule;
import app.events.AgencyEventHandler;
import app.events.AgencyHandlerInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AgencyComponentFactory {
  public static AgencyComponent create() {
    return new AgencyComponentBuilder().build();
  }

  public static final class AgencyComponentBuilder {
    private ServiceModule serviceModule;

    private AgencyComponentBuilder() {
    }

    public AgencyComponent build() {
      // The builder's constructor is private and it has no module setter, so on the create() path
      // a fresh default ServiceModule is made here.
      if(serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      return new AgencyComponentImpl(serviceModule);
    }
  }

  private static final class AgencyComponentImpl implements AgencyComponent {
    private final AgencyComponentImpl component = this;

    private Provider<AgencyListUseCase> agencyDetailUseCase;

    private AgencyComponentImpl(ServiceModule serviceModule) {

      initialize(serviceModule);
    }

    private void initialize(final ServiceModule serviceModule) {
      // DoubleCheck.provider caches the value: the factory runs on the first get(), during the
      // first inject, and later calls return that same AgencyListUseCase.
      this.agencyDetailUseCase = DoubleCheck.provider(GatewayFactory.create(serviceModule));
    }

    @CanIgnoreReturnValue
    private AgencyEventHandler injectAgencyEventHandler(AgencyEventHandler instance) {
      AgencyHandlerInjector.setAgencyDetailService(instance, agencyDetailUseCase.get());
      return instance;
    }

    @Override
    public void inject(AgencyEventHandler eventHandler) {
      injectAgencyEventHandler(eventHandler);
    }
  }
}
