/*
 * Holds one AllServicesData in a static field with no persistence. save replaces it, clear sets it
 * to null, and configSource emits the current value, which may be null.
 */
package app.repository;

import android.os.Bundle;

import app.cardhealth.AllServicesData;
import core.BaseDataRepository;

public class ConfigDataRepository extends BaseDataRepository<AllServicesData> {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(ConfigDataRepository.class);
    private static AllServicesData cachedConfig;
    public static final rx.Observable.OnSubscribe<AllServicesData> configSource = new rx.Observable.OnSubscribe<AllServicesData>() {
        @Override
        public void call(rx.Subscriber<? super AllServicesData> subscriber) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(ConfigDataRepository.getCachedConfig());
                subscriber.onCompleted();
            }
        }
    };

    static AllServicesData getCachedConfig() {
        return cachedConfig;
    }

    @Override
    public boolean clear(Bundle extras) {
        cachedConfig = null;
        return true;
    }

    @Override
    public void save(AllServicesData value) {
        ConfigDataRepository.cachedConfig = value;
    }

    public ConfigDataRepository(rx.Observable.OnSubscribe<AllServicesData> mSource) {
        super(mSource);
    }

    @Override
    public AllServicesData doWork(Bundle request) {
        // When nothing is cached, a new empty AllServicesData is returned without being stored, so
        // each such call yields a different instance.
        return cachedConfig != null ? cachedConfig : new AllServicesData();
    }
}
