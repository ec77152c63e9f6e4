/*
 * Lets code in this package replace each of RcaSuspensionHandler's three injected use cases
 * directly, with one static setter per field and no null check. A replacement made after start is
 * not reset by it.
 */
package app.events;

import app.usecase6.SospensioneRcaActivateUseCase;
import app.usecase6.SospensioneRcaDetailsUseCase;
import app.usecase6.SospensioneRcaOtpUseCase;

public final class RcaSuspensionHandlerInjector {
    public static void injectRcaDetailsUseCase(RcaSuspensionHandler handler, SospensioneRcaDetailsUseCase rcaDetailsUseCase) {
        handler.rcaDetailsUseCase = rcaDetailsUseCase;
    }

    public static void injectRcaActivateUseCase(RcaSuspensionHandler handler, SospensioneRcaActivateUseCase rcaActivateUseCase) {
        handler.rcaActivateUseCase = rcaActivateUseCase;
    }

    public static void injectRcaOtpUseCase(RcaSuspensionHandler handler, SospensioneRcaOtpUseCase rcaOtpUseCase) {
        handler.rcaOtpUseCase = rcaOtpUseCase;
    }
}
