/*
 * Refreshes delegation data for the logged-in user. buildUseCaseObservable reads the stored
 * CardHealthRecord for its user code and address, then calls one or two session endpoints. When
 * the responses arrive, loadSingleSource or loadMergedSources rewrites the record's messages
 * through mergeProfiles, writes the record back, hands a LinkedProfile stream to
 * profilesRepository with mode 3 and returns an event carrying those profiles as lists.
 * profilesRepository follows the same look-up, listen and release cycle as in LinkedProfileSaver.
 */
package app.solvovan;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.SolvoVanModel;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.SolvoVanEvent;
import app.model3.LinkedProfile;
import app.observer.DefaultObserver;
import app.response.DelegatorsResponse;
import app.response.ServiceListResponse;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;

import com.zennevia.extra.utils.RxUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.extmodule.model.flow.FlowAction;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PersonInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Presenter that refreshes the delegator entries in the stored record and publishes linked
 * profiles to the repository taken in onStart and in a SolvoVanEvent. Users whose note is
 * "S" fetch only delegators; others also fetch the service list.
 */
public class SolvoVanLoader extends ErrorHandlingPresenter<SolvoVanEvent> {

    private static final Logger log = LoggerFactory.getLogger(SolvoVanLoader.class);

    private DefaultObserver<SolvoVanModel> profilesObserver;
    protected AbstractRepository<SolvoVanModel> profilesRepository;

    public SolvoVanLoader(AppComponent appComponent) {
        super(appComponent, log);
    }

    /**
     * Example: messages [A of type "X", B of type "S"] with persons P1 and P2 give [A, P1 "S", P2
     * "S"]. Kept entries come first in their original order, then one "S" action per person in
     * response order, so repeating the call with the same response never duplicates delegators.
     */
    private List<FlowAction> mergeProfiles(List<FlowAction> msgs, DelegatorsResponse response) {
        List<FlowAction> profiles = new ArrayList<>();

        // remove previous delegators
        for (int i = 0, l = msgs.size(); i < l; i++) {
            FlowAction m = msgs.get(i);
            if (!m.getType().equals("S")) profiles.add(m);
        }

        List<PersonInfo> persons = response.getPersons();
        for (int i = 0, l = persons.size(); i < l; i++) {
            PersonInfo delegator = persons.get(i);
            // Each new entry takes the person's npc, type "S", then first and last name.
            profiles.add(new FlowAction(delegator.getNpc(), "S",
                    delegator.getFirstName(), delegator.getLastName()));
        }
        return profiles;
    }

