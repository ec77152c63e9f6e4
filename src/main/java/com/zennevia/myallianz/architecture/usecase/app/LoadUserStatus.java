/*
 * Builds a FlagsEvent2 from two sources: the biometric flag kept in AppPreferences for the name of
 * the restored CardHealthRecord, and the isSuccessful state of a ProfileSaveTask restored from
 * repository 2. subscribeRepositories acquires repository 2 and registers userDataObserver on it,
 * and unsubscribeRepositories removes the observer and releases the repository; the observer only
 * logs changes. buildUseCaseObservable returns an error observable until both dataSubscriber and
 * userDataRepository are set.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.FlagsEvent2;
import app.cardhealth.ProfileSaveTask;
import app.cardhealth.CardHealthRecord;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import presenter.base.BaseObservingPresenter;
import repository.AbstractRepository;
import app.observer.DefaultObserver;
import com.zennevia.extra.AppPreferences;

/**
 * LoadUserStatus
 */

public class LoadUserStatus extends BaseObservingPresenter<FlagsEvent2> {
    /**
     * Set in onStart by acquireRepository(2). It stays null until then, and createObservable reports
     * an error in that case.
     */
    protected AbstractRepository<ProfileSaveTask> userDataRepository;
    private DefaultObserver<ProfileSaveTask> userDataObserver;

    public LoadUserStatus() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(LoadUserStatus.class));
    }

    @Override
    protected Observable<FlagsEvent2> buildUseCaseObservable(Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (userDataRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }
        // get cardHealth data object
        CardHealthRecord cardHealth = dataSubscriber.restore(null);
        Bundle authBundle = new Bundle(1);
        // The restore request for the user data repository carries key "ba" with value 2, the same
        // number used to acquire and release that repository.
        authBundle.putInt("ba", 2);
        ProfileSaveTask profile = userDataRepository.restore(authBundle);
        // Looked up by the record's name, the same key SaveBiometricAllowed uses when it writes
        // this flag; the result is a boxed Boolean passed straight to setConfirmed.
        Boolean allowed = AppPreferences.getBiometricEnabledForUser(cardHealth.getName());
        final boolean loaded = profile.isSuccessful();
        FlagsEvent2 flagsEventEntity = new FlagsEvent2();
        // Confirmed carries the biometric flag stored for the current user
        flagsEventEntity.setConfirmed(allowed);
        // Enabled carries the state of the loaded user data
        flagsEventEntity.setEnabled(loaded);
        flagsEventEntity.setMessage("base.status.ok");
        return Observable.just(flagsEventEntity);
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // addListener receives whatever userDataObserver holds at this moment, so initObservers
        // must already have run for a non-null observer to be registered.
        userDataRepository = (AbstractRepository<ProfileSaveTask>) acquireRepository(2);
        if (userDataRepository != null) {
            userDataRepository.addListener(userDataObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        userDataObserver = createUserDataObserver();
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (userDataRepository != null) {
            userDataRepository.removeListener(userDataObserver);
        }
        // releaseRepository(2) runs even when acquireRepository returned null, matching the
        // unconditional acquire in subscribeRepositories.
        releaseRepository(2);
    }

    protected final DefaultObserver createUserDataObserver() {
        return new DefaultObserver<ProfileSaveTask>() {
            @Override
            public void onNext(ProfileSaveTask profileSaveTask) {
                logger.info("UserData has changed");
            }
        };
    }
}
