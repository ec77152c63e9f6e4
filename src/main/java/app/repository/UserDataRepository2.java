/*
 * Loads users from the app database and keeps saved login credentials in AppPreferences, caching
 * the last result in a static field. doWork switches on a bundle action: 1 and 3 set live
 * observables, 100 and 101 do one-off reads, and 2 and 4 read the saved or biometric credentials.
 * save caches the result and then applies the result's own action code to the database or to
 * preferences. clear drops the cache and wipes the saved username and secret unless remember-me is
 * enabled, and that affects what a later action 2 returns.
 */
package app.repository;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import analytics.Analytics2;
import app.database.AppDatabaseRepository;
import app.model3.User;
import app.cardhealth.ProfileSaveTask;
import core.BaseDataRepository;
import com.zennevia.extra.AppPreferences;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Subscriber;
import rx.Observable.OnSubscribe;

public class UserDataRepository2 extends BaseDataRepository<ProfileSaveTask> {

    private static final Logger logger = LoggerFactory.getLogger(UserDataRepository2.class);

    /**
     * These short keys are private, so only userBundle and userFilterBundle produce arguments that
     * doWork reads.
     */
    private static final String BUNDLE_FILTER_USERNAME_KEY = "bfuk";
    private static final String BUNDLE_FILTER_NPC_KEY = "bfnk";
    private static final String BUNDLE_ACTION = "ba";

    /**
     * Static and shared across instances; set on every save and nulled by clear.
     */
    private static ProfileSaveTask cachedUser;

    private final AppDatabaseRepository dao;

    public UserDataRepository2(OnSubscribe<ProfileSaveTask> source) {
        super(source);
        dao = Analytics2.getInstance().getDatabaseRepository();
    }

    public static Bundle userBundle(String username, int action) {
        // No npc is stored, so action 1 built from this bundle passes a null npc to observeUser.
        Bundle bundle = new Bundle(3);
        bundle.putString(UserDataRepository2.BUNDLE_FILTER_USERNAME_KEY, username);
        bundle.putInt(UserDataRepository2.BUNDLE_ACTION, action);
        return bundle;
    }

    public static Bundle userFilterBundle(String username, String npc, int action) {
        Bundle bundle = new Bundle(3);
        bundle.putString(UserDataRepository2.BUNDLE_FILTER_USERNAME_KEY, username);
        bundle.putString(UserDataRepository2.BUNDLE_FILTER_NPC_KEY, npc);
        bundle.putInt(UserDataRepository2.BUNDLE_ACTION, action);
        return bundle;
    }

    static ProfileSaveTask getCachedUser() {
        return cachedUser;
    }

