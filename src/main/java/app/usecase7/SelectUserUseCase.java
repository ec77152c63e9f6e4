/*
 * Makes the profile identified by the string passed to createBundle the default for the logged-in
 * login name. buildUseCaseObservable checks its subscribers and input, then wraps the stored
 * record in a one-item observable. updateDefaultUser runs at subscription. It loads the users for
 * the name with 101 and works out whether the matching profile is premium. It then saves
 * identifier and type in AppPreferences keyed by the login name and copies them into a freshly
 * restored record, which is written back. An event is emitted whether or not a profile matched.
 */
package app.usecase7;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.ProfileSaveTask;
import com.zennevia.extra.AppPreferences;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.PlainDataEvent2;
import io.reactivex.Observable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model3.User;
import presenter.base.ErrorHandlingPresenter;
import app.repository.UserDataRepository2;

import java.util.List;

/*
    S E L E C T   U S E R   U S E   C A S E
 */
public class SelectUserUseCase extends ErrorHandlingPresenter<PlainDataEvent2> {
    private static final Logger logger = LoggerFactory.getLogger(SelectUserUseCase.class);

    public SelectUserUseCase(final AppComponent component) {
        super(component, logger);
    }

    /**
     * The identifier is stored under "BNNP", the key buildUseCaseObservable reads back.
     */
    public static Bundle createBundle(final String npc) {
        final Bundle bundle = new Bundle(1);
        bundle.putString("BNNP", npc);
        return bundle;
    }

    private PlainDataEvent2 updateDefaultUser(final String nickname, final CardHealthRecord record) throws Exception {
        final String value = record.getName();
        if (!TextUtils.isEmpty(value)) {
            final ProfileSaveTask response = userDataSubscriber.restore(UserDataRepository2.userBundle(value, 101));
            final List<User> users = response.getUsers();
            // 0 for a premium profile, 1 otherwise, -1 when no profile matches
            int type = -1;
            if (users != null && !users.isEmpty()) {
                for (int i = 0; i < users.size(); i++) {
                    final User user = users.get(i);
                    // Every user is checked, so if several share the identifier, the last match
                    // decides the type.
                    if (user.getNpc().equals(nickname)) {
                        type = user.isPremium() ? 0 : 1;
                    }
                }
            }
            // A second restore(null) supplies the record that is written, rather than the one
            // passed in.
            final CardHealthRecord data = dataSubscriber.restore(null);
            // Preferences and record change only when the identifier is non-empty and a user
            // matched. Example: no match leaves type at -1, and nothing is saved.
            if (!TextUtils.isEmpty(nickname) && type != -1) {
                AppPreferences.setDefaultUserProfileNpc(data.getName(), nickname);
                AppPreferences.setDefaultUserProfileType(data.getName(), type);

                // Source and index are read back from AppPreferences after writing, so the record
                // holds whatever the preferences return. GetFleetUseCase later uses the source as
                // its title.
                data.setSource(AppPreferences.getDefaultUserProfileNpc(data.getName()));
                data.setIndex(AppPreferences.getDefaultUserProfileType(data.getName()));
                dataSubscriber.accept(data);
            }
        }
        return BaseEvent2.create(PlainDataEvent2.class);
    }

    @Override
    protected io.reactivex.Observable<PlainDataEvent2> buildUseCaseObservable(final Bundle input) {
        if (userDataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        } else if (dataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        } else if (input == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading bundle parameter. It cannot be null!"));
        } else {
            // A missing key gives null, which matches no user and fails the isEmpty check, so
            // nothing is saved.
            final String npc = input.getString("BNNP");
            final CardHealthRecord data = dataSubscriber.restore(null);
            final Observable<PlainDataEvent2> fallback = Observable.just(BaseEvent2.create(PlainDataEvent2.class));
            // A null record skips the update and emits the plain event. Because map runs at
            // subscription, exceptions from updateDefaultUser reach onError.
            return data != null ? Observable.just(data)
                    .map(record -> updateDefaultUser(npc, record)) : fallback;
        }
    }
}
