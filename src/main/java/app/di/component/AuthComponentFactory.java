/*
 * Builds AuthComponent objects that supply an AuthCoordinator with login, registration, credential
 * and account use cases. create() goes through the builder, which creates a default
 * ServiceModule2. The implementation's constructor wraps one module factory per use case in a
 * caching provider. inject reads the providers and passes each object to an
 * AuthCoordinatorInjector setter. Caching is per component, so coordinators injected through one
 * component share every object, and the same LoginUseCase reaches two setters.
 */
package app.di.component;

import app.repository2.AppDataRepository;
import app.login2.LoginUseCase2;
import app.login2.ServiceModelI;
import app.login2.BirthPlaceUseCase;
import app.login2.ChangePasswordUseCase;
import app.login2.FiscalCodeUseCase;
import app.login2.ForgotPolicyNumberUseCase;
import app.login2.GetCredentialsUseCase;
import app.login2.LoginUseCase;
import app.login2.LogoutUseCase;
import app.login2.RegistrationUseCase;
import app.di.ServiceModule2;
import app.di.ServiceBFactory2;
import app.di.ServiceModule2_AppDataRepositoryFactory;
import app.di.ServiceModule2_ServiceModelIFactory;
import app.di.ServiceModule2_SyncUserUCFactory;
import app.di.ServiceGFactory2;
import app.di.ServiceAFactory;
import app.di.ServiceModule2_FiscalCodeUseCaseFactory;
import app.di.ServiceCFactory;
import app.di.ServiceFFactory;
import app.di.ServiceModule2_LoginUseCaseFactory;
import app.di.ServiceDFactory2;
import app.di.ServiceEFactory;
import app.events.AuthCoordinator;
import app.events.AuthCoordinatorInjector;
import app.pne.SyncUserUC;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class AuthComponentFactory {
  public static AuthComponent create() {
    return new AuthComponentBuilder().build();
  }

  public static final class AuthComponentBuilder {
    private ServiceModule2 module;

    private AuthComponentBuilder() {
    }

    public AuthComponent build() {
      // The builder has no module setter, so a fresh default ServiceModule2 is created for each
      // component made through create().
      if(module == null) {
        this.module = new ServiceModule2();
      }
      return new AuthComponentImpl(module);
    }
  }

  private static final class AuthComponentImpl implements AuthComponent {
    private final AuthComponentImpl component = this;

    /**
     * The LoginUseCase2 provider, whose object goes to setLoginUseCase; the LoginUseCase provider
     * below feeds two other setters.
     */
    private Provider<LoginUseCase2> alternativeLoginUseCase;

    private Provider<LoginUseCase> loginUseCase;

    private Provider<ServiceModelI> authServiceUseCase;

    private Provider<LogoutUseCase> logoutUseCase;

    private Provider<RegistrationUseCase> registrationUseCase;

    /**
     * Cached in this component only. AppComponent has its own SyncUserUC provider from
     * UseCaseModule, so whether both hold one object depends on the two factories.
     */
    private Provider<SyncUserUC> syncUserUC;

    private Provider<BirthPlaceUseCase> birthPlaceUseCase;

    private Provider<FiscalCodeUseCase> fiscalCodeUseCase;

    private Provider<ForgotPolicyNumberUseCase> forgotPolicyNumberUseCase;

    private Provider<GetCredentialsUseCase> getCredentialsUseCase;

    private Provider<ChangePasswordUseCase> changePasswordUseCase;

    private Provider<AppDataRepository> appDataRepository;

    private AuthComponentImpl(ServiceModule2 authModule) {

      initialize(authModule);
    }

    /**
     * All providers are built from one module and none reads another field, so line order does not
     * matter, and nothing is created before its first get().
     */
    private void initialize(final ServiceModule2 authModule) {
      this.alternativeLoginUseCase = DoubleCheck.provider(ServiceBFactory2.create(authModule));
      this.loginUseCase = DoubleCheck.provider(ServiceModule2_LoginUseCaseFactory.of(authModule));
      this.authServiceUseCase = DoubleCheck.provider(ServiceModule2_ServiceModelIFactory.of(authModule));
      this.logoutUseCase = DoubleCheck.provider(ServiceDFactory2.create(authModule));
      this.registrationUseCase = DoubleCheck.provider(ServiceEFactory.create(authModule));
      this.syncUserUC = DoubleCheck.provider(ServiceModule2_SyncUserUCFactory.of(authModule));
      this.birthPlaceUseCase = DoubleCheck.provider(ServiceGFactory2.create(authModule));
      this.fiscalCodeUseCase = DoubleCheck.provider(ServiceModule2_FiscalCodeUseCaseFactory.of(authModule));
      this.forgotPolicyNumberUseCase = DoubleCheck.provider(ServiceCFactory.create(authModule));
      this.getCredentialsUseCase = DoubleCheck.provider(ServiceFFactory.create(authModule));
      this.changePasswordUseCase = DoubleCheck.provider(ServiceAFactory.create(authModule));
      this.appDataRepository = DoubleCheck.provider(ServiceModule2_AppDataRepositoryFactory.of(authModule));
    }

    @CanIgnoreReturnValue
    private AuthCoordinator injectAuthCoordinator(AuthCoordinator instance) {
      AuthCoordinatorInjector.setLoginUseCase(instance, alternativeLoginUseCase.get());
      // loginUseCase is read twice, here and for setSaveUserCredentialsUseCase below. The caching
      // provider returns the same LoginUseCase both times, so the two coordinator fields refer to
      // one object.
      AuthCoordinatorInjector.setSaveLoginCredentialsUseCase(instance, loginUseCase.get());
      // The ServiceModelI object is what setRetrieveCredentialsUseCase receives; only these calls
      // set the pairing.
      AuthCoordinatorInjector.setRetrieveCredentialsUseCase(instance, authServiceUseCase.get());
      AuthCoordinatorInjector.setLogoutUseCase(instance, logoutUseCase.get());
      AuthCoordinatorInjector.setRegistrationUseCase(instance, registrationUseCase.get());
      AuthCoordinatorInjector.setPneSyncUseCase(instance, syncUserUC.get());
      AuthCoordinatorInjector.setRetrieveCountryUseCase(instance, birthPlaceUseCase.get());
      AuthCoordinatorInjector.setFiscalCodeUseCase(instance, fiscalCodeUseCase.get());
      AuthCoordinatorInjector.setForgotPolicyUseCase(instance, forgotPolicyNumberUseCase.get());
      AuthCoordinatorInjector.setSaveUserCredentialsUseCase(instance, loginUseCase.get());
      AuthCoordinatorInjector.setBiometricCredentialsUseCase(instance, getCredentialsUseCase.get());
      AuthCoordinatorInjector.setChangePasswordUseCase(instance, changePasswordUseCase.get());
      // The AppDataRepository goes to setUserDataUseCase. If any get() above throws, the earlier
      // setters have already been applied to the coordinator.
      AuthCoordinatorInjector.setUserDataUseCase(instance, appDataRepository.get());
      return instance;
    }

    @Override
    public void inject(AuthCoordinator coordinator) {
      injectAuthCoordinator(coordinator);
    }
  }
}
