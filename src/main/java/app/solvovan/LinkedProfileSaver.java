/*
 * Saves a chosen linked profile into the stored CardHealthRecord and reports the save as a
 * UiMarkerEvent. The caller packs the profile with toBundle. buildUseCaseObservable unpacks it,
 * wraps the save in a lazy Observable, hands that stream to profilesRepository with mode 3 and
 * returns the same stream mapped to an event. profilesRepository is looked up in
 * subscribeRepositories and released in unsubscribeRepositories, and its listener has to exist
 * from initObservers before it is added.
 */
package app.solvovan;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.SolvoVanModel;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.UiMarkerEvent;
import app.model3.LinkedProfile;
import app.observer.DefaultObserver;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class LinkedProfileSaver extends ErrorHandlingPresenter<UiMarkerEvent> {

    private static final Logger log = LoggerFactory.getLogger(LinkedProfileSaver.class);

    private DefaultObserver<SolvoVanModel> profilesObserver;
    protected AbstractRepository<SolvoVanModel> profilesRepository;

    public LinkedProfileSaver(AppComponent appComponent) {
        super(appComponent, log);
    }

    static Logger getLog() {
        return log;
    }

    /**
     * The key must match the one read in buildUseCaseObservable; the capacity of 1 fits the single
     * entry.
     */
    public static Bundle toBundle(LinkedProfile profile) {
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("save.linkeduser.profile", profile);
        return bundle;
    }

    private void saveProfile(LinkedProfile profile, ObservableEmitter<LinkedProfile> emitter)
            throws Exception {
        // Reads the current record, overwrites its coverage and code from the profile and writes
        // it back before emitting, so a subscriber sees onNext only after the write. An exception
        // here reaches the subscriber as onError through Observable.create.
        CardHealthRecord data = dataSubscriber.restore(null);
        data.setCoverage(profile);
        data.setCode(profile.getUserCode());
        dataSubscriber.accept(data);

        emitter.onNext(profile);
        emitter.onComplete();
    }

    @Override
    protected Observable<UiMarkerEvent> buildUseCaseObservable(Bundle bundle) {
        // Returning error streams instead of throwing means a missing repository or profile shows
        // up at subscription as onError.
        if (profilesRepository == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading SolvoVanDataRepository. It cannot be null!"));
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading AppDataRepository. It cannot be null!"));

        LinkedProfile profile = (LinkedProfile) bundle.getParcelable("save.linkeduser.profile");
        if (profile == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading LinkedProfile. It cannot be null!"));

        // Nothing is saved until something subscribes, and each subscription runs saveProfile
        // again.
        Observable<LinkedProfile> source = Observable.create(emitter -> saveProfile(profile, emitter));

        SolvoVanModel data = new SolvoVanModel();
        data.setSourceObservable(source);
        data.setMode(3);
        profilesRepository.accept(data);

        return source.map(p -> BaseEvent2.create(UiMarkerEvent.class));
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();

        // Unchecked cast of the repository looked up under 4; a null result makes
        // buildUseCaseObservable return an error stream.
        profilesRepository = (AbstractRepository<SolvoVanModel>) getRepository(4);

        if (profilesRepository != null) profilesRepository.addListener(profilesObserver);
    }

    @Override
    protected void initObservers() {
        super.initObservers();

        profilesObserver = new DefaultObserver<SolvoVanModel>() {
            @Override
            public void onNext(SolvoVanModel data) {
                log.info("SolvoVanData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (profilesRepository != null) profilesRepository.removeListener(profilesObserver);
        // Released even when the lookup returned null, and the field keeps its reference
        // afterwards.
        releaseRepository(4);
    }
}
