/*
 * Emits the user's report list as a TypedListEvent3. It uses the contracts cached in the stored
 * app record when there are any, and otherwise asks the session for them with the record's token
 * and user id.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.TypedListEvent3;
import app.dialog.AppComponent;
import presenter.base.ErrorHandlingPresenter;

import io.reactivex.Observable;

import java.util.List;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem;

public class ReportListUseCase extends ErrorHandlingPresenter<TypedListEvent3> {
	private static final Logger log = LoggerFactory.getLogger(ReportListUseCase.class);

    public ReportListUseCase(AppComponent appComponent) {
        super(appComponent, log);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Observable<TypedListEvent3> buildUseCaseObservable(Bundle args) {

		if(this.dataSubscriber == null) {
			return Observable.error(new IllegalArgumentException("Error during reading ListaSegnalazioniDataRepository. " +
					"It cannot be null!"));
		}

        final CardHealthRecord healthRecord = dataSubscriber.restore(null);
		final String npc = healthRecord.getSummary();
		// The summary serves as the user id and the address as the auth token; a null or empty
		// value for either stops with an error before any request is made.
		if(TextUtils.isEmpty(npc)) {
			return Observable.error(new IllegalArgumentException("Error during getting current user npc. " +
					"No user is logged in at the moment!"));
		}

		final String token = healthRecord.getAddress();
		if(TextUtils.isEmpty(token)) {
			return Observable.error(new IllegalArgumentException("Error during getting current user auth token. " +
					"No user is logged in or not auth token is present at the moment!"));
		}

        List<ListDataItem> ret = healthRecord.getContracts();
        // Example: a cached list of two items is emitted directly, while a null or empty list
        // triggers getReportStatus(token, npc), whose data becomes the event items.
        if(ret == null || ret.isEmpty()) {
            // Every response of the session call is mapped to a success event carrying
            // rep.getData().
            return this.session.getReportStatus(token, npc).map(rep -> {
                TypedListEvent3 event = BaseEvent2.success(TypedListEvent3.class);
                event.setItems(rep.getData());
                return event;
            });
        } else {
            TypedListEvent3 event = BaseEvent2.success(TypedListEvent3.class);
            event.setItems(ret);
            return Observable.just(event);
        }
	}
}
