/*
 * Saves a registration token into the reference field of the stored app record and emits a
 * StatusData carrying the error flag. createGcmArguments builds the Bundle, and isValidGcmBundle
 * requires both of its keys before anything is read.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.cardhealth.CardHealthRecord;
import app.event.StatusData;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

public class SaveGcmDataUseCase extends BaseObservingPresenter<StatusData> {
	public SaveGcmDataUseCase() {
		super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveGcmDataUseCase.class));
	}

	public static Bundle createGcmArguments(final String token, final boolean error) {
		Bundle gcmPersistenceBundle = new Bundle(2);
		gcmPersistenceBundle.putString(BUNDLE_GCM_REGISTRATION_TOKEN, token);
		gcmPersistenceBundle.putBoolean(BUNDLE_GCM_REGISTRATION_ERROR, error);
		return gcmPersistenceBundle;
	}

	/**
	 * Checks only that the keys are present, so a token key mapped to null still passes.
	 */
	private boolean isValidGcmBundle(final Bundle persistenceBundle) {
		return persistenceBundle != null &&
				persistenceBundle.containsKey(BUNDLE_GCM_REGISTRATION_TOKEN) &&
				persistenceBundle.containsKey(BUNDLE_GCM_REGISTRATION_ERROR);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Observable<StatusData> buildUseCaseObservable(final Bundle args) {
		if(this.dataSubscriber == null) {
			return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. " +
					"It cannot be null!"));
		}

		if(!isValidGcmBundle(args)) {
			return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. " +
					"There are missing or incorrect parameters!"));
		}

		final boolean error = args.getBoolean(BUNDLE_GCM_REGISTRATION_ERROR, false);
		// When the error flag is true, the record is neither restored nor saved, and only the flag
		// is reported.
		if(!error) {
			CardHealthRecord healthRecord = this.dataSubscriber.restore(null);
			// The token key was checked above, but a token mapped to null still overwrites the
			// previous reference.
			String token = args.getString(BUNDLE_GCM_REGISTRATION_TOKEN, null);
			healthRecord.setReference(token);
			this.dataSubscriber.accept(healthRecord);
		}

		// StatusData receives the error flag, so false means the token was saved.
		return Observable.just(new StatusData(error));
	}

	public static final String BUNDLE_GCM_REGISTRATION_ERROR = "SaveGcmDataUC.Bundle.GcmRegistrationError";
	public static final String BUNDLE_GCM_REGISTRATION_TOKEN = "SaveGcmDataUC.Bundle.GcmRegistrationToken";
}
