/*
 * Static setters assign each injected use case straight into a NetworkRequestHandler's
 * package-private fields; the argument is stored as given, with no checks.
 */
package app.events;

import app.delegation.DelegationUseCase;
import qrcode.QrCodeGenerationUseCase;
import app.feature.FeatureUseCaseD;
import app.solvovan.SolvoVanLoader;

public final class NetworkRequestHandlerInjector {

    public static void setProfileCodeValidator(NetworkRequestHandler receiver, FeatureUseCaseD param) {
        receiver.profileCodeValidator = param;
    }

    public static void setDelegationRequester(NetworkRequestHandler receiver, DelegationUseCase param) {
        receiver.delegationRequester = param;
    }

    public static void setQrCodeGenerator(NetworkRequestHandler receiver, QrCodeGenerationUseCase param) {
        receiver.qrCodeGenerator = param;
    }
    /**
     * None of these setters depends on another, so they may be called in any order.
     */
    public static void setProfileCodeRequester(NetworkRequestHandler receiver, SolvoVanLoader param) {
        receiver.profileCodeRequester = param;
    }
}
