package app.repository;

import android.os.Bundle;

import app.cardhealth.ClaimsData;
import core.BaseDataRepository;

/**
 * Memory-only holder for the last saved value; clear simply forgets it.
 */
public class SettingsDataRepository extends BaseDataRepository<ClaimsData> {
    private static ClaimsData cachedSettings;
    public static final J7.d_2.a_2<ClaimsData> settingsSource = new J7.d_2.a_2<ClaimsData>() {
        @Override
        public void a(J7.j_2<? super ClaimsData> subscriber) {
            if (!subscriber.c()) {
                subscriber.onNext(SettingsDataRepository.getCachedSettings());
                subscriber.b();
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

    public SettingsDataRepository(J7.d_2.a_2<ClaimsData> mSource) {
        super(mSource);
    }

    @Override
    public ClaimsData doWork(Bundle request) {
        // Ignores the request. Without a cached value it hands out a fresh empty model that is not
        // kept.
        return cachedSettings != null ? cachedSettings : new ClaimsData();
    }
}
