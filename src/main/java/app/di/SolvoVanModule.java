/*
 * Creates the login, linked-profile, loader, saver and QR-code use cases. Every method returns a
 * new instance on each call and passes the constructor the analytics client that Analytics2
 * returns at that moment. The module has no fields, so nothing is shared between the objects it
 * creates.
 */
package app.di;

import analytics.Analytics2;
import app.solvovan.HeteroLoginUseCase;
import app.solvovan.LinkedProfileSaver;
import app.solvovan.SolvoVanLoader;
import app.solvovan.RetrieveLinkedProfilePoliciesUseCase;
import app.solvovan.SaveLinkedProfileUseCase;
import app.solvovan.UserLoginUseCase;
import qrcode.QrCodeGenerationUseCase;

/**
 * Module providing dependencies for app.solvovan and app.profiles
 */
public class SolvoVanModule {
    /**
     * Despite its method name, this returns qrcode.QrCodeGenerationUseCase;
     * SolvoVanModule_ProfileUseCaseFactory exposes it under that name.
     */
    QrCodeGenerationUseCase getProfileUseCase() {
        return new QrCodeGenerationUseCase(Analytics2.getInstance().getClient());
    }
    HeteroLoginUseCase getHeteroLoginUseCase() {
        return new HeteroLoginUseCase(Analytics2.getInstance().getClient());
    }
    UserLoginUseCase getUserLoginUseCase() {
        return new UserLoginUseCase(Analytics2.getInstance().getClient());
    }
    SaveLinkedProfileUseCase getSaveLinkedProfileUseCase() {
        return new SaveLinkedProfileUseCase(Analytics2.getInstance().getClient());
    }
    RetrieveLinkedProfilePoliciesUseCase getRetrieveLinkedProfilePoliciesUseCase() {
        return new RetrieveLinkedProfilePoliciesUseCase(Analytics2.getInstance().getClient());
    }
    SolvoVanLoader getSolvoVanLoader() {
        return new SolvoVanLoader(Analytics2.getInstance().getClient());
    }
    /**
     * LinkedProfileSaver and SaveLinkedProfileUseCase come from separate methods, so each gets its
     * own analytics client lookup and its own instance.
     */
    LinkedProfileSaver getLinkedProfileSaver() {
        return new LinkedProfileSaver(Analytics2.getInstance().getClient());
    }
}
