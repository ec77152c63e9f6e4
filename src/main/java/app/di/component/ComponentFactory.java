/*
 * Builds LinkedProfileComponent objects that pass seven linked-profile and login use cases to a
 * LinkedProfileEventHandler. create() uses Builder, which supplies a default SolvoVanModule, and
 * Component's constructor wraps each module factory in a caching provider. inject reads every
 * provider and hands each object to a LinkedProfileHandlerInjector setter. Objects are cached per
 * Component, so handlers injected through one component share them, while separate create() calls
 * produce separate sets.
 */
package app.di.component;

import app.di.SolvoVanModule;
import app.di.SolvoVanModule_HeteroLoginUseCaseFactory;
import app.di.SolvoVanModule_LinkedProfileSaverFactory;
import app.di.SolvoVanModule_SolvoVanLoaderFactory;
import app.di.SolvoVanModule_ProfileUseCaseFactory;
import app.di.SolvoVanModule_RetrieveLinkedProfilePoliciesUseCaseFactory;
import app.di.SolvoVanModule_SaveLinkedProfileUseCaseFactory;
import app.di.SolvoVanModule_UserLoginUseCaseFactory;
import app.events.LinkedProfileEventHandler;
import app.events.LinkedProfileHandlerInjector;
import app.solvovan.HeteroLoginUseCase;
import app.solvovan.LinkedProfileSaver;
import app.solvovan.SolvoVanLoader;
import app.solvovan.RetrieveLinkedProfilePoliciesUseCase;
import app.solvovan.SaveLinkedProfileUseCase;
import app.solvovan.UserLoginUseCase;
import qrcode.QrCodeGenerationUseCase;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ComponentFactory {
  public static LinkedProfileComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private SolvoVanModule module;

    private Builder() {
    }

    public LinkedProfileComponent build() {
      // Builder has a private constructor and no module setter, so on the create() path build
      // makes the default SolvoVanModule here.
      if(module == null) {
        this.module = new SolvoVanModule();
      }
      return new Component(module);
    }
  }

  /**
   * Implements LinkedProfileComponent. Its providers are assigned once in the constructor and only
   * read afterwards.
   */
  private static final class Component implements LinkedProfileComponent {
    private final Component component = this;

    private Provider<SolvoVanLoader> solvoVanLoader;

    private Provider<RetrieveLinkedProfilePoliciesUseCase> retrieveLinkedProfilePoliciesUseCase;

    private Provider<LinkedProfileSaver> linkedProfileSaver;

    private Provider<SaveLinkedProfileUseCase> saveLinkedProfileUseCase;

    private Provider<QrCodeGenerationUseCase> qrCodeGenerationUseCase;

    private Provider<UserLoginUseCase> userLoginUseCase;

    private Provider<HeteroLoginUseCase> heteroLoginUseCase;

    private Component(SolvoVanModule linkedProfileModule) {

      initialize(linkedProfileModule);
    }

    /**
     * Every factory takes only the module, so these lines can be reordered, and no use case exists
     * until its provider's first get().
     */
    private void initialize(final SolvoVanModule linkedProfileModule) {
      this.solvoVanLoader = DoubleCheck.provider(SolvoVanModule_SolvoVanLoaderFactory.of(linkedProfileModule));
      this.retrieveLinkedProfilePoliciesUseCase = DoubleCheck.provider(SolvoVanModule_RetrieveLinkedProfilePoliciesUseCaseFactory.of(linkedProfileModule));
      this.linkedProfileSaver = DoubleCheck.provider(SolvoVanModule_LinkedProfileSaverFactory.of(linkedProfileModule));
      this.saveLinkedProfileUseCase = DoubleCheck.provider(SolvoVanModule_SaveLinkedProfileUseCaseFactory.of(linkedProfileModule));
      // SolvoVanModule_ProfileUseCaseFactory feeds the QrCodeGenerationUseCase provider; the
      // Provider's type parameter, not the factory name, shows what it yields.
      this.qrCodeGenerationUseCase = DoubleCheck.provider(SolvoVanModule_ProfileUseCaseFactory.of(linkedProfileModule));
      this.userLoginUseCase = DoubleCheck.provider(SolvoVanModule_UserLoginUseCaseFactory.of(linkedProfileModule));
      this.heteroLoginUseCase = DoubleCheck.provider(SolvoVanModule_HeteroLoginUseCaseFactory.of(linkedProfileModule));
    }

    @CanIgnoreReturnValue
    private LinkedProfileEventHandler injectLinkedProfileEventHandler(
        LinkedProfileEventHandler instance) {
      // On the first inject the seven objects are built in this order. A throwing get() stops the
      // method with the earlier setters already applied.
      LinkedProfileHandlerInjector.setRetrieveSolvoVanService(instance, solvoVanLoader.get());
      LinkedProfileHandlerInjector.setLinkedPoliciesService(instance, retrieveLinkedProfilePoliciesUseCase.get());
      LinkedProfileHandlerInjector.setLinkedProfileSaveService(instance, linkedProfileSaver.get());
      // Only these calls decide which setter receives each object: the SaveLinkedProfileUseCase
      // goes to setRemoveSelectedLinkedProfileService, and below, the UserLoginUseCase goes to
      // setMergeUserLinkedProfileService.
      LinkedProfileHandlerInjector.setRemoveSelectedLinkedProfileService(instance, saveLinkedProfileUseCase.get());
      LinkedProfileHandlerInjector.setQrCodeGenerationService(instance, qrCodeGenerationUseCase.get());
      LinkedProfileHandlerInjector.setMergeUserLinkedProfileService(instance, userLoginUseCase.get());
      LinkedProfileHandlerInjector.setHeteroFusionService(instance, heteroLoginUseCase.get());
      return instance;
    }

    @Override
    public void inject(LinkedProfileEventHandler eventHandler) {
      injectLinkedProfileEventHandler(eventHandler);
    }
  }
}
