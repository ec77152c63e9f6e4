package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;

import app.event.AnswerEvent;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import app.cardhealth.CardHealthRecord;
import settings.SettingsFragment;
import com.zennevia.extra.AppPreferences;

/**
 * SaveBiometricAllowed - used to set per user flag for biometric login
 */

public class SaveBiometricAllowed extends BaseObservingPresenter<AnswerEvent> {


    /**
     * Both keys are private, so callers must build the bundle with createBiometricBundle.
     */
    private static final String BIOMETRIC_ALLOWED = "BIOMETRIC_ALLOWED";
    private static final String REQUEST_EVENT_OWNER = "REQUEST_EVENT_OWNER";

    public SaveBiometricAllowed() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(SaveBiometricAllowed.class));
    }

    /**
     * @param allowed - true = allow biometric login for the current user
     * @param sender - will allow user token deletion only from settings
     * @return the Bundle containing the passed values
     */
    public static Bundle createBiometricBundle(boolean allowed, String sender) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SaveBiometricAllowed.BIOMETRIC_ALLOWED, allowed);
        bundle.putString(SaveBiometricAllowed.REQUEST_EVENT_OWNER, sender);
        return bundle;
    }

    @Override
    protected Observable<AnswerEvent> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        // Defaults used when the input is rejected: a failure message with answer false.
        boolean adjustedBindings = false;
        boolean saved = false;
        boolean allowed = false;
        // if parameters in bundle are correct
        if (bundle != null && bundle.containsKey(SaveBiometricAllowed.BIOMETRIC_ALLOWED)) {
            // A missing or empty sender is treated as a request from outside Settings.
            String who = bundle.getString(SaveBiometricAllowed.REQUEST_EVENT_OWNER);
            // means this intent comes from Settings screen
            adjustedBindings = (!TextUtils.isEmpty(who)) && (who.equals(SettingsFragment.class.getName()) );
            final CardHealthRecord cardHealth = dataSubscriber.restore(null);
            allowed = bundle.getBoolean(SaveBiometricAllowed.BIOMETRIC_ALLOWED);
            // The record's name is the per-user key for the biometric preference.
            final String userId = cardHealth.getName();
            // the biometric allowed flag is stored per user in the preferences
            AppPreferences.setBiometricEnabledForUser(userId, allowed);
            // allowing biometric from Settings for a user other than the saved one clears the saved biometric user and secret
            if (adjustedBindings && allowed && !userId.equalsIgnoreCase(AppPreferences.getBiometricUserSaved()) )
            {
                // When no user is saved, equalsIgnoreCase(null) is false, so this branch also
                // runs. The saved user is set to null and the secret to an empty array.
                AppPreferences.setBiometricUserSaved(null);
                char[] nothing = {};
                AppPreferences.setBiometricUserSecret(nothing);
            }
            // The record is written back although only preferences change above.
            dataSubscriber.accept(cardHealth);
            saved = true;
        }
        AnswerEvent successEventEntity = new AnswerEvent();
        if (saved) {
            // return success event
            successEventEntity.setMessage("base.status.ok");
        } else {
            // return failure event
            successEventEntity.setMessage("base.status.fail");
        }
        // The answer repeats the requested flag on success and is false on failure.
        successEventEntity.setAnswer(allowed);
        return Observable.just(successEventEntity);
    }
}