    @Override
    protected Observable<SolvoVanEvent> buildUseCaseObservable(Bundle bundle) {
        if (profilesRepository == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading SolvoVanDataRepository. It cannot be null!"));
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading AppDataRepository. It cannot be null!"));

        // Held in an AtomicReference because the lambdas below can only capture effectively final
        // variables, yet the load methods need to swap in a freshly read record.
        AtomicReference<CardHealthRecord> rec = new AtomicReference<>(dataSubscriber.restore(null));
        String userCode = rec.get().getSummary();
        // A null or empty user code stops here as an error stream, before any session call is
        // made.
        if (TextUtils.isEmpty(userCode))
            return Observable.error(new IllegalArgumentException(
                    "Error during getting current logged user. It cannot be null or empty!"));

        String baseUrl = rec.get().getAddress();
        boolean isRetailer = "S".equals(rec.get().getNote());

        if (isRetailer) {
            Observable<DelegatorsResponse> source = session.getDelegators(baseUrl, userCode);

            return source.map(delegators -> loadSingleSource(rec, delegators));
        }

        // Services and delegators are requested together. zip pairs the first item of each, and
        // the result fails if either stream fails.
        Observable<ServiceListResponse> sourceN = session.getDelegates(baseUrl, userCode);
        Observable<DelegatorsResponse> source = session.getDelegators(baseUrl, userCode);

        return Observable.zip(sourceN, source, (services, delegators) -> loadMergedSources(rec, services, delegators));
    }

    static Logger getLog() {
        return log;
    }

    private SolvoVanEvent loadSingleSource(AtomicReference<CardHealthRecord> rec,
            DelegatorsResponse delegators) throws Exception {
        rec.set(dataSubscriber.restore(null));

        // The stored messages are merged into a new list and saved back, so entries not of type
        // "S" survive and only delegator entries are replaced.
        List<FlowAction> profList = rec.get().getMessages();
        profList = mergeProfiles(profList, delegators);
        rec.get().setMessages(profList);
        dataSubscriber.accept(rec.get());

        // delegators from linked persons
        Observable<LinkedProfile> linked = Observable.fromIterable(delegators.getPersons())
                .map(delegator -> {
                    // fromIterable is cold, so this mapping runs once per subscriber, and the
                    // toList below gets its own LinkedProfile objects. Person-based profiles are
                    // always enabled, not master and without mail.
                    LinkedProfile linkedProfile = new LinkedProfile();
                    linkedProfile.setIdOtp(delegator.getIdOtp());
                    linkedProfile.setUserFullname(TextFormatUtils.joinWithSpace(delegator.getFirstName(),
                            delegator.getLastName()));
                    linkedProfile.setUserMail(null);
                    linkedProfile.setAcceptedNpc(delegator.getNpc());
                    linkedProfile.setEnabled(true);
                    linkedProfile.setMasterDelegation(false);

                    return linkedProfile;
                });

        SolvoVanModel data = new SolvoVanModel();
        data.setSourceObservable(linked);
        data.setMode(3);
        profilesRepository.accept(data);

        SolvoVanEvent event = BaseEvent2.create(SolvoVanEvent.class);
        // When RxUtils.blockingCheck reports true for the stream an empty list is set; otherwise
        // the stream is collected with a blocking call. Only the linked list is filled on this
        // path.
        event.setSolvoVan(RxUtils.blockingCheck(linked) ? new ArrayList<>(0) : linked.toList().blockingGet());
        return event;
    }

    private SolvoVanEvent loadMergedSources(AtomicReference<CardHealthRecord> rec,
            ServiceListResponse services, DelegatorsResponse delegators) throws Exception {
        // Like loadSingleSource, this reads the record again so the merge starts from what is
        // stored once both responses have arrived.
        rec.set(dataSubscriber.restore(null));
        List<FlowAction> profList = rec.get().getMessages();
        profList = mergeProfiles(profList, delegators);
        rec.get().setMessages(profList);
        dataSubscriber.accept(rec.get());

        // delegators from the service list
        Observable<LinkedProfile> remote = Observable.fromIterable(services.getData())
                .map(delegation -> {
                    LinkedProfile remoteProfile = new LinkedProfile();
                    remoteProfile.setIdOtp(delegation.getIdOtp());
                    remoteProfile.setUserCode(delegation.getOtpCode());
                    remoteProfile.setUserFullname(delegation.getDelegationDescription());
                    remoteProfile.setUserMail(delegation.getInvitationMail());
                    remoteProfile.setAcceptedNpc(delegation.getAcceptedNpc());
                    // A service-list profile is enabled only when its accepted npc is non-empty,
                    // so a null or "" value gives false.
                    remoteProfile.setEnabled(!TextUtils.isEmpty(delegation.getAcceptedNpc()));
                    // Service-list entries are marked master delegations, while person entries are
                    // not.
                    remoteProfile.setMasterDelegation(true);

                    return remoteProfile;
                });

        // delegators from linked persons
        Observable<LinkedProfile> linked = Observable.fromIterable(delegators.getPersons())
                .map(delegator -> {
                    LinkedProfile linkedProfile = new LinkedProfile();
                    linkedProfile.setIdOtp(delegator.getIdOtp());
                    linkedProfile.setUserFullname(TextFormatUtils.joinWithSpace(delegator.getFirstName(),
                            delegator.getLastName()));
                    linkedProfile.setUserMail(null);
                    linkedProfile.setAcceptedNpc(delegator.getNpc());
                    linkedProfile.setEnabled(true);
                    linkedProfile.setMasterDelegation(false);

                    return linkedProfile;
                });

        // Both streams emit synchronously from lists, so merge yields every remote profile before
        // the linked ones.
        Observable<LinkedProfile> profiles = Observable.merge(remote, linked);

        SolvoVanModel dataSet = new SolvoVanModel();
        dataSet.setSourceObservable(profiles);
        dataSet.setMode(3);
        profilesRepository.accept(dataSet);

        SolvoVanEvent event = BaseEvent2.create(SolvoVanEvent.class);
        event.setSolvoVan(RxUtils.blockingCheck(linked) ? new ArrayList<>(0) : linked.toList().blockingGet());
        // The event keeps the two groups in separate lists, each collected the same way as in
        // loadSingleSource.
        event.setRemoteProfiles(RxUtils.blockingCheck(remote) ? new ArrayList<>(0) : remote.toList().blockingGet());
        return event;
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // Unchecked cast; if the lookup gives null, buildUseCaseObservable returns an error
        // stream.
        profilesRepository = (AbstractRepository<SolvoVanModel>) getRepository(4);

        if (profilesRepository != null) profilesRepository.addListener(profilesObserver);
    }

    @Override
    protected void initObservers() {
        super.initObservers();

        // The listener only logs. It is created here and added in subscribeRepositories, so
        // initObservers needs to run before that.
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
