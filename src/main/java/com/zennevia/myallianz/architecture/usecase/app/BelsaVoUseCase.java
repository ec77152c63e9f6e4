/*
 * Applies the data entered on one alcohol-test screen to the Report kept in the stored app record,
 * saves the record and emits the updated report as a PolicyDetailEvent. Callers build the
 * arguments with createArguments. buildUseCaseObservable checks them and hands the restored record
 * to applyBelsaVoScreen inside map, so any exception thrown there reaches subscribers through
 * onError.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extra.AppPreferences;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Report;

import io.reactivex.Observable;

import app.cardhealth.CardHealthRecord;
import app.event.PolicyDetailEvent;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class BelsaVoUseCase extends BaseObservingPresenter<PolicyDetailEvent> {
	public BelsaVoUseCase() {
		super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(BelsaVoUseCase.class));
	}

	/**
	 * The request owner is stored as well; it is echoed back as the event note and, for the drink
	 * selection screen, selects a reset.
	 */
	public static Bundle createArguments(String screenType, Report objectToSave, final String reqEventOwner) {
		Bundle bundle = new Bundle(3);
		bundle.putString(KEY_SCREEN_TYPE, screenType);
		bundle.putParcelable(KEY_PARCELABLE_OBJECT_TO_SAVE, objectToSave);
		bundle.putString(KEY_REQUEST_EVENT_OWNER, reqEventOwner);
		return bundle;
	}

	@SuppressWarnings({"unchecked"})
    private PolicyDetailEvent applyBelsaVoScreen(final Bundle args, final CardHealthRecord healthRecord) throws Exception {
		final Report ret = healthRecord.getPolicy();
		String screenType = args.getString(KEY_SCREEN_TYPE);
		Report objectToSave = args.getParcelable(KEY_PARCELABLE_OBJECT_TO_SAVE);
		String reqEventOwner = args.getString(KEY_REQUEST_EVENT_OWNER);
		// With an empty screen type or no object to save, the report is left unchanged, but the
		// record is still saved and a success event is still emitted; unknown screen types behave
		// the same way.
		if(!TextUtils.isEmpty(screenType) && objectToSave != null) {
			switch(screenType) {
				case "ALCOHOL_TEST_FIRST_SCREEN":
					Report.Measurement measurement = objectToSave.getMeasurement();
					// The measurement is also stored in preferences under the last logged user
					// name.
					AppPreferences.setFirstScreenData(AppPreferences.getLastLoggedUserName(), measurement);
					ret.setMeasurement(measurement);
					break;
				case "ALCOHOL_TEST_DRINK_SELECTION_SCREEN":
					ret.setDetails(objectToSave.getDetails());
					if(DRINK_DATA_RESET.equals(reqEventOwner))
						ret.resetValues();
					break;
				case "ALCOHOL_TEST_DRINK_DETAILS_SCREEN":
					// Uses the details set by an earlier drink-selection call to choose the level
					// name; only that one level is copied from objectToSave.
					String level = ret.getDetails().getName();
					ret.putLevel(level, objectToSave.getLevel(level));
					break;
				default:
					break;
			}
		}

		healthRecord.setPolicy(ret);
		dataSubscriber.accept(healthRecord);

		PolicyDetailEvent event = new PolicyDetailEvent();
		event.setPolicy(ret);
		event.setNote(reqEventOwner);
		event.setStatus("base.status.ok");
		return event;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Observable<PolicyDetailEvent> buildUseCaseObservable(final Bundle args) {
		if(this.dataSubscriber == null) {
			return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
					"It cannot be null!"));
		}

		// The request owner key is not required; when it is absent, getString yields null and the
		// event note is null.
		if(args == null || !args.containsKey(KEY_SCREEN_TYPE) || !args.containsKey(KEY_PARCELABLE_OBJECT_TO_SAVE)) {
			return Observable.error(new IllegalArgumentException("Error: selectedPolicyItem cannot be null!"));
		}

		// restore runs when the observable is built, while applyBelsaVoScreen runs on subscription
		// inside map.
		return Observable.just(dataSubscriber.restore(null))
				.map(delVeic -> applyBelsaVoScreen(args, delVeic));
	}

	private static final String KEY_SCREEN_TYPE = "GetBelsaVoUC.SCREEN_TYPE";
	private static final String KEY_REQUEST_EVENT_OWNER = "GetBelsaVoUC.KEY_REQUEST_EVENT_OWNER";

	private static final String DRINK_DATA_RESET = "reset_drink_data";

	protected static final String KEY_PARCELABLE_OBJECT_TO_SAVE = "GetBelsaVoUC.KEY_PARCELABLE_OBJECT_TO_SAVE";
}
