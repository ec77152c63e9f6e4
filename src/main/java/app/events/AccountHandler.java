/*
 * Connects the event bus to the account-related use cases. Each subscribed method takes one
 * request event and runs one use case with a LoggingSubscriber. Every result or failure is first
 * bound to the incoming request with BaseEvent2.bindToRequest and then published with
 * EventBus.publish. Failures pass through handleError, which is given a response class. Two
 * handlers start further use cases from their success callback, so a single request can lead to
 * several published events that are all bound to it. The use cases are injected when the object is
 * built and most are reset in start.
 */
package app.events;

import app.di.component.ClaimComponent;
import app.event.BareDataEvent;
import app.event.BareUiEvent;
import app.event.CountListEvent;
import app.event.DataRetrieveUserMultiProfileDataRequestEvent;
import app.event.RetrieveUserShareProtectionDisclaimerRequestEvent;
import app.event.BaseEvent2;
import app.event.EmptyEvent;
import app.event.FlagDataEvent2;
import app.event.FlagParcelEvent;
import app.event.FlowPairEvent;
import app.event.ItemListEvent4;
import app.event.ItemNetworkEvent;
import app.event.ListTitledEvent;
import app.event.ListingEvent;
import app.event.LoginNetworkEvent;
import app.event.NameOnlyEvent;
import app.event.NetworkListEvent;
import app.event.NetworkOptInRequestEvent;
import app.event.NetworkPneNotifyUserDataChangeResponseEvent;
import app.event.NetworkResendDigitalFlagRequestEvent;
import event.RemoteFetchEvent;
import app.event.NetworkSendUserPhoneNumberRequestEvent;
import app.event.ProfileResult;
import app.event.OptInResponseEvent;
import app.event.PairUiEvent;
import app.event.PhoneNumberResult;
import app.event.PlainDataEvent2;
import app.event.PlainUiEvent;
import app.event.RequestNetworkEvent;
import app.event.RetrieveDigitalFlagRequest;
import app.event.SimpleUiEvent;
import app.event.ThreeStringEvent;
import app.event.UserDataRequestEvent;
import app.event.ValidatedItemEvent;
import app.pne.UserDataUseCase;
import app.repository2.AppDataRepository;
import app.repository2.SendConsentRepository;
import app.rx.LoggingSubscriber;
import app.upgrade.UpgradeMasterRegistrationUseCase;
import app.usecase2.FetchListUseCase;
import app.usecase2.ModifyDigitalFlagEmailUseCase;
import app.usecase2.RemoteFetchUseCase;
import app.usecase7.CheckUserUseCase;
import app.usecase7.ContactEmailsUseCase;
import app.usecase7.GetFleetUseCase;
import app.usecase7.GetUserInfoUseCase;
import app.usecase7.SaveDisclaimerUseCase;
import app.usecase7.SaveFleetContactsUseCase;
import app.usecase7.SaveUserDataUseCase;
import app.usecase7.SelectUserUseCase;
import app.userphone.PhoneNumberSaver;
import app.userphone.ProfileLoader;
import app.userphone.UserNameLoader;
import eventbus.EventBus;
import javax.inject.Inject;

/**
 * Relies on BaseCoordinator for start, stop and handleError. The constructor takes every
 * dependency from ClaimComponent.
 */
