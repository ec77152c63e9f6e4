/*
 * Holds one ClaimsData in a static field with no persistence. save replaces it, clear sets it to
 * null, and settingsSource emits whatever is held, which may be null.
 */
package app.repository;

import android.os.Bundle;

import app.cardhealth.ClaimsData;
import core.BaseDataRepository;

public class SettingsDataRepository extends BaseDataRepository<ClaimsData> {
    private static ClaimsData cachedSettings;
    public static final rx.Observable.OnSubscribe<ClaimsData> settingsSource = new rx.Observable.OnSubscribe<ClaimsData>() {
        @Override
        public void call(rx.Subscriber<? super ClaimsData> subscriber) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(SettingsDataRepository.getCachedSettings());
                subscriber.onCompleted();
            }
        }
    };

    static ClaimsData getCachedSettings() {
        return cachedSettings;
    }

    @Override
    public boolean clear(Bundle extras) {
        cachedSettings = null;
        return true;
    }

    @Override
    public void save(ClaimsData value) {
        SettingsDataRepository.cachedSettings = value;
    }

    public SettingsDataRepository(rx.Observable.OnSubscribe<ClaimsData> mSource) {
        super(mSource);
    }

    @Override
    public ClaimsData doWork(Bundle request) {
        // An empty ClaimsData is returned when nothing is cached but is not stored, so
        // settingsSource does not emit it.
        return cachedSettings != null ? cachedSettings : new ClaimsData();
    }
}
