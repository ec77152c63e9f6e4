/*
 * Saves a phone number, a number prefix and a country code prefix onto the stored user record; the
 * presenter is built with the I/O scheduler and the main-thread scheduler. Callers build the input
 * with createSaveBundle, buildUseCaseObservable checks that both repositories are present, and on
 * subscription savePhoneNumber loads the current card record and builds a save task whose source
 * writes the new values onto the user. The task is handed to the user repository and then
 * executed. When any of the three values differs from the stored one, the card record is marked
 * non-editable and stored again. One result event is emitted, followed by completion.
 */
package app.userphone;

import presenter.base.UserDataPresenter;

import app.repository.UserDataRepository2;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.event.PhoneNumberResult;
import app.event.BaseEvent2;

import app.model3.User;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.ProfileSaveTask;

import app.scheduler.AndroidSchedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.support.RxCallables;

public class PhoneNumberSaver extends UserDataPresenter<PhoneNumberResult> {

    private static final Logger LOG = LoggerFactory.getLogger(PhoneNumberSaver.class);

    private static final String KEY_PHONE_NUMBER = "savephonenumber.user.phonenumber";
    private static final String KEY_PHONE_NUMBER_PREFIX = "savephonenumber.user.phonenumber.prefix";
    private static final String KEY_COUNTRY_CODE_PREFIX = "savephonenumber.user.countrycode.prefix";

    /**
     * Keys must match those read in buildUseCaseObservable; a null argument is stored as null and
     * reaches applyPhoneNumber as null.
     */
    public static Bundle createSaveBundle(String phoneNumber, String phoneNumberPrefix, String countryCodePrefix) {
        Bundle bundle = new Bundle(3);
        bundle.putString(KEY_PHONE_NUMBER, phoneNumber);
        bundle.putString(KEY_PHONE_NUMBER_PREFIX, phoneNumberPrefix);
        bundle.putString(KEY_COUNTRY_CODE_PREFIX, countryCodePrefix);
        return bundle;
    }

    public PhoneNumberSaver() {
        super(RxCallables.getIoScheduler(), AndroidSchedulers.getMainThreadScheduler(), LOG);
    }

    @Override
    protected Observable<PhoneNumberResult> buildUseCaseObservable(Bundle bundle) {
        // dataSubscriber is checked first: if it is missing the error names AppDataRepository, and
        // if only userDataSubscriber is missing the error names UserDataRepository.
        if (dataSubscriber != null) {

            if (userDataSubscriber != null) {

                String phoneNumber = bundle.getString(KEY_PHONE_NUMBER);
                String phoneNumberPrefix = bundle.getString(KEY_PHONE_NUMBER_PREFIX);
                String countryCodePrefix = bundle.getString(KEY_COUNTRY_CODE_PREFIX);
                // The bundle is read now, but nothing is saved until the observable is subscribed.
                return Observable.create(e -> savePhoneNumber(phoneNumber, phoneNumberPrefix, countryCodePrefix, e));
            }
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }

        // nothing to read
        return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
    }

    private void applyPhoneNumber(String phoneNumber, String phoneNumberPrefix, String countryCodePrefix, CardHealthRecord cardHealthRecord, User user) throws Exception {
        // The phone number lives in the user's email field, the prefix in street and the country
        // code prefix in zip code.
        String oldNumber = user.getEmail();
        String oldPrefixNumber = user.getStreet();
        String oldCountryCodePrefix = user.getZipCode();

        // TextUtils.equals treats two nulls as equal; for example, old and new values all "39",
        // "3", null leave the record editable, while changing only the prefix from "3" to "4"
        // marks it non-editable.
        if (!TextUtils.equals(oldNumber, phoneNumber) || !TextUtils.equals(oldPrefixNumber, phoneNumberPrefix) || !TextUtils.equals(oldCountryCodePrefix, countryCodePrefix)) {
            cardHealthRecord.setEditable(false);
            dataSubscriber.accept(cardHealthRecord);
        }

        // The new values are written even when nothing changed.
        user.setEmail(phoneNumber);
        user.setStreet(phoneNumberPrefix);
        user.setZipCode(countryCodePrefix);
    }

    private void savePhoneNumber(String phoneNumber, String phoneNumberPrefix, String countryCodePrefix, ObservableEmitter e) throws Exception {

        // If userDataSubscriber is null at this point, nothing is saved or emitted; only
        // completion follows.
        if (userDataSubscriber != null) {
            CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);

            String cpruk = cardHealthRecord.getName();
            cardHealthRecord.getSummary();
            // Queries the user tied to the card record's name, with mode 3.
            Bundle queryBundle = UserDataRepository2.userBundle(cpruk, 3);
            Observable<User> saveSource = userDataSubscriber.restore(queryBundle)
                                                 .asObservable()
                                                 .doOnNext(user -> applyPhoneNumber(phoneNumber, phoneNumberPrefix, countryCodePrefix, cardHealthRecord, user));

            ProfileSaveTask task = new ProfileSaveTask();
            task.setRetryCount(-1);
            task.setSource(saveSource);

            // The task is handed to the user repository before it is executed, in this order.
            userDataSubscriber.accept(task);

            //  execute the task
            task.execute().subscribe();

            // notify the caller
            e.onNext(BaseEvent2.create(PhoneNumberResult.class));
        }

        e.onComplete();
    }
}