public class AccountHandler extends BaseCoordinator {
    /**
     * One logger is shared by all instances. The anonymous subscribers reach it through getLogger.
     */
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AccountHandler.class);

    @Inject
    GetUserInfoUseCase userDataUseCase;
    @Inject
    GetFleetUseCase multiProfileDataUseCase;
    @Inject
    SelectUserUseCase defaultAccountUseCase;
    @Inject
    CheckUserUseCase disclaimerRetrieveUseCase;
    @Inject
    SaveUserDataUseCase userDataSaveUseCase;
    @Inject
    SaveDisclaimerUseCase disclaimerSaveUseCase;
    @Inject
    UserNameLoader profileUpdateUseCase;
    /**
     * First step of the phone-save chain. The other two steps start only when this one emits a
     * result.
     */
    @Inject
    PhoneNumberSaver phoneNumberSaveUseCase;
    /**
     * Runs only inside the phone-save chain, once for each PhoneNumberResult the save emits. start
     * does not reset it.
     */
    @Inject
    UserDataUseCase notifyDataChangeUseCase;
    /**
     * One instance serves two paths: direct flag retrieval and the refetch after a successful
     * email modify.
     */
    @Inject
    FetchListUseCase digitalFlagRetrieveUseCase;
    @Inject
    RemoteFetchUseCase digitalFlagEmailResendUseCase;
    @Inject
    ModifyDigitalFlagEmailUseCase digitalFlagModifyUseCase;
    /**
     * Shared by the phone-save chain and the direct send-phone handler.
     */
    @Inject
    ProfileLoader phoneNumberSendUseCase;
    @Inject
    UpgradeMasterRegistrationUseCase masterRegistrationUseCase;
    @Inject
    ContactEmailsUseCase contactsEmailUseCase;
    @Inject
    SaveFleetContactsUseCase fleetContactsUseCase;
    @Inject
    SendConsentRepository optInSendUseCase;
    @Inject
    AppDataRepository optInUseCase;


    /**
     * Builds a new ClaimComponent for each handler and injects into it. The handlers use the
     * fields without null checks, so this injection, or the matching injector calls, must happen
     * before any event arrives.
     */
    public AccountHandler() {
        ClaimComponent.create().inject(this);
    }

    /**
     * Static access to the class logger, used from the nested subscriber classes.
     */
    static org.slf4j.Logger getLogger(){
        return logger;
    }

    /**
     * Runs BaseCoordinator's start first and then resets fifteen of the eighteen use cases.
     * multiProfileDataUseCase, defaultAccountUseCase and notifyDataChangeUseCase are not reset
     * here.
     */
    @Override
    public void start() {
        super.start();
        userDataUseCase.reset();
        disclaimerRetrieveUseCase.reset();
        userDataSaveUseCase.reset();
        disclaimerSaveUseCase.reset();
        profileUpdateUseCase.reset();
        phoneNumberSaveUseCase.reset();
        digitalFlagRetrieveUseCase.reset();
        digitalFlagEmailResendUseCase.reset();
        digitalFlagModifyUseCase.reset();
        phoneNumberSendUseCase.reset();
        masterRegistrationUseCase.reset();
        contactsEmailUseCase.reset();
        fleetContactsUseCase.reset();
        optInSendUseCase.reset();
        optInUseCase.reset();
    }

    /**
     * Empty. No use case is reset or released when the handler stops.
     */
    @Override protected void stop() {
    }

    //user data
    @subscription.Subscribe
    public void onConsumeDataRetrieveUserDataRequestEvent(UserDataRequestEvent event) {
        // Runs userDataUseCase with no parameters. Each ValidatedItemEvent it emits, or the error
        // event built for that class, is bound to this request and published.
        logger.debug("received DataRetrieveUserDataRequestEvent");
        userDataUseCase.execute(new LoggingSubscriber<ValidatedItemEvent>() {
            @Override
            public void onNext(ValidatedItemEvent response) {
                super.onNext(response);
                // Binding happens before publishing, so any subscriber that gets the response
                // finds it already tied to its request.
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // handleError gets the Throwable and the expected response class and returns the
                // BaseEvent2 that reports the failure. That event is bound and published like a
                // success.
                BaseEvent2 errorEvent = handleError(e, ValidatedItemEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        });
    }

    //fleet data
    @subscription.Subscribe
    public void onConsumeDataRetrieveUserMultiProfileDataRequestEventEvent(DataRetrieveUserMultiProfileDataRequestEvent event) {
        // Same pattern as the user-data handler: no parameters, and ListTitledEvent is both the
        // success type and the class given to handleError.
        logger.debug("received DataRetrieveUserMultiProfileDataRequestEvent");
        multiProfileDataUseCase.execute(new LoggingSubscriber<ListTitledEvent>() {
            @Override
            public void onNext(ListTitledEvent response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, ListTitledEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        });
    }

    //user-fleet
    //Get/retrieve
    @subscription.Subscribe
    public void onConsumeDataRetrieveUserShareProtectionDisclaimerRequestEvent(RetrieveUserShareProtectionDisclaimerRequestEvent event) {
        // Runs CheckUserUseCase with no parameters and reports through FlagDataEvent2 on both
        // paths.
        logger.debug("received DataRetrieveUserShareProtectionDisclaimerRequestEvent");
        disclaimerRetrieveUseCase.execute(new LoggingSubscriber<FlagDataEvent2>() {
            @Override
            public void onNext(FlagDataEvent2 response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, FlagDataEvent2.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        });
    }
    //Post/save
    @subscription.Subscribe
    public void onConsumeDataSavePhoneNumberRequestEvent(ThreeStringEvent event) {
        // A three-step chain that saves the phone number first. Only when the save emits a
        // PhoneNumberResult are the notify-data-change and send-phone use cases started, and every
        // result they produce is bound to this same request. If the save fails, neither follow-up
        // runs and one error event is published.
        logger.debug("received DataSavePhoneNumberRequestEvent");
        phoneNumberSaveUseCase.executeWithParams(new LoggingSubscriber<PhoneNumberResult>() {
            @Override
            public void onNext(PhoneNumberResult response) {
                super.onNext(response);
                // Started from inside onNext, so it runs again for every result the save emits.
                notifyDataChangeUseCase.execute(new LoggingSubscriber<NetworkPneNotifyUserDataChangeResponseEvent>() {
                    @Override
                    public void onNext(NetworkPneNotifyUserDataChangeResponseEvent response) {
                        super.onNext(response);
                        getLogger().debug("received NetworkPneNotifyUserDataChangeResponseEvent");
                        // Bound to the original request event, not to the save result, so
                        // listeners match it by the request that began the chain.
                        BaseEvent2.bindToRequest(event, response);
                        EventBus.publish(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseEvent2 errorEvent = handleError(e, NetworkPneNotifyUserDataChangeResponseEvent.class);
                        BaseEvent2.bindToRequest(event, errorEvent);
                        EventBus.publish(errorEvent);
                    }
                });
                // Started right after the notify call returns, whatever that call later reports.
                // The two follow-ups do not depend on each other's outcome.
                phoneNumberSendUseCase.execute(new LoggingSubscriber<ProfileResult>() {
                    @Override
                    public void onNext(ProfileResult response) {
                        super.onNext(response);
                        getLogger().debug("received NetworkSendUserPhoneNumberResponseEvent on DataSavePhoneNumber");
                        BaseEvent2.bindToRequest(event, response);
                        EventBus.publish(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseEvent2 errorEvent = handleError(e, ProfileResult.class);
                        BaseEvent2.bindToRequest(event, errorEvent);
                        EventBus.publish(errorEvent);
                    }
                });
                // Published only after both follow-ups have been started. Where it falls among
                // their results depends on when those use cases deliver.
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, ValidatedItemEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, PhoneNumberSaver.createSaveBundle(event.getThird(), event.getSecond(), event.getFirst()));
    }

    /**
     * Only getSecond of the pair reaches SelectUserUseCase.createBundle. The first value is not
     * read here.
     */
    @subscription.Subscribe
    public void onConsumeDataSaveUserMultiProfileDefaultAccountRequestEvent(PairUiEvent event) {
        logger.debug("received DataSaveUserMultiProfileDefaultAccountRequestEvent");
        defaultAccountUseCase.executeWithParams(new LoggingSubscriber<PlainDataEvent2>() {
            @Override
            public void onNext(PlainDataEvent2 response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, PlainDataEvent2.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, SelectUserUseCase.createBundle(event.getSecond()));
    }

    /**
     * The event's boolean, from isFlag, goes to createBundleWithDisclaimerHidden. Both outcomes
     * are reported as SimpleUiEvent.
     */
    @subscription.Subscribe
    public void onConsumeDataSaveUserShareProtectionDisclaimerRequestEventEvent(FlagParcelEvent event) {
        logger.debug("received DataSaveUserShareProtectionDisclaimerRequestEvent");
        disclaimerSaveUseCase.executeWithParams(new LoggingSubscriber<SimpleUiEvent>() {
            @Override
            public void onNext(SimpleUiEvent response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, SimpleUiEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, SaveDisclaimerUseCase.createBundleWithDisclaimerHidden(event.isFlag()));
    }

    /**
     * Both step values of the FlowPairEvent are passed, in order, to createBundleWithContacts.
     * BareDataEvent is used for success and for error.
     */
    @subscription.Subscribe
    public void onConsumeDataUpdateSelectedFleetContactsFromContactsRequestEvent(FlowPairEvent event) {
        logger.debug("received DataUpdateSelectedFleetContactsFromContactsRequestEvent");
        fleetContactsUseCase.executeWithParams(new LoggingSubscriber<BareDataEvent>() {
            @Override public void onNext(BareDataEvent response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }
            @Override public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, BareDataEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);            }
        }, SaveFleetContactsUseCase.createBundleWithContacts(event.getFirstSteps(), event.getSecondSteps()));
    }

    // accounts and data - web services
    //modify / verify
    //digital flag
    @subscription.Subscribe
    public void onConsumeNetworkModifyDigitalFlagEmailRequestEvent(LoginNetworkEvent event) {
        // Modifies the digital-flag email using the user name and remember-me flag. On success the
        // flag list is fetched again, so one request can yield both a CountListEvent and a
        // ListingEvent, or their error events. When the modify fails, no refetch is made.
        logger.debug("received NetworkModifyDigitalFlagEmailRequestEvent");
        digitalFlagModifyUseCase.executeWithParams(new LoggingSubscriber<CountListEvent>() {
            @Override
            public void onNext(CountListEvent response) {
                super.onNext(response);
                // The refetch starts before the CountListEvent is published. A refetch failure
                // becomes a ListingEvent error and does not change the modify result already being
                // published.
                digitalFlagRetrieveUseCase.execute(new LoggingSubscriber<ListingEvent>() {
                    @Override
                    public void onNext(ListingEvent response) {
                        super.onNext(response);
                        BaseEvent2.bindToRequest(event, response);
                        EventBus.publish(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseEvent2 errorEvent = handleError(e, ListingEvent.class);
                        BaseEvent2.bindToRequest(event, errorEvent);
                        EventBus.publish(errorEvent);
                    }
                });
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, CountListEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, ModifyDigitalFlagEmailUseCase.createArguments(event.getUserName(), event.isRememberMe()));
    }

    @subscription.Subscribe
    public void onConsumeNetworkOptInRequestEvent(NetworkOptInRequestEvent event) {
        logger.debug("received NetworkOptInResponseEvent");
        // Runs AppDataRepository with no parameters. NetworkListEvent is used for both outcomes.
        optInUseCase.execute(new LoggingSubscriber<NetworkListEvent>() {
            @Override public void onNext(NetworkListEvent response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, NetworkListEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        });
    }

    //send/verb/save
    //resend
    //digital flag email
    @subscription.Subscribe
    public void onConsumeNetworkResendDigitalFlagEmailRequestEvent(NetworkResendDigitalFlagRequestEvent event) {
        logger.debug("received NetworkResendDigitalFlagEmailRequestEvent");
        // No parameters come from the request event. It serves only as the binding target for the
        // RemoteFetchEvent result or error.
        digitalFlagEmailResendUseCase.execute(new LoggingSubscriber<RemoteFetchEvent>() {
            @Override
            public void onNext(RemoteFetchEvent response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, RemoteFetchEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        });
    }

    //retrieve/get/fetch
    //digital flag
    @subscription.Subscribe
    public void onConsumeNetworkRetrieveDigitalFlagRequestEvent(RetrieveDigitalFlagRequest event) {
        logger.debug("received NetworkRetrieveDigitalFlagRequestEvent");
        // The same instance as the modify chain's refetch, so both paths run through one use case
        // object.
        digitalFlagRetrieveUseCase.execute(new LoggingSubscriber<ListingEvent>() {
            @Override public void onNext(ListingEvent response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, ListingEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);            }
        });
    }

    //set/post/save
    //user data
    @subscription.Subscribe
    public void onConsumeNetworkSaveUserDataRequestEvent(ItemNetworkEvent event) {
        logger.debug("received NetworkSaveUserDataRequestEvent");
        // The event's item is wrapped by SaveUserDataUseCase.createBundle. PlainUiEvent carries
        // the result or the error.
        userDataSaveUseCase.executeWithParams(new LoggingSubscriber<PlainUiEvent>() {
            @Override public void onNext(PlainUiEvent response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, PlainUiEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, SaveUserDataUseCase.createBundle(event.getItem()));
    }

    @subscription.Subscribe
    public void onConsumeNetworkSendOptInRequestEvent(RequestNetworkEvent event) {
        logger.debug("received NetworkSendOptInRequestEvent");
        // The event's request object goes to SendConsentRepository.createBundle. Each response is
        // logged once more before it is bound and published.
        optInSendUseCase.executeWithParams(new LoggingSubscriber<OptInResponseEvent>() {
            @Override
            public void onNext(OptInResponseEvent response) {
                super.onNext(response);
                getLogger().debug("received NetworkSendOptInResponseEvent");
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, OptInResponseEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, SendConsentRepository.createBundle(event.getRequest()));
    }

    @subscription.Subscribe
    public void onConsumeNetworkSendUserPhoneNumberRequestEvent(NetworkSendUserPhoneNumberRequestEvent event) {
        logger.debug("received NetworkSendUserPhoneNumberRequestEvent");
        // Unlike the other handlers, a successful ProfileResult here is only logged and is neither
        // bound nor published. Only failures reach the bus for this request.
        phoneNumberSendUseCase.execute(new LoggingSubscriber<ProfileResult>() {
            @Override public void onNext(ProfileResult response) {
                super.onNext(response);
                getLogger().debug("received NetworkSendUserPhoneNumberResponseEvent on NetworkSendUserPhoneNumber");
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, ProfileResult.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);            }
        });
    }

    @subscription.Subscribe
    public void onConsumeNetworkUpgradeMasterRegistrationRequestEvent(NameOnlyEvent event) {
        logger.debug("received NetworkUpgradeMasterRegistrationRequestEvent");
        // The event's name is the only argument. EmptyEvent is the class for both success and
        // error.
        masterRegistrationUseCase.executeWithParams(new LoggingSubscriber<EmptyEvent>() {
            @Override
            public void onNext(EmptyEvent response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, EmptyEvent.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, UpgradeMasterRegistrationUseCase.createArguments(event.getName()));
    }

    @subscription.Subscribe
    public void onConsumeDataRetrieveContactsEmailRequestEvent(BareUiEvent event) {
        getLogger().debug("received DataRetrieveContactsEmailRequestEvent");
        // createBundle takes no arguments, so the request event serves only as the binding target
        // for the ItemListEvent4 result or error.
        contactsEmailUseCase.executeWithParams(new LoggingSubscriber<ItemListEvent4>() {
            @Override
            public void onNext(ItemListEvent4 response) {
                super.onNext(response);
                BaseEvent2.bindToRequest(event, response);
                EventBus.publish(response);
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
                BaseEvent2 errorEvent = handleError(e, ItemListEvent4.class);
                BaseEvent2.bindToRequest(event, errorEvent);
                EventBus.publish(errorEvent);
            }
        }, ContactEmailsUseCase.createBundle());
    }

}
