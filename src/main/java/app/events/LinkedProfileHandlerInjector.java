/*
 * One static setter per linked profile handler field, seven in all, each writing the given use
 * case straight into the package-private field. Setter names follow the handler's field names, not
 * the use case types. So setRemoveSelectedLinkedProfileService takes a SaveLinkedProfileUseCase,
 * and setMergeUserLinkedProfileService takes a UserLoginUseCase.
 */
package app.events;

import app.solvovan.HeteroLoginUseCase;
import app.solvovan.LinkedProfileSaver;
import app.solvovan.SolvoVanLoader;
import app.solvovan.RetrieveLinkedProfilePoliciesUseCase;
import app.solvovan.SaveLinkedProfileUseCase;
import app.solvovan.UserLoginUseCase;
import qrcode.QrCodeGenerationUseCase;

public final class LinkedProfileHandlerInjector {
    /**
     * No null check is made. Passing null leaves the field null, and the handler's release then
     * throws NullPointerException at that field's dispose call.
     */
    public static void setHeteroFusionService(final LinkedProfileEventHandler target,
            final HeteroLoginUseCase service) {
        target.heteroFusionService = service;
    }

    public static void setMergeUserLinkedProfileService(final LinkedProfileEventHandler target,
            final UserLoginUseCase service) {
        target.mergeUserLinkedProfileService = service;
    }

    public static void setQrCodeGenerationService(final LinkedProfileEventHandler target,
            final QrCodeGenerationUseCase service) {
        target.qrCodeGenerationService = service;
    }

    public static void setRemoveSelectedLinkedProfileService(final LinkedProfileEventHandler target,
            final SaveLinkedProfileUseCase service) {
        target.removeSelectedLinkedProfileService = service;
    }

    public static void setLinkedPoliciesService(final LinkedProfileEventHandler target,
            final RetrieveLinkedProfilePoliciesUseCase service) {
        target.linkedPoliciesService = service;
    }

    public static void setRetrieveSolvoVanService(final LinkedProfileEventHandler target,
            final SolvoVanLoader service) {
        target.retrieveSolvoVanService = service;
    }

    public static void setLinkedProfileSaveService(final LinkedProfileEventHandler target,
            final LinkedProfileSaver service) {
        target.linkedProfileSaveService = service;
    }
}
