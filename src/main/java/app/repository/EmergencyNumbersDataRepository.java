/*
 * Persists country and general emergency numbers through AppDatabaseRepository and reads both back
 * for one country code. save caches the model statically and inserts each list that is non-null.
 * doWork ignores that cache and queries the store, while emergencyNumbersSource emits the cached
 * model.
 */
package app.repository;

import android.os.Bundle;
import android.text.TextUtils;

import analytics.Analytics2;
import app.cardhealth.EmergencyNumbersModel;
import app.database.AppDatabaseRepository;
import core.BaseDataRepository;

public class EmergencyNumbersDataRepository extends BaseDataRepository<EmergencyNumbersModel> {

    private static EmergencyNumbersModel cachedEmergencyNumbers;
    public static final rx.Observable.OnSubscribe<EmergencyNumbersModel> emergencyNumbersSource = new rx.Observable.OnSubscribe<EmergencyNumbersModel>() {
        @Override
        public void call(rx.Subscriber<? super EmergencyNumbersModel> subscriber) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(EmergencyNumbersDataRepository.getCachedEmergencyNumbers());
                subscriber.onCompleted();
            }
        }
    };

    static EmergencyNumbersModel getCachedEmergencyNumbers() {
        return cachedEmergencyNumbers;
    }

    private final AppDatabaseRepository store = Analytics2.getInstance().getDatabaseRepository();

    public EmergencyNumbersDataRepository(rx.Observable.OnSubscribe<EmergencyNumbersModel> mSource) {
        super(mSource);
    }

    @Override
    public boolean clear(Bundle extras) {
        // Deletes both tables but leaves cachedEmergencyNumbers set, so emergencyNumbersSource
        // still emits the last saved model.
        this.store.deleteAllCountryEmergencyNumbers();
        this.store.deleteAllEmergencyNumbers();
        return true;
    }

    @Override
    public void save(EmergencyNumbersModel value) {
        cachedEmergencyNumbers = value;
        if (value.getCountryEmergencyNumbers() != null) {
            this.store.insertCountryEmergencyNumbers(value.getCountryEmergencyNumbers());
        }
        if (value.getEmergencyNumbers() != null) {
            this.store.insertEmergencyNumbers(value.getEmergencyNumbers());
        }
    }

    @Override
    public EmergencyNumbersModel doWork(Bundle request) {
        // Without the country-code key an empty model is returned and the store is not queried.
        if (request != null && request.containsKey("EmergencyNumbersDataRepository.Filters.CountryCode")) {
            String countryCode = request.getString("EmergencyNumbersDataRepository.Filters.CountryCode");
            // Codes are upper-cased with Locale.ROOT, so "gb" is queried as "GB"; a null or empty
            // value is passed to the store unchanged.
            if (!TextUtils.isEmpty(countryCode)) {
                countryCode = countryCode.toUpperCase(java.util.Locale.ROOT);
            }
            EmergencyNumbersModel model = new EmergencyNumbersModel();
            model.setCountryEmergencyNumbers(this.store.getCountryEmergencyNumbers(countryCode));
            model.setEmergencyNumbers(this.store.getEmergencyNumbers(countryCode));
            return model;
        }
        return new EmergencyNumbersModel();
    }
}
