package app.login2;

import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics2;
import app.cardhealth.CardHealthRecord;
import app.context.AppContext;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ViewStateEvent;
import app.model3.User;
import com.zennevia.myallianz.extmodule.model.flow.FlowAction;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UserSession;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PersonInfo;
import repository.StateHolder;
import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.GsonFactory;
import app.response.AttachmentsResponse;
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;

/**
 * Logs the user in through the session. On success the profiles that come back are stored in the
 * database and the first one becomes the logged user of the app record (with the user's first and
 * last name, which the home greets and the drawer shows; a slave profile is marked signed, so its
 * screens offer the unlock of its policies; a login with several profiles is marked locked, so the
 * drawer and the profile offer the account switch); the event tells whether a phone number is known
 * (enabled), whether the password must be changed first (active) and whether pushes are enabled
 * (visible).
 */
public class LoginUseCase2 extends ErrorHandlingPresenter<ViewStateEvent> {

    private static final Logger logger = LoggerFactory.getLogger(LoginUseCase2.class);

    private static final String KEY_USERNAME = "LoginUC.Bundle.Username";

    private static final String KEY_PASSWORD = "LoginUC.Bundle.Password";

    /**
     * Builds the app record of a session; the token switch uses it to log the chosen user in.
     */
    public static final SessionDataFactory factory = new SessionDataFactory();

    public static final class SessionDataFactory {

        /**
         * The stored record with the session's token (the address the remote calls send; the
         * geofencing and trips use cases read it as the fiscal code) and email.
         */
        public CardHealthRecord buildSessionData(StateHolder<CardHealthRecord> holder, UserSession session, boolean loggedIn, String token, String email) {
            CardHealthRecord record = holder.restore(null);
            record.setLoggedIn(loggedIn);
            record.setAddress(token);
            record.setFiscalCode(token);
            record.setEmail(email);
            return record;
        }

        /**
         * The record of a login's chosen profile, as the login sets it for its first profile and the
         * account switch for the other: the login name, the profile's names, customer number, slave
         * and retailer marks, fiscal code and sent number, and as messages the login's profiles
         * followed by the profile's delegators.
         */
        public void fillProfile(CardHealthRecord record, String loginName, User user, List<FlowAction> profiles, List<PersonInfo> delegators) {
            record.setName(loginName);
            record.setDescription(user.getFirstName());
            record.setSubtitle(user.getLastName());
            record.setSigned(user.getProfile().startsWith("S"));
            record.setSummary(user.getNpc());
            record.setNote(user.isOnlySlave() ? "S" : "N");
            record.setUserId(user.getNpc());
            record.setCustomerCode(user.getTaxCode());
            // the number sent from this device is kept by customer number (the stored user has none)
            record.setEditable(AppPreferences.getKeySentPhoneNumber(user.getNpc()));
            List<FlowAction> actions = new ArrayList<>(profiles);
            if (delegators != null) {
                for (PersonInfo delegator : delegators) {
                    actions.add(new FlowAction(delegator.getNpc(), "S", delegator.getFirstName(), delegator.getLastName()));
                }
            }
            record.setMessages(actions);
        }
    }

    public LoginUseCase2(AppComponent appComponent) {
        super(appComponent, logger);
    }

    public static Bundle createArguments(String username, String password) {
        Bundle arguments = new Bundle(2);
        arguments.putString(KEY_USERNAME, username);
        arguments.putString(KEY_PASSWORD, password);
        return arguments;
    }

    private ViewStateEvent handleResponse(String username, String password, AttachmentsResponse response) throws Exception {
        List<com.zennevia.myallianz.extmodule.model.network.dataobjects.User> profiles = response.getData();
        if (!response.isSuccess() || profiles == null || profiles.isEmpty()) {
            return createErrorDialog(response, ViewStateEvent.class);
        }
        User user = null;
        List<FlowAction> actions = new ArrayList<>();
        for (com.zennevia.myallianz.extmodule.model.network.dataobjects.User profile : profiles) {
            actions.add(new FlowAction(profile.getNpc(), profile.getProfile().substring(0, 1), profile.getFirstName(), profile.getLastName()));
            User stored = toUser(username, profile);
            if (user == null) {
                user = stored;
            }
            Analytics2.getInstance().getDatabaseRepository().insertUser(stored);
        }
        if (dataSubscriber != null) {
            UserSession session = GsonFactory.createGson(true).fromJson(user.getAuthDataObject(), UserSession.class);
            CardHealthRecord record = factory.buildSessionData(dataSubscriber, session, true, session.getToken(), session.getEmail());
            factory.fillProfile(record, user.getUsername(), user, actions, profiles.get(0).getDelegators());
            record.setLocked(profiles.size() > 1);
            if (user.isNewUser()) {
                // the temporary password, the current one of the forced change that follows
                record.setCodeChars(password.toCharArray());
            }
            dataSubscriber.accept(record);
        }
        AppPreferences.setLastLoggedUserName(user.getUsername());
        AppPreferences.setLastLoggedNpc(user.getNpc());
        ViewStateEvent event = BaseEvent2.createSuccess(ViewStateEvent.class);
        event.setEnabled(AppPreferences.getKeySentPhoneNumber(user.getNpc()));
        event.setActive(user.isNewUser());
        event.setVisible(user.isPushEnabled());
        return event;
    }

    /** The profiles the user acts for: the own one ("M"), then each delegator ("S"). */
    private static List<FlowAction> linkedProfiles(User user, List<PersonInfo> delegators) {
        List<FlowAction> profiles = new ArrayList<>();
        profiles.add(new FlowAction(user.getNpc(), "M", user.getFirstName(), user.getLastName()));
        if (delegators != null) {
            for (PersonInfo delegator : delegators) {
                profiles.add(new FlowAction(delegator.getNpc(), "S", delegator.getFirstName(), delegator.getLastName()));
            }
        }
        return profiles;
    }

    /**
     * The stored user of one login profile. Its session (token and email) is kept as JSON in the
     * auth data, where the token switch reads it back.
     */
    private static User toUser(String username, com.zennevia.myallianz.extmodule.model.network.dataobjects.User profile) {
        User user = new User();
        user.setUsername(username);
        user.setNpc(profile.getNpc());
        user.setEmail(profile.getEmail());
        user.setFirstName(profile.getFirstName());
        user.setLastName(profile.getLastName());
        user.setTaxCode(profile.getFiscalCode());
        user.setProfile(profile.getProfile());
        user.setPhysical(profile.isPhysical());
        user.setOnlySlave(profile.isOnlySlave());
        user.setInvestmentsEnabled(profile.isInvestments());
        user.setNewUser(profile.isPasswordMustChange());
        user.setAuthDataObject(GsonFactory.createGson(true).toJson(profile));
        return user;
    }

    @Override
    protected Observable<ViewStateEvent> buildUseCaseObservable(Bundle arguments) {
        if (arguments == null || TextUtils.isEmpty(arguments.getString(KEY_USERNAME)) || TextUtils.isEmpty(arguments.getString(KEY_PASSWORD))) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        String username = arguments.getString(KEY_USERNAME);
        String device = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return session.login(username, arguments.getString(KEY_PASSWORD), device)
                .map(response -> handleResponse(username, arguments.getString(KEY_PASSWORD), response));
    }
}
