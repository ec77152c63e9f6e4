/*
 * Static setters that each write one package-private field of AuthCoordinator; being in the same
 * package lets them reach fields that have no access modifier. There is one setter per use-case
 * field, thirteen in all. Each one overwrites its field with the given value, with no check, so
 * null clears it.
 */
package app.events;

import app.login2.BirthPlaceUseCase;
import app.login2.ChangePasswordUseCase;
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

public final class AuthCoordinatorInjector {
    public static void setChangePasswordUseCase(AuthCoordinator target, ChangePasswordUseCase used) {
        target.changePasswordUseCase = used;
    }

    /**
     * Two setters take a LoginUseCase. This one feeds the explicit save-credentials request, while
     * setSaveLoginCredentialsUseCase feeds the save step inside the login flow, so swapping them
     * changes which instance each path uses.
     */
    public static void setSaveUserCredentialsUseCase(AuthCoordinator target, LoginUseCase used) {
        target.saveUserCredentialsUseCase = used;
    }

    public static void setForgotPolicyUseCase(AuthCoordinator target, ForgotPolicyNumberUseCase used) {
        target.forgotPolicyUseCase = used;
    }

    public static void setLoginUseCase(AuthCoordinator target, LoginUseCase2 used) {
        target.loginUseCase = used;
    }

    public static void setLogoutUseCase(AuthCoordinator target, LogoutUseCase used) {
        target.logoutUseCase = used;
    }

    public static void setPneSyncUseCase(AuthCoordinator target, SyncUserUC used) {
        target.pneSyncUseCase = used;
    }

    public static void setRegistrationUseCase(AuthCoordinator target, RegistrationUseCase used) {
        target.registrationUseCase = used;
    }

    public static void setBiometricCredentialsUseCase(AuthCoordinator target, GetCredentialsUseCase used) {
        target.biometricCredentialsUseCase = used;
    }

    public static void setRetrieveCountryUseCase(AuthCoordinator target, BirthPlaceUseCase used) {
        target.retrieveCountryUseCase = used;
    }

    public static void setFiscalCodeUseCase(AuthCoordinator target, FiscalCodeUseCase used) {
        target.fiscalCodeUseCase = used;
    }

    public static void setUserDataUseCase(AuthCoordinator target, AppDataRepository used) {
        target.userDataUseCase = used;
    }

    public static void setRetrieveCredentialsUseCase(AuthCoordinator target, ServiceModelI used) {
        target.retrieveCredentialsUseCase = used;
    }

    public static void setSaveLoginCredentialsUseCase(AuthCoordinator target, LoginUseCase used) {
        target.saveLoginCredentialsUseCase = used;
    }

}
