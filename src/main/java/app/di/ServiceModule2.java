/*
 * Creates the login-area use cases and related objects, returning a new instance from every method
 * with no caching. Most receive the context that Analytics2.getComponent() holds when the method
 * runs. LogoutUseCase, GetCredentialsUseCase, ServiceModelI and LoginUseCase take no arguments.
 * ServiceAFactory through ServiceGFactory2 map letter for letter onto createBinderA through
 * createBinderG.
 */
package app.di;

import analytics.Analytics2;
import app.login2.ChangePasswordUseCase;
import app.login2.BirthPlaceUseCase;
import app.login2.FiscalCodeUseCase;
import app.login2.ForgotPolicyNumberUseCase;
import app.login2.GetCredentialsUseCase;
import app.login2.LoginUseCase;
import app.login2.LoginUseCase2;
import app.login2.LogoutUseCase;
import app.login2.RegistrationUseCase;
import app.login2.ServiceModelI;
import app.pne.SyncUserUC;
import app.repository2.AppDataRepository;

public class ServiceModule2 {
    ChangePasswordUseCase createBinderA() {
        ChangePasswordUseCase ut = new ChangePasswordUseCase(Analytics2.getComponent().getContext());
        return ut;
    }

    LoginUseCase2 createBinderB() {
        // LoginUseCase2 is built with a context, unlike LoginUseCase, which createBinderK creates
        // with no arguments.
        LoginUseCase2 ut = new LoginUseCase2(Analytics2.getComponent().getContext());
        return ut;
    }

    ForgotPolicyNumberUseCase createBinderC() {
        ForgotPolicyNumberUseCase ut = new ForgotPolicyNumberUseCase(Analytics2.getComponent().getContext());
        return ut;
    }

    LogoutUseCase createBinderD() {
        // LogoutUseCase is constructed without a context, so this method never reads Analytics2.
        LogoutUseCase ut = new LogoutUseCase();
        return ut;
    }

    RegistrationUseCase createBinderE() {
        RegistrationUseCase ut = new RegistrationUseCase(Analytics2.getComponent().getContext());
        return ut;
    }

    GetCredentialsUseCase createBinderF() {
        GetCredentialsUseCase ut = new GetCredentialsUseCase();
        return ut;
    }

    BirthPlaceUseCase createBinderG() {
        BirthPlaceUseCase ut = new BirthPlaceUseCase(Analytics2.getComponent().getContext());
        return ut;
    }

    /**
     * From here on, each method still returns a new object per call. FiscalCodeUseCase,
     * AppDataRepository and SyncUserUC take the context, and ServiceModelI and LoginUseCase do
     * not.
     */
    FiscalCodeUseCase createBinderH() {
        FiscalCodeUseCase ut = new FiscalCodeUseCase(Analytics2.getComponent().getContext());
        return ut;
    }

    AppDataRepository createBinderI() {
        AppDataRepository ut = new AppDataRepository(Analytics2.getComponent().getContext());
        return ut;
    }

    ServiceModelI createBinderJ() {
        ServiceModelI ut = new ServiceModelI();
        return ut;
    }

    LoginUseCase createBinderK() {
        LoginUseCase ut = new LoginUseCase();
        return ut;
    }

    SyncUserUC createBinderL() {
        SyncUserUC ut = new SyncUserUC(Analytics2.getComponent().getContext());
        return ut;
    }
}