    public static final OnSubscribe<ProfileSaveTask> userObservable =
            new OnSubscribe<ProfileSaveTask>() {

                @Override
                public void call(Subscriber<? super ProfileSaveTask> subscriber) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(getCachedUser());
                        subscriber.onCompleted();
                    }
                }
            };

    /**
     * Returns the only element of a one-item list whatever its premium flag; for larger lists it
     * returns the first premium user in list order. For example, [plain A, premium B, premium C]
     * gives B. It returns null for a null list, an empty list, or a list with no premium user.
     */
    public static User pickUser(List<User> users) {
        if (users != null) {
            if (users.size() == 1)//we get a unique user, return it
                return users.get(0);
            else if (users.size() > 1) {
                //more than one user: return the first premium one
                for (int index = 0; index < users.size(); index++) {
                    User user = users.get(index);
                    if (user.isPremium()) {
                        return user;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public boolean clear(Bundle arguments) {
        cachedUser = null;
        // When remember-me is off, the saved username becomes empty, so a later action 2 fetch
        // finds nothing and leaves its fields unset.
        if (!AppPreferences.getRememberMeEnabled()) {
            //if not to be remembered reset user and secret
            AppPreferences.setUserSaved("");
            // The secret is stored as a char array, so it is reset to an empty array rather than
            // to a string.
            AppPreferences.setUserSecret("".toCharArray());
        }

        return true;
    }

    @Override
    public ProfileSaveTask doWork(Bundle arguments) {
        ProfileSaveTask result = new ProfileSaveTask();
        if (arguments != null) {
            // A missing action key reads as 0, which hits the default branch.
            int action = arguments.getInt(BUNDLE_ACTION);
            switch (action) {
                case 1:
                    //observe one user filtered by Username key (and NPC if is required)
                    String username = arguments.getString(BUNDLE_FILTER_USERNAME_KEY);
                    String npc = arguments.getString(BUNDLE_FILTER_NPC_KEY);
                    // Only null is rejected here; an empty username is still passed to the query,
                    // unlike actions 2 and 4, which use isEmpty.
                    if (username != null) {
                        result.setObservable(dao.observeUser(username, npc));
                    } else {
                        logger.warn("Warning you called ACTION_RETRIEVE_USER without a BUNDLE_FILTER_USERNAME_KEY value, result is empty!");
                    }
                    break;
                case 100:
                    // Action 100 has no null check; whatever the bundle holds, null included, goes
                    // straight to getUser, and its return value is set as the user.
                    String username2 = arguments.getString(BUNDLE_FILTER_USERNAME_KEY);
                    String npc2 = arguments.getString(BUNDLE_FILTER_NPC_KEY);
                    User currentUser = dao.getUser(username2, npc2);
                    result.setUser(currentUser);
                    break;
                case 3:
                    String listUsername = arguments.getString(BUNDLE_FILTER_USERNAME_KEY);
                    if (listUsername != null) {
                        result.setObservable(dao.observeUsers(listUsername));
                    } else {
                        logger.warn("Warning you called ACTION_RETRIEVE_USER_LIST without a BUNDLE_FILTER_USERNAME_KEY value, result is empty!");
                    }
                    break;
                case 101:
                    String username3 = arguments.getString(BUNDLE_FILTER_USERNAME_KEY);
                    if (username3 != null) {
                        result.setUserItems(dao.getUserItems(username3));
                    } else {
                        logger.warn("Warning you called ACTION_RETRIEVE_USER without a BUNDLE_FILTER_USERNAME_KEY value, result is empty!");
                    }
                    break;
                case 2:
                    // The credentials come from preferences, not from the bundle; the filter keys
                    // are ignored for this action.
                    String username4 = AppPreferences.getUserSaved();
                    if (!TextUtils.isEmpty(username4)) {
                        result.setSecret(AppPreferences.getUserSecret());
                        result.setUsername(username4);
                        result.setRemember(AppPreferences.getRememberMeEnabled());
                    }
                    break;
                case 4:
                    String username5 = AppPreferences.getBiometricUserSaved();
                    if (!TextUtils.isEmpty(username5)) {
                        result.setSecret(AppPreferences.getBiometricUserSecret());
                        result.setUsername(username5);
                        // Biometric credentials are always reported as remembered, whatever the
                        // stored remember-me flag says.
                        result.setRemember(true);
                    }
                    break;
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
            }
        }

        return result;
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public void save(ProfileSaveTask result) {

        // The cache is assigned before the null check, so save(null) clears it.
        cachedUser = result;//save last loaded result in memory
        if (result != null) {
            int action = result.getAction();
            switch (action) {
                case -1:
                    // Each user emitted by the save observable is inserted, and errors are logged
                    // rather than rethrown. The subscription is not kept.
                    result.getSaveObservable().subscribe(dao::insertUser, e -> logger.error("Could not save user on DB. Error: ", e));
                    break;
                case -201:
                    User user3 = result.getUser();
                    if (user3 != null) {
                        // Only username, blocked, locked and role are passed, so the other stored
                        // fields of the user are left as they are.
                        dao.updateUserSettings(user3.getUsername(), user3.isBlocked(), user3.isLocked(), user3.getRole());
                    }
                    break;
                case -200:
                    User user = result.getUser();
                    if (user != null) {
                        String username = user.getUsername();
                        // Does nothing when the result has no user; otherwise it passes false
                        // together with this user's username.
                        dao.setAllUsersExcept(false, username);
                    }
                    break;
                case -100:
                    User currentUser = result.getUser();
                    // There is no null check, so the user is passed to insertUser even when the
                    // result carries none.
                    dao.insertUser(currentUser);
                    break;
                case -2:
                    // Counterpart of fetch action 2: persists username, secret and remember flag.
                    // clear wipes these again when remember is false.
                    AppPreferences.setUserSaved(result.getUsername());
                    AppPreferences.setUserSecret(result.getSecret());
                    AppPreferences.setRememberMeEnabled(result.isRemember());
                    break;
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION");
            }
        }
    }
}
