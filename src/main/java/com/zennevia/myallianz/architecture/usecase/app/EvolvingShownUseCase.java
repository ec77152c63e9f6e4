/*
 * Saves the user's choice about showing the evolving notice. It sets flag seven of the record's
 * policy item, saves the record, stores the choice in preferences by user name and event type, and
 * emits a status event. createEvolvingArguments builds the two-key Bundle required by
 * buildUseCaseObservable.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import com.zennevia.extra.AppPreferences;

import io.reactivex.Observable;

import app.cardhealth.CardHealthRecord;
import app.event.EvolvingSaveResponse;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class EvolvingShownUseCase extends BaseObservingPresenter<EvolvingSaveResponse> {
    public EvolvingShownUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(EvolvingShownUseCase.class));
    }

    /**
     * The type key is the same string the decommissioning use case uses, while the shown key is
     * specific to this use case.
     */
    public static Bundle createEvolvingArguments(final boolean shown, final String type) {
        final Bundle ret = new Bundle(2);
        ret.putBoolean("save.appdata.evolving.shown", shown);
        ret.putString("SOSPENSIONE_RCA_EVENT_TYPE", type);
        return ret;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<EvolvingSaveResponse> buildUseCaseObservable(final Bundle args) {
        if (this.dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
                    "It cannot be null!"));
        }

        final CardHealthRecord healthRecord = dataSubscriber.restore(null);

        boolean ret = false;

        if (args != null && args.containsKey("save.appdata.evolving.shown") &&
                args.containsKey("SOSPENSIONE_RCA_EVENT_TYPE")) {
            String type = args.getString("SOSPENSIONE_RCA_EVENT_TYPE");
            boolean shown = args.getBoolean("save.appdata.evolving.shown", false);
            String npc = healthRecord.getName();

            // Stored inverted: shown=true sets the flag to false, and shown=false sets it to true.
            healthRecord.getDoctor().setFlagSeven(!shown);

            this.dataSubscriber.accept(healthRecord);
            AppPreferences.setEvolvingDontShowAgain(npc, type, shown);

            ret = true;
        }

        EvolvingSaveResponse event = new EvolvingSaveResponse();
        // Success is reported only when both keys were present and the record was saved.
        if (ret)
            event.setStatus("base.status.ok");
        else
            event.setStatus("base.status.fail");

        return Observable.just(event);
    }
}
