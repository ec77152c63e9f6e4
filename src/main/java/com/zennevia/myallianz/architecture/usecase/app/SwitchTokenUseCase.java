/*
 * Switching works on three kinds of store. dataSubscriber holds the current CardHealthRecord,
 * userDataSubscriber holds the saved users for a name, and eight repositories fetched in
 * subscribeRepositories are passed to LogoutUseCase.clearSession together with both subscribers.
 * initObservers creates logging listeners that subscribeRepositories then attaches, so these
 * listeners exist only once initObservers has run. buildUseCaseObservable does all of its work
 * while the observable is being built, then emits one success TokenSwitchEvent whether or not a
 * user was switched.
 */
package com.zennevia.myallianz.architecture.usecase.app;

import presenter.base.UserDataPresenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.myallianz.extmodule.model.flow.FlowAction;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PersonInfo;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UserSession;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.event.TokenSwitchEvent;

import app.cardhealth.SessionModel;

import app.cardhealth.SolvoVanModel;
import app.cardhealth.NotificationsModel;
import app.cardhealth.PoliciesModel;
import app.cardhealth.AgencyModel;
import app.cardhealth.AllServicesData;
import app.result.UseCasesResult;
import app.cardhealth.VideosModel;

import app.repository.UserDataRepository2;

import app.login2.LogoutUseCase;
import app.login2.LoginUseCase2;

import app.observer.DefaultObserver;

import app.scheduler.AndroidSchedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.cardhealth.CardHealthRecord;

import app.event.BaseEvent2;

import repository.AbstractRepository;

import rx.support.RxCallables;

import app.model3.User;

/**
 * Switches the active session to another stored user with the same name whose premium flag is the
 * other side than the current profile type, then rebuilds the session record for that user.
 */
public class SwitchTokenUseCase extends UserDataPresenter<TokenSwitchEvent> {

    /**
     * These listeners are created in initObservers and attached in subscribeRepositories. Each one
     * only logs that its repository's data changed.
     */
    private DefaultObserver<SessionModel.SessionData> sessionListener;
    private DefaultObserver<AgencyModel> agencyListener;
    private DefaultObserver<AllServicesData> allServicesListener;
    private DefaultObserver<SolvoVanModel> solvoVanListener;
    private DefaultObserver<NotificationsModel> notificationsListener;
    private DefaultObserver<PoliciesModel> policyListener;
    private DefaultObserver<UseCasesResult> useCasesListener;
    private DefaultObserver<VideosModel> videosListener;

    /**
     * These repositories are looked up by integer id in subscribeRepositories and handed to
     * LogoutUseCase.clearSession during a switch. They stay null until subscribeRepositories runs.
     */
    protected AbstractRepository<SessionModel.SessionData> sessionData;
    protected AbstractRepository<AgencyModel> agencyData;
    protected AbstractRepository<AllServicesData> allServicesData;
    protected AbstractRepository<SolvoVanModel> solvoVanData;
    protected AbstractRepository<NotificationsModel> notificationsData;
    protected AbstractRepository<PoliciesModel> policyData;
    protected AbstractRepository<UseCasesResult> useCasesData;
    protected AbstractRepository<VideosModel> videosData;

    private static final Logger LOGGER = LoggerFactory.getLogger(SwitchTokenUseCase.class);

    public SwitchTokenUseCase() {
        super(RxCallables.getIoScheduler(), AndroidSchedulers.getMainThreadScheduler(), LOGGER);
    }

    @Override
    protected void subscribeRepositories() {
        // The base class sets up its own repositories first. Each listener field passed below is
        // the one initObservers assigned, so that method needs to have run before this one.
        super.subscribeRepositories();
        sessionData = (AbstractRepository<SessionModel.SessionData>) getRepository(-1);
        sessionData.addListener(sessionListener);
        agencyData = (AbstractRepository<AgencyModel>) getRepository(8);
        agencyData.addListener(agencyListener);
        allServicesData = (AbstractRepository<AllServicesData>) getRepository(11);
        allServicesData.addListener(allServicesListener);
        solvoVanData = (AbstractRepository<SolvoVanModel>) getRepository(4);
        solvoVanData.addListener(solvoVanListener);
        notificationsData = (AbstractRepository<NotificationsModel>) getRepository(3);
        notificationsData.addListener(notificationsListener);
        policyData = (AbstractRepository<PoliciesModel>) getRepository(7);
        policyData.addListener(policyListener);
        useCasesData = (AbstractRepository<UseCasesResult>) getRepository(9);
        useCasesData.addListener(useCasesListener);
        videosData = (AbstractRepository<VideosModel>) getRepository(10);
        videosData.addListener(videosListener);
    }

