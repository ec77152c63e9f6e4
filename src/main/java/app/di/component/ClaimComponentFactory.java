/*
 * Builds ClaimComponent objects that pass three claim use cases to a ClaimEventHandler. create()
 * runs the builder, which supplies a default ClaimsModule. The constructor turns each module
 * factory into a caching provider. inject then reads the three providers and hands each result to
 * a ClaimHandlerInjector setter, so handlers injected through one component share the three
 * objects.
 */
package app.di.component;

import app.di.ClaimsModule;
import app.di.AllServicesDataUseCaseFactory;
import app.di.ProvideRepositoryCFactory;
import app.di.ProvideRepositoryBFactory;
import app.events.ClaimEventHandler;
import app.events.ClaimHandlerInjector;
import app.usecase.AllServicesDataUseCase;
import app.usecase.ClaimsListUseCase;
import app.usecase.IncidentDetailUseCase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ClaimComponentFactory {
  public static ClaimComponent create() {
    return new ClaimComponentBuilder().build();
  }

  public static final class ClaimComponentBuilder {
    private ClaimsModule module;

    private ClaimComponentBuilder() {
    }

    public ClaimComponent build() {
      // With no module setter, each component from create() gets a new default ClaimsModule.
      if(module == null) {
        this.module = new ClaimsModule();
      }
      return new ClaimComponentImpl(module);
    }
  }

  private static final class ClaimComponentImpl implements ClaimComponent {
    private final ClaimComponentImpl component = this;

    private Provider<AllServicesDataUseCase> allServicesDataUseCase;

    private Provider<ClaimsListUseCase> claimsListUseCase;

    private Provider<IncidentDetailUseCase> incidentDetailUseCase;

    private ClaimComponentImpl(ClaimsModule claimModule) {

      initialize(claimModule);
    }

    /**
     * Each provider needs only the module, so order is free. ProvideRepositoryCFactory yields the
     * ClaimsListUseCase and ProvideRepositoryBFactory yields the IncidentDetailUseCase.
     */
    private void initialize(final ClaimsModule claimModule) {
      this.allServicesDataUseCase = DoubleCheck.provider(AllServicesDataUseCaseFactory.create(claimModule));
      this.claimsListUseCase = DoubleCheck.provider(ProvideRepositoryCFactory.create(claimModule));
      this.incidentDetailUseCase = DoubleCheck.provider(ProvideRepositoryBFactory.create(claimModule));
    }

    @CanIgnoreReturnValue
    private ClaimEventHandler injectClaimEventHandler(ClaimEventHandler instance) {
      // The first inject builds the use cases in this order. If a get() fails, the earlier setters
      // stay applied.
      ClaimHandlerInjector.setDataGetAllServicesService(instance, allServicesDataUseCase.get());
      ClaimHandlerInjector.setClaimsListService(instance, claimsListUseCase.get());
      ClaimHandlerInjector.setIncidentDetailService(instance, incidentDetailUseCase.get());
      return instance;
    }

    @Override
    public void inject(ClaimEventHandler eventHandler) {
      injectClaimEventHandler(eventHandler);
    }
  }
}
