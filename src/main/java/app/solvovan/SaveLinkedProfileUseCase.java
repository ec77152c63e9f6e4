/*
 * Clears two fields on the stored user record for a linked profile and, when asked, first removes
 * the delegation on the server. buildArguments packs the profile and a forwardToNetwork flag.
 * buildUseCaseObservable builds a lazy local Observable that runs saveProfile and puts the remote
 * removeDelegation call in front of it when the flag is set. It hands that Observable to the
 * repository inside a SolvoVanModel and returns it reduced to one
 * RemoveLinkedProfileResponseEvent. The listener that subscribeRepositories registers is the one
 * created in initObservers, so that method has to have run first.
 */
package app.solvovan;

import app.observer.DefaultObserver;
import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.SolvoVanModel;

import app.dialog.AppComponent;

import app.event.BaseEvent2;
import app.event.RemoveLinkedProfileResponseEvent;

import app.model3.LinkedProfile;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

public class SaveLinkedProfileUseCase extends ErrorHandlingPresenter<RemoveLinkedProfileResponseEvent> {

    //Used to log all notable event
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(
            SaveLinkedProfileUseCase.class);

    //Constants used to store and retrieve params
    private static final String ARGS_ENABLE_NEW_LINKED_USER_LOGGED_PROFILE =
            "save.linkeduser.profile";
    /**
     * When this boolean is absent, buildUseCaseObservable reads false, and only the local save
     * runs.
     */
    private static final String ARGS_ENABLE_NEW_LINKED_USER_LOGGED_PROFILE_FORWARDTONTWORK =
            "save.linkeduser.forwardtonetwork";

    protected AbstractRepository<SolvoVanModel> solvoVanRepository;
    private DefaultObserver<SolvoVanModel> solvoVanObserver;

    public SaveLinkedProfileUseCase(AppComponent component) {
        super(component, logger);
    }

    static org.slf4j.Logger getLogger() {
        return logger;
    }

    public static Bundle buildArguments(LinkedProfile info, boolean forwardToNetwork) {
        // The capacity of 2 matches the profile and the flag put below.
        Bundle params = new Bundle(2);

        params.putParcelable(ARGS_ENABLE_NEW_LINKED_USER_LOGGED_PROFILE, info);

        params.putBoolean(ARGS_ENABLE_NEW_LINKED_USER_LOGGED_PROFILE_FORWARDTONTWORK, forwardToNetwork);

        return params;
    }

    /**
     * The record is restored, its coverage and code are set to null, and it is written back
     * through accept. Only after that is the profile emitted and the stream completed, so
     * subscribers see the saved state. Because this runs inside Observable.create, an exception
     * from restore or accept reaches subscribers as onError.
     */
    private void saveProfile(final LinkedProfile newLinkedProfile,
                             ObservableEmitter<LinkedProfile> source) throws Exception {
        final CardHealthRecord currentUserSaved = dataSubscriber.restore(null);
        currentUserSaved.setCoverage(null);
        currentUserSaved.setCode(null);

        dataSubscriber.accept(currentUserSaved);

        //this way I notify observers	after saving
        //current profile
        source.onNext(newLinkedProfile);
        source.onComplete();
    }

    @Override
    protected Observable<RemoveLinkedProfileResponseEvent> buildUseCaseObservable(
            Bundle params) {

        // Each missing dependency becomes an error Observable rather than a thrown exception.
        if (solvoVanRepository == null) {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error, SolvoVanDataRepository cannot be null!"));
        }

        if (dataSubscriber == null) {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error, AppDataRepository cannot be null!"));
        }

        boolean forwardToNetwork = params.getBoolean(ARGS_ENABLE_NEW_LINKED_USER_LOGGED_PROFILE_FORWARDTONTWORK, false);

        final LinkedProfile newLinkedProfile = params.getParcelable(
                ARGS_ENABLE_NEW_LINKED_USER_LOGGED_PROFILE);

        // The record is restored twice, once for the address and once for the summary; both are
        // passed to removeDelegation.
        final String url = dataSubscriber.restore(null).getAddress();
        final String npc = dataSubscriber.restore(null).getSummary();

        // The server response is replaced by the profile, so both sources emit LinkedProfile and
        // can be concatenated.
        Observable<LinkedProfile> remoteObservable = session.removeDelegation(url, npc, newLinkedProfile.getIdOtp())
                .map(response -> newLinkedProfile);

        // Observable.create is lazy: saveProfile runs once per subscription, not when this line
        // executes.
        Observable<LinkedProfile> localObservable = Observable.create(source -> saveProfile(newLinkedProfile, source));

        if (forwardToNetwork) {
            // Here I update my local data and I send remote data as well
            localObservable = Observable.concat(remoteObservable, localObservable);
        }

        //saves and notifies observers wrapping
        //everything in a SolvoVanModel
        final SolvoVanModel solvoVanModel = new SolvoVanModel();
        // The model carries the Observable itself, not a result, and it is passed to the
        // repository before the caller subscribes.
        solvoVanModel.setObservable(localObservable);

        solvoVanModel.setPriority(4);
        solvoVanRepository.accept(solvoVanModel);

        // reduce keeps the last emission. With forwarding on, the stream emits the profile twice,
        // once from the remote call and once from the local save, and this yields one event. An
        // empty stream gives no event.
        return localObservable
                //needs to reduce to have one single element!
                .reduce((linkedProfile, linkedProfileSwap) -> linkedProfileSwap)
                .map(linkedProfile ->
                        BaseEvent2.create(RemoveLinkedProfileResponseEvent.class))
                .toObservable();
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();

        // This is index 4, the same index that unsubscribeRepositories releases. The listener is
        // added only when a repository is returned.
        solvoVanRepository = (AbstractRepository<SolvoVanModel>) getRepository(4);
        if (solvoVanRepository != null)
            solvoVanRepository.addListener(solvoVanObserver);
    }

    @Override
    protected void initObservers() {
        super.initObservers();

        solvoVanObserver  = new DefaultObserver<SolvoVanModel>() {
            @Override
            public void onNext(SolvoVanModel value) {
                getLogger().info("SolvoVanData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();

        if (solvoVanRepository != null)
            solvoVanRepository.removeListener(solvoVanObserver);
        // The index is released even when no repository was obtained.
        releaseRepository(4);
    }
}
