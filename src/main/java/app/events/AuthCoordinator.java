/*
 * Turns authentication request events from the event bus into use-case calls and posts each result
 * back as a response event. Every @Subscribe handler runs one use case with a LoggingSubscriber.
 * Its onNext forwards the produced event, and its onError builds a failure event of the same type
 * through BaseCoordinator.handleError. Both paths link the response to its request before
 * EventBus.post. The use-case fields are filled by injection in the constructor and released in
 * stop(). Login is the one chained flow: after the login result it saves credentials, starts a PNE
 * sync and loads routes, and it posts only from the routes step.
 */
package app.events;

import android.os.Bundle;

import app.di.component.AuthComponentFactory;
import app.event.BaseEvent2;
import app.event.ClaimStatusEvent;
import event.AuthInitEvent;
import app.event.DataEventChars;
import app.event.DataEventEmpty;
import app.event.DataNamedEvent;
import app.event.DataPneSyncUserResponseEvent;
import app.event.DataRetrieveUserBiometricCredentialsRequestEvent;
import app.event.SaveCredentialsEvent;
import app.event.EmptyDataEvent2;
import app.event.FilterEvent;
import app.event.FiscalCodeRequestEvent;
import app.event.FormEvent;
import app.event.ChangePasswordEvent;
import app.event.NetworkEventContact;
import app.event.NetworkListEvent;
import app.event.NetworkResultEvent;
import app.event.OptionsEvent2;
import app.event.RecordDetailsEvent;
import app.event.TextEvent4;
import app.event.TokenEvent;
import app.event.UiEventEmpty;
import app.event.ViewStateEvent;
import app.login2.BirthPlaceUseCase;
import app.login2.ChangePasswordUseCase;
import app.login2.FiscalCodeUseCase;
import app.login2.ForgotPolicyNumberUseCase;
import app.login2.GetCredentialsUseCase;
import app.login2.LoginUseCase;
import app.login2.LoginUseCase2;
import app.login2.LogoutUseCase;
import app.login2.RegistrationUseCase;
import app.login2.ServiceModelI;
import app.pne.SyncUserUC;
import app.repository2.AppDataRepository;
import app.rx.LoggingSubscriber;
import eventbus.EventBus;
import subscription.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthCoordinator extends BaseCoordinator {

    private static final Logger logger = LoggerFactory.getLogger(AuthCoordinator.class);

    /**
     * Runs the login call for onConsumeDoLoginEvent; the ViewStateEvent it returns is the same
     * object that is finally posted as that request's response.
     */
    LoginUseCase2 loginUseCase;

    LogoutUseCase logoutUseCase;

    /**
     * Shares its type with saveUserCredentialsUseCase but is a separate field. This one is fed a
     * Bundle built inside the login flow; the other gets LoginUseCase.buildArguments from an
     * explicit save request.
     */
    LoginUseCase saveLoginCredentialsUseCase;

    /**
     * Run with no arguments by onConsumeRetrieveUserCredentialsRequestEvent; its result arrives as
     * a DataEventChars.
     */
    ServiceModelI retrieveCredentialsUseCase;

    RegistrationUseCase registrationUseCase;

    /**
     * Used only by onConsumeDataSaveUserCredentialsRequestEvent, where its Boolean result is
     * reduced to a success or failure EmptyDataEvent2.
     */
    LoginUseCase saveUserCredentialsUseCase;

    GetCredentialsUseCase biometricCredentialsUseCase;

    ForgotPolicyNumberUseCase forgotPolicyUseCase;

    ChangePasswordUseCase changePasswordUseCase;

    /**
     * Holds an AppDataRepository that is executed in the login flow to get a NetworkListEvent,
     * whose items become the login response's routes; like the use cases, it is unbound in stop().
     */
    AppDataRepository userDataUseCase;

    BirthPlaceUseCase retrieveCountryUseCase;

    FiscalCodeUseCase fiscalCodeUseCase;

    /**
     * Run only from the login flow. Its result is logged and never posted, so the sync outcome
     * does not change the login response.
     */
    SyncUserUC pneSyncUseCase;

    public AuthCoordinator() {
        // The fields are assigned here and nowhere else in this class. Every handler and stop()
        // dereference them without null checks, so injection has to supply all thirteen before any
        // event arrives.
        AuthComponentFactory.create().inject(this);
    }

    @Override
    protected void start() {

    }

    /**
     * Handles AuthInitEvent by running the logout use case with no arguments. It posts the
     * resulting UiEventEmpty, or a failure UiEventEmpty on error.
     */
    @Subscribe
    public void onConsumeDataLogoutRequestEvent(AuthInitEvent event) {

        logger.info("received DataLogoutRequestEvent");

        logoutUseCase.execute(
                new LoggingSubscriber<UiEventEmpty>() {
                    @Override
                    public void onNext(UiEventEmpty uiEventResponse) {
                        super.onNext(uiEventResponse);

                        logger.info("received UILogoutRequestEvent: ");

                        // Linking before posting means the event already carries its request when
                        // subscribers receive it; the same two steps close every handler in this
                        // class.
                        BaseEvent2.linkRequest(event, uiEventResponse);
                        EventBus.post(uiEventResponse);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // handleError returns a failure event of the requested class, so the
                        // posted response has the same type on the success and error paths.
                        final UiEventEmpty uiEventResponse = BaseCoordinator.handleError(error, UiEventEmpty.class);
                        BaseEvent2.linkRequest(event, uiEventResponse);
                        EventBus.post(uiEventResponse);
                    }
                });
    }

    /**
     * Fetches the biometric credentials with no arguments and posts the resulting DataNamedEvent;
     * on error a failure DataNamedEvent is posted instead.
     */
    @Subscribe
    public void onConsumeDataRetrieveUserBiometricCredentialsRequestEvent(DataRetrieveUserBiometricCredentialsRequestEvent event) {

        logger.info("received DataRetrieveUserBiometricCredentialsRequestEvent");
        biometricCredentialsUseCase.execute(

                new LoggingSubscriber<DataNamedEvent>() {
                    // Unlike most handlers here, this onNext does not call super.onNext, so
                    // LoggingSubscriber's own onNext step is not run for this result.
                    @Override
                    public void onNext(DataNamedEvent dataResponse) {
                        logger.info("received DataRetrieveUserBiometricCredentialsResponseEvent: ");

                        BaseEvent2.linkRequest(event, dataResponse);
                        EventBus.post(dataResponse);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        final DataNamedEvent dataResponse = BaseCoordinator.handleError(error, DataNamedEvent.class);
                        BaseEvent2.linkRequest(event, dataResponse);
                        EventBus.post(dataResponse);
                    }
                });



    }

    /**
     * Saves the request's username, password, remember-me flag and biometric flag. The use case's
     * Boolean is reduced to an EmptyDataEvent2 that is either a success or a failure.
     */
    @Subscribe
    public void onConsumeDataSaveUserCredentialsRequestEvent(final SaveCredentialsEvent event) {

        logger.info("received DataSaveUserCredentialsRequestEvent");
        saveUserCredentialsUseCase.execute(
                new LoggingSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        final EmptyDataEvent2 emptyDataEvent;

                        // The null check comes first because unboxing a null Boolean throws. Null
                        // and false both give a failure event; only true gives success.
                        if (value != null && value) {
                            emptyDataEvent = BaseEvent2.createSuccess(EmptyDataEvent2.class);
                        } else {
                            emptyDataEvent = BaseEvent2.createFailure(EmptyDataEvent2.class);
                        }
                        BaseEvent2.linkRequest(event, emptyDataEvent);
                        EventBus.post(emptyDataEvent);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        final EmptyDataEvent2 emptyDataEvent = BaseCoordinator.handleError(e, EmptyDataEvent2.class);
                        BaseEvent2.linkRequest(event, emptyDataEvent);
                        EventBus.post(emptyDataEvent);

                    }
                }, LoginUseCase.buildArguments(event.getUsername(), event.getPassword(), event.isRememberMe(), event.isBiometricEnabled()));
    }

    /**
     * Login flow. The request's token and message are the two login arguments. The login result
     * then drives three follow-up calls, and the response goes out only from the last of them.
     */
    @Subscribe
    public void onConsumeDoLoginEvent(final NetworkResultEvent event) {

        logger.info("received LoginRequest");
        loginUseCase.execute(
                new LoggingSubscriber<ViewStateEvent>() {
                    @Override
                    public void onNext(ViewStateEvent loginResponse) {
                        super.onNext(loginResponse);
                        logger.info("received loginResponse: ");

                        // The Bundle is filled only on a successful login; on failure an empty
                        // Bundle is still handed to saveLoginCredentialsUseCase, because the save
                        // call runs either way.
                        final Bundle b = new Bundle();
                        if (loginResponse.isSuccess()) {

                            // The same two values passed to login are stored here: the token under
                            // save.user.name and the message as a char array under save.pwd, plus
                            // the remember-me flag.
                            b.putString("save.user.name", event.getToken());
                            b.putCharArray("save.pwd", event.getMessage().toCharArray());
                            b.putBoolean("save.rememberme", event.isRememberMe());
                        }
                        // The save result is only logged; whether credentials were saved has no
                        // effect on what this handler posts.
                        saveLoginCredentialsUseCase.execute(new LoggingSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean value) {
                                if (value) {
                                    logger.info("save credentials done");
                                } else {
                                    logger.info("save credentials not done");
                                }
                            }
                        }, b);

                        // Sync the user with PNE
                        pneSyncUseCase.execute(new LoggingSubscriber<DataPneSyncUserResponseEvent>() {
                            @Override
                            public void onNext(DataPneSyncUserResponseEvent value) {
                                super.onNext(value);

                                // Success or failure of the sync only changes the log line;
                                // nothing is posted from this subscriber.
                                if (value.isSuccess()) {
                                    logger.info("PNE Sync performed");
                                } else {
                                    logger.info("PNE Sync NOT performed cause : " + value.getReason());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                logger.info("PNE Sync NOT performed cause exception : " + e.getMessage());
                            }
                        });

                        // The login response is posted only from this call's callbacks; the
                        // credential save and PNE sync above never post anything. These three
                        // calls run whether or not the login succeeded.
                        userDataUseCase.execute(
                                new LoggingSubscriber<NetworkListEvent>() {
                                    @Override
                                    public void onNext(NetworkListEvent routesEventResponse) {
                                        super.onNext(routesEventResponse);

                                        // On success the route list is attached to the same
                                        // ViewStateEvent that login produced, and that event is
                                        // then posted as the response.
                                        loginResponse.setRoutes(routesEventResponse.getItems());
                                        BaseEvent2.linkRequest(event, loginResponse);
                                        EventBus.post(loginResponse);
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        super.onError(error);
                                        // A routes failure still posts the original login
                                        // response, without routes and with its own success flag
                                        // unchanged, so a successful login is not reported as
                                        // failed.
                                        BaseEvent2.linkRequest(event, loginResponse);
                                        EventBus.post(loginResponse);
                                    }
                                }
                        );

                    }

                    // A login error skips the save, sync and routes steps entirely and posts a
                    // failure ViewStateEvent.
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        final ViewStateEvent loginResponse = BaseCoordinator.handleError(error, ViewStateEvent.class);
                        BaseEvent2.linkRequest(event, loginResponse);
                        EventBus.post(loginResponse);
                    }
                }, LoginUseCase2.createArguments(event.getToken(), event.getMessage()));
    }

    /**
     * Sends the phone, email and verified flag from the NetworkEventContact to the change-password
     * use case and posts the ChangePasswordEvent it returns.
     */
    @Subscribe
    public void onConsumeNetworkChangePasswordRequestEvent(final NetworkEventContact event) {

        logger.info("received NetworkChangePasswordRequestEvent");
        changePasswordUseCase.execute(
                new LoggingSubscriber<ChangePasswordEvent>() {
                    @Override
                    public void onNext(ChangePasswordEvent changePasswordResponse) {
                        super.onNext(changePasswordResponse);

                        logger.info("received NetworkChangePasswordResponseEvent: ");

                        BaseEvent2.linkRequest(event, changePasswordResponse);
                        EventBus.post(changePasswordResponse);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        final ChangePasswordEvent changePasswordResponse = BaseCoordinator.handleError(error, ChangePasswordEvent.class);
                        BaseEvent2.linkRequest(event, changePasswordResponse);
                        EventBus.post(changePasswordResponse);
                    }
                }, ChangePasswordUseCase.buildArguments(event.getPhone(), event.getEmail(), event.isVerified()));
    }

    /**
     * Passes seven fields of the request, in this order, to the fiscal-code use case; the
     * TextEvent4 result is posted without calling super.onNext.
     */
    @Subscribe
    public void onConsumeNetworkFiscalCodeCalculationRequestEvent(final FiscalCodeRequestEvent event) {

        logger.info("received NetworkFiscalCodeCalculationRequestEvent");
        fiscalCodeUseCase.execute(
                new LoggingSubscriber<TextEvent4>() {
                    @Override
                    public void onNext(TextEvent4 fiscalCodeResponse) {
                        BaseEvent2.linkRequest(event, fiscalCodeResponse);
                        EventBus.post(fiscalCodeResponse);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        final TextEvent4 fiscalCodeResponse = BaseCoordinator.handleError(error, TextEvent4.class);
                        BaseEvent2.linkRequest(event, fiscalCodeResponse);
                        EventBus.post(fiscalCodeResponse);
                    }
                }, FiscalCodeUseCase.buildArguments(event.getFirstName(), event.getLastName(), event.getBirthPlace(), event.getProvince(), event.getBirthDate(), event.getResult(), event.getCountryCode()));
    }

    /**
     * Only the request's status value is forwarded to the forgot-policy use case; the response is
     * a FilterEvent.
     */
    @Subscribe
    public void onConsumeNetworkForgotPolicyNumberRequestEvent(final ClaimStatusEvent event) {

        logger.info("received NetworkForgotPolicyNumberRequestEvent");
        forgotPolicyUseCase.execute(
                new LoggingSubscriber<FilterEvent>() {
                    @Override
                    public void onNext(FilterEvent forgotPolicyResponse) {
                        super.onNext(forgotPolicyResponse);

                        logger.info("received NetworkForgotPolicyNumberResponseEvent: ");


                        BaseEvent2.linkRequest(event, forgotPolicyResponse);
                        EventBus.post(forgotPolicyResponse);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        final FilterEvent forgotPolicyResponse = BaseCoordinator.handleError(error, FilterEvent.class);
                        BaseEvent2.linkRequest(event, forgotPolicyResponse);
                        EventBus.post(forgotPolicyResponse);
                    }
                }, ForgotPolicyNumberUseCase.buildArguments(event.getStatus()));
    }

    /**
     * Forwards six fields of the RecordDetailsEvent to the registration use case and posts the
     * FormEvent it returns.
     */
    @Subscribe
    public void onConsumeNetworkRegistrationRequestEvent(final RecordDetailsEvent event) {

        logger.info("received NetworkRegistrationRequestEvent");
        registrationUseCase.execute(
                new LoggingSubscriber<FormEvent>() {
                    @Override
                    public void onNext(FormEvent registrationResponse) {
                        super.onNext(registrationResponse);

                        logger.info("received NetworkRegistrationResponseEvent: ");


                        BaseEvent2.linkRequest(event, registrationResponse);
                        EventBus.post(registrationResponse);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        final FormEvent registrationResponse = BaseCoordinator.handleError(error, FormEvent.class);
                        BaseEvent2.linkRequest(event, registrationResponse);
                        EventBus.post(registrationResponse);
                    }
                }, RegistrationUseCase.buildArguments(event.getEnabled(), event.getCode(), event.getLabel(), event.getDescription(), event.getUrl(), event.getNote()));
    }

    /**
     * Uses only the request's code as the argument for the country lookup; the OptionsEvent2
     * result is posted unchanged.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveCountryForFiscalCodeRequestEvent(final TokenEvent event) {

        logger.info("received NetworkRetrieveCountryForFiscalCodeRequestEvent");
        retrieveCountryUseCase.execute(
                new LoggingSubscriber<OptionsEvent2>() {

                    @Override
                    public void onNext(OptionsEvent2 retrieveCountryForFiscalCodeResponse) {
                        BaseEvent2.linkRequest(event, retrieveCountryForFiscalCodeResponse);
                        EventBus.post(retrieveCountryForFiscalCodeResponse);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        final OptionsEvent2 retrieveCountryForFiscalCodeResponse = BaseCoordinator.handleError(error, OptionsEvent2.class);
                        BaseEvent2.linkRequest(event, retrieveCountryForFiscalCodeResponse);
                        EventBus.post(retrieveCountryForFiscalCodeResponse);
                    }
                }, BirthPlaceUseCase.buildArguments(event.getCode()));
    }

    /**
     * Runs the credential retrieval with no arguments and posts the DataEventChars it returns, or
     * a failure DataEventChars on error.
     */
    @Subscribe
    public void onConsumeRetrieveUserCredentialsRequestEvent(final DataEventEmpty event) {

        logger.info("received DataRetrieveUserCredentialsRequest");
        retrieveCredentialsUseCase.execute(
                new LoggingSubscriber<DataEventChars>() {
                    @Override
                    public void onNext(DataEventChars usernameCredentials) {
                        super.onNext(usernameCredentials);

                        logger.info("received NetworkRegistrationResponseEvent: ");


                        BaseEvent2.linkRequest(event, usernameCredentials);
                        EventBus.post(usernameCredentials);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        final DataEventChars usernameCredentials = BaseCoordinator.handleError(e, DataEventChars.class);
                        BaseEvent2.linkRequest(event, usernameCredentials);
                        EventBus.post(usernameCredentials);
                    }
                });
    }

    /**
     * Unbinds each injected use case after the base stop. The list mirrors the thirteen fields, so
     * a new field needs its own unbindRepositories call here.
     */
    @Override
    public void stop() {
        super.stop();

        loginUseCase.unbindRepositories();
        logoutUseCase.unbindRepositories();
        saveLoginCredentialsUseCase.unbindRepositories();
        retrieveCredentialsUseCase.unbindRepositories();
        registrationUseCase.unbindRepositories();
        saveUserCredentialsUseCase.unbindRepositories();
        biometricCredentialsUseCase.unbindRepositories();
        forgotPolicyUseCase.unbindRepositories();
        changePasswordUseCase.unbindRepositories();
        userDataUseCase.unbindRepositories();
        retrieveCountryUseCase.unbindRepositories();
        fiscalCodeUseCase.unbindRepositories();
        pneSyncUseCase.unbindRepositories();

    }
}
