package app.di.component;

import app.repository2.AppDataRepository;
import app.authentication.AlternativeLoginUseCase;
import app.authentication.AuthServiceUseCase;
import app.login2.BirthPlaceUseCase;
import app.login2.ChangePasswordUseCase;
import app.login2.FiscalCodeUseCase;
import app.login2.ForgotPolicyNumberUseCase;
import app.login2.GetCredentialsUseCase;
import app.login2.LoginUseCase;
import app.login2.LogoutUseCase;
import app.login2.RegistrationUseCase;
import app.di.AuthModule;
import app.di.ProvideAlternativeLoginUseCaseFactory;
import app.di.ProvideAppDataRepositoryFactory;
import app.di.ProvideAuthServiceUseCaseFactory;
import app.di.ProvideAuthSyncUserUCFactory;
import app.di.ProvideBirthPlaceUseCaseFactory;
import app.di.ProvideChangePasswordUseCaseFactory;
import app.di.ProvideFiscalCodeUseCaseFactory;
import app.di.ProvideForgotPolicyNumberUseCaseFactory;
import app.di.ProvideGetCredentialsUseCaseFactory;
import app.di.ProvideLoginUseCaseFactory;
import app.di.ProvideLogoutUseCaseFactory;
import app.di.ProvideRegistrationUseCaseFactory;
import app.events.AuthCoordinator;
import app.events.AuthCoordinatorInjector;
import app.pne.SyncUserUC;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Builds an AuthComponent whose twelve providers all read one AuthModule created in build().
 */
public final class AuthComponentFactory {
  public static AuthComponent create() {
    return new AuthComponentBuilder().build();
  }

  /**
   * The private constructor and the lack of a setter mean the AuthModule always comes from
   * build().
   */
  public static final class AuthComponentBuilder {
    private AuthModule module;

    private AuthComponentBuilder() {
    }

    public AuthComponent build() {
      if(module == null) {
        this.module = new AuthModule();
      }
      return new AuthComponentImpl(module);
    }
  }

  private static final class AuthComponentImpl implements AuthComponent {
    private final AuthComponentImpl component = this;

    private Provider<AlternativeLoginUseCase> alternativeLoginUseCase;

    private Provider<LoginUseCase> loginUseCase;

    private Provider<AuthServiceUseCase> authServiceUseCase;

    private Provider<LogoutUseCase> logoutUseCase;

    private Provider<RegistrationUseCase> registrationUseCase;

    private Provider<SyncUserUC> syncUserUC;

    private Provider<BirthPlaceUseCase> birthPlaceUseCase;

    private Provider<FiscalCodeUseCase> fiscalCodeUseCase;

    private Provider<ForgotPolicyNumberUseCase> forgotPolicyNumberUseCase;

    private Provider<GetCredentialsUseCase> getCredentialsUseCase;

    private Provider<ChangePasswordUseCase> changePasswordUseCase;

    private Provider<AppDataRepository> appDataRepository;

    private AuthComponentImpl(AuthModule authModule) {

      initialize(authModule);
    }

    /**
     * Each provider depends only on the module, so the assignment order is free.
     * ProvideAuthSyncUserUCFactory is this component's own source of SyncUserUC.
     */
    private void initialize(final AuthModule authModule) {
      this.alternativeLoginUseCase = DoubleCheck.provider(ProvideAlternativeLoginUseCaseFactory.create(authModule));
      this.loginUseCase = DoubleCheck.provider(ProvideLoginUseCaseFactory.of(authModule));
      this.authServiceUseCase = DoubleCheck.provider(ProvideAuthServiceUseCaseFactory.of(authModule));
      this.logoutUseCase = DoubleCheck.provider(ProvideLogoutUseCaseFactory.create(authModule));
      this.registrationUseCase = DoubleCheck.provider(ProvideRegistrationUseCaseFactory.create(authModule));
      this.syncUserUC = DoubleCheck.provider(ProvideAuthSyncUserUCFactory.of(authModule));
      this.birthPlaceUseCase = DoubleCheck.provider(ProvideBirthPlaceUseCaseFactory.create(authModule));
      this.fiscalCodeUseCase = DoubleCheck.provider(ProvideFiscalCodeUseCaseFactory.of(authModule));
      this.forgotPolicyNumberUseCase = DoubleCheck.provider(ProvideForgotPolicyNumberUseCaseFactory.create(authModule));
      this.getCredentialsUseCase = DoubleCheck.provider(ProvideGetCredentialsUseCaseFactory.create(authModule));
      this.changePasswordUseCase = DoubleCheck.provider(ProvideChangePasswordUseCaseFactory.create(authModule));
      this.appDataRepository = DoubleCheck.provider(ProvideAppDataRepositoryFactory.of(authModule));
    }

    /**
     * Makes thirteen setter calls from twelve providers, because loginUseCase fills two slots. A
     * throwing get() leaves every slot after it unset.
     */
    @CanIgnoreReturnValue
    private AuthCoordinator injectAuthCoordinator(AuthCoordinator instance) {
      AuthCoordinatorInjector.setAlternativeLoginUseCase(instance, alternativeLoginUseCase.get());
      AuthCoordinatorInjector.setLoginUseCase(instance, loginUseCase.get());
      AuthCoordinatorInjector.setAuthServiceUseCase(instance, authServiceUseCase.get());
      AuthCoordinatorInjector.setLogoutUseCase(instance, logoutUseCase.get());
      AuthCoordinatorInjector.setRegistrationUseCase(instance, registrationUseCase.get());
      AuthCoordinatorInjector.setSyncUserUC(instance, syncUserUC.get());
      AuthCoordinatorInjector.setBirthPlaceUseCase(instance, birthPlaceUseCase.get());
      AuthCoordinatorInjector.setFiscalCodeUseCase(instance, fiscalCodeUseCase.get());
      AuthCoordinatorInjector.setForgotPolicyNumberUseCase(instance, forgotPolicyNumberUseCase.get());
      // Calls loginUseCase.get() a second time. Whether this slot receives the same object as
      // setLoginUseCase depends on what the provider yields on a repeated call.
      AuthCoordinatorInjector.setLoginUseCaseSecondary(instance, loginUseCase.get());
      AuthCoordinatorInjector.setGetCredentialsUseCase(instance, getCredentialsUseCase.get());
      AuthCoordinatorInjector.setChangePasswordUseCase(instance, changePasswordUseCase.get());
      // The repository is set last, so it is the first slot left empty if any earlier get()
      // throws.
      AuthCoordinatorInjector.setAppDataRepository(instance, appDataRepository.get());
      return instance;
    }

    /**
     * Each call fetches from all twelve providers again for the coordinator passed in.
     */
    @Override
    public void inject(AuthCoordinator coordinator) {
      injectAuthCoordinator(coordinator);
    }
  }
}
