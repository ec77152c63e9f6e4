/*
 * Keeps a SolvoVanModel whose LinkedProfile stream is held as an io.reactivex Observable, in a
 * static field shared with solvoVanSource. save with action 3 subscribes to that stream and calls
 * notifyDataChanged for each profile. doWork with action 1 narrows the cached stream to one OTP
 * id.
 */
package app.repository;

import android.os.Bundle;

import app.model3.LinkedProfile;
import app.cardhealth.SolvoVanModel;
import app.rx.BaseSubscriber;
import io.reactivex.Observable;
import core.BaseDataRepository;
import rx.support.RxCallables;

public class SolvoVanDataRepository extends BaseDataRepository<SolvoVanModel> {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(SolvoVanDataRepository.class);
    private static SolvoVanModel cachedSolvoVan;
    public static final rx.Observable.OnSubscribe<SolvoVanModel> solvoVanSource = new rx.Observable.OnSubscribe<SolvoVanModel>() {
        @Override
        public void call(rx.Subscriber<? super SolvoVanModel> subscriber) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(SolvoVanDataRepository.getCachedSolvoVan());
                subscriber.onCompleted();
            }
        }
    };

    /**
     * Lets the anonymous subscriber in save reach the private logger.
     */
    static org.slf4j.Logger getLogger() {
        return logger;
    }

    static SolvoVanModel getCachedSolvoVan() {
        return cachedSolvoVan;
    }

    @Override
    public boolean clear(Bundle extras) {
        SolvoVanDataRepository.cachedSolvoVan = null;
        return true;
    }

    @Override
    public void save(SolvoVanModel value) {
        SolvoVanDataRepository.cachedSolvoVan = value;
        if (value == null) {
            return;
        }
        // The stream is subscribed on the computation scheduler from RxCallables, and each emitted
        // profile logs its user's full name and calls notifyDataChanged. Other actions only log.
        if (value.getAction() == 3) {
            value.getSolvoVan().subscribeOn(RxCallables.getComputationScheduler()).observeOn(RxCallables.getEmptyCompletable()).subscribe(new BaseSubscriber<LinkedProfile>() {
                @Override
                public void onNext(LinkedProfile data) {
                    super.onNext(data);
                    SolvoVanDataRepository.getLogger().debug("saved LinkedProfile with key : " + data.getUserFullname());
                    SolvoVanDataRepository.this.notifyDataChanged();
                }
            });
        } else {
            logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
        }
    }

    public SolvoVanDataRepository(rx.Observable.OnSubscribe<SolvoVanModel> mSource) {
        super(mSource);
    }

    @Override
    public SolvoVanModel doWork(Bundle request) {
        if (cachedSolvoVan == null) {
            SolvoVanDataRepository.cachedSolvoVan = new SolvoVanModel();
        }
        if (request != null) {
            // A missing action key reads as 0 and only logs; a null request returns the cached
            // model untouched.
            if (request.getInt("SolvoVanDataRepository.Bundle.Action") != 1) {
                logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
            } else {
                long linkedProfileIdOtp = request.getLong("SolvoVanDataRepository.Bundle.LinkedProfileIdOtp", -1L);
                // Only filter when an OTP id was passed
                Observable<LinkedProfile> data = linkedProfileIdOtp != -1 ? cachedSolvoVan.getSolvoVan().filter(item -> {
                    return item != null && linkedProfileIdOtp == item.getIdOtp();
                }) : cachedSolvoVan.getSolvoVan();
                // The filtered stream is stored back into the cached model through setSolvoVan;
                // without an id, the unfiltered stream is set back unchanged.
                cachedSolvoVan.setSolvoVan(data);
                notifyDataChanged();
            }
        }
        return SolvoVanDataRepository.cachedSolvoVan;
    }
}
