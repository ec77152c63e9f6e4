/*
 * Builds the three SospensioneRca use cases. Each is a new object taking the context from
 * Analytics2.getComponent(), and no method caches its result.
 */
package app.di;

import analytics.Analytics2;
import app.usecase6.SospensioneRcaActivateUseCase;
import app.usecase6.SospensioneRcaDetailsUseCase;
import app.usecase6.SospensioneRcaOtpUseCase;

public class EntityModule {
    SospensioneRcaDetailsUseCase createEntityA() {
        // The context is read when this method runs, so every created use case gets whatever
        // context the component holds at that moment.
        SospensioneRcaDetailsUseCase ut = new SospensioneRcaDetailsUseCase(Analytics2.getComponent().getContext());
        return ut;
    }

    SospensioneRcaActivateUseCase createEntityB() {
        SospensioneRcaActivateUseCase ut = new SospensioneRcaActivateUseCase(Analytics2.getComponent().getContext());
        return ut;
    }

    SospensioneRcaOtpUseCase createEntityC() {
        SospensioneRcaOtpUseCase ut = new SospensioneRcaOtpUseCase(Analytics2.getComponent().getContext());
        return ut;
    }
}