    @Override
    protected void initObservers()
    {
        // Each anonymous observer overrides only onNext, to log; every other notification falls
        // back to DefaultObserver.
        super.initObservers();

        sessionListener = new DefaultObserver<SessionModel.SessionData>() {
            public void onNext(SessionModel.SessionData data) {
                SwitchTokenUseCase.getLogger().info("SessionData has changed.");
            }
        };

        agencyListener = new DefaultObserver<AgencyModel>() {
            public void onNext(AgencyModel data) {
                SwitchTokenUseCase.getLogger().info("AgencyData has changed");
            }
        };

        allServicesListener = new DefaultObserver<AllServicesData>() {
            public void onNext(AllServicesData data) {
                SwitchTokenUseCase.getLogger().info("AllServicesData has changed");
            }
        };

        solvoVanListener = new DefaultObserver<SolvoVanModel>() {
            public void onNext(SolvoVanModel data) {
                SwitchTokenUseCase.getLogger().info("SolvoVanData has changed");
            }
        };

        notificationsListener = new DefaultObserver<NotificationsModel>() {
            public void onNext(NotificationsModel data) {
                SwitchTokenUseCase.getLogger().info("NotificationsData has changed");
            }
        };

        policyListener = new DefaultObserver<PoliciesModel>() {
            public void onNext(PoliciesModel data) {
                SwitchTokenUseCase.getLogger().info("PolicyData has changed");
            }
        };

        useCasesListener = new DefaultObserver<UseCasesResult>() {
            public void onNext(UseCasesResult data) {
                SwitchTokenUseCase.getLogger().info("UseCasesData has changed");
            }
        };

        videosListener = new DefaultObserver<VideosModel>() {
            public void onNext(VideosModel data) {
                SwitchTokenUseCase.this.logger.info("VideosData has changed");
            }
        };
    }

    /**
     * This bundle has zero initial capacity. buildUseCaseObservable never reads its bundle
     * argument, so any bundle works.
     */
    public static Bundle emptyBundle() {
        return new Bundle(0);
    }

    @Override
    protected Observable<TokenSwitchEvent> buildUseCaseObservable(Bundle bundle) {
        // The current record supplies the name used to look up the stored users, the profile type
        // returned by getIndex, and the locked flag that is carried into the new record.
        CardHealthRecord sessionData = dataSubscriber.restore(null);
        LOGGER.debug("PRE SWITCH TOKEN : {}", sessionData.getAddress());
        String name = sessionData.getName();
        User selectedUser = null;
        CardHealthRecord afterData = sessionData;
        List<User> users = new ArrayList<>();
        // With an empty name no user is looked up, selectedUser stays null, and the method only
        // logs and emits success.
        if(!TextUtils.isEmpty(name)) {
            // the last stored user of the other type than the active profile's is selected
            users = userDataSubscriber.restore(UserDataRepository2.userBundle(name, 101)).getUsers();
            // For example, with getIndex() equal to 1 and users A (not premium), B (premium) and C
            // (premium), B matches and then C matches, so C is kept. With getIndex() equal to 0,
            // only A matches.
            for (User u : users) {
                // A non-zero profile type (business) selects premium (private) users; zero
                // selects non-premium ones.
                if ((sessionData.getIndex() != 0) ? u.isPremium() : !u.isPremium())
                    selectedUser = u;
            }
        }
        if(selectedUser != null){
            // The rebuild runs only when clearSession returns null. Any other result leaves the
            // current record in place, and the event is still a success.
            if(LogoutUseCase.clearSession(dataSubscriber, agencyData, allServicesData, solvoVanData, notificationsData, policyData, useCasesData, userDataSubscriber, videosData, this.sessionData) == null) {
                // The chosen user's stored auth JSON is parsed twice: here as UserSession for the
                // token and email passed to buildSessionData, and again below as the network User
                // type for its delegators.
                UserSession session = GsonFactory.createGson(true).fromJson(selectedUser.getAuthDataObject(), UserSession.class);
                String token = session.getToken();
                String email = session.getEmail();

                CardHealthRecord switchedData = LoginUseCase2.factory.buildSessionData(dataSubscriber, session, true, token, email);
                // the cleared record takes what the login sets for its first profile, from the chosen
                // profile (the user data, the header, the requests, home, unlock and linked profiles
                // read it), with the login's profiles and the chosen profile's delegators
                List<FlowAction> profiles = new ArrayList<>();
                // The profile list is built from every user stored for the name, not just the
                // chosen one. Each entry takes the first character of that user's profile string.
                for (User u : users) {
                    profiles.add(new FlowAction(u.getNpc(), u.getProfile().substring(0, 1), u.getFirstName(), u.getLastName()));
                }
                List<PersonInfo> delegators = GsonFactory.createGson(true).fromJson(selectedUser.getAuthDataObject(), com.zennevia.myallianz.extmodule.model.network.dataobjects.User.class).getDelegators();
                LoginUseCase2.factory.fillProfile(switchedData, name, selectedUser, profiles, delegators);
                // the login's several-profiles flag is carried over (the header and the profile
                // offer the switch by it), and the record's profile type becomes the chosen
                // profile's (0 private, 1 business, as the profile choice sets it), so the next
                // switch takes the other side
                switchedData.setLocked(sessionData.isLocked());
                switchedData.setIndex(selectedUser.isPremium() ? 0 : 1);
                // The record is written back only after fillProfile and the two flag copies, so
                // this method hands the repository only a fully filled record.
                dataSubscriber.accept(switchedData);
                afterData = switchedData;
            }
        }
        // When no switch happened, afterData is still the old record, so the two debug lines then
        // show the same address.
        LOGGER.debug("AFTER SWITCH TOKEN : {}", afterData.getAddress());
        return Observable.just(BaseEvent2.createSuccess(TokenSwitchEvent.class));
    }

    /**
     * Package-level access lets the anonymous listeners log through the class logger.
     */
    static Logger getLogger() {
        return LOGGER;
    }
}
