/*
 * Stores whether the protection sharing disclaimer is hidden for the logged-in user. Callers build
 * the input with createBundleWithDisclaimerHidden. buildUseCaseObservable checks both subscribers
 * and the bundle key, then looks up a user task filtered by the record's name, summary and 1. When
 * the task passes the blocking check, each emitted user goes through saveDisclaimerHidden. That
 * method writes the flag onto the user, loads the user into the task, hands the task to the user
 * subscriber and returns an ok event. Otherwise an empty SimpleUiEvent is emitted.
 */
package app.usecase7;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.ProfileSaveTask;
import com.zennevia.extra.utils.RxUtils;
import app.event.SimpleUiEvent;
import rx.support.RxCallables;
import io.reactivex.Observable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model3.User;
import presenter.base.UserDataPresenter;
import app.repository.UserDataRepository2;
import app.scheduler.AndroidSchedulers;

/*
    S E T   P R O T E C T I O N   S H A R I N G   D I S C L A I M E R   D A T A   U S E   C A S E
 */
public class SaveDisclaimerUseCase extends UserDataPresenter<SimpleUiEvent> {
    private static final Logger logger = LoggerFactory.getLogger(SaveDisclaimerUseCase.class);

    public SaveDisclaimerUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(),
                logger);
    }

    /**
     * The key literal is repeated in hasDisclaimerHiddenParam and saveDisclaimerHidden, so all
     * three copies must stay identical for the value to be found.
     */
    public static Bundle createBundleWithDisclaimerHidden(final boolean disclaimerHidden) {
        final Bundle bundle = new Bundle(1);
        bundle.putBoolean("SaveUserProtectionSharingDisclaimerDataUC.Bundle.ProtectionSharingDisclaimerHidden", disclaimerHidden);
        return bundle;
    }

    /**
     * Runs inside map, once per user emitted by the task's observable, so it executes at
     * subscription.
     */
    private SimpleUiEvent saveDisclaimerHidden(final Bundle bundle, final ProfileSaveTask task, final User user) throws Exception {
        final String DISCLAIMER_HIDDEN = "SaveUserProtectionSharingDisclaimerDataUC.Bundle.ProtectionSharingDisclaimerHidden";
        // The key is guaranteed present because hasDisclaimerHiddenParam ran before.
        user.setProtectionSharingDisclaimerHidden(bundle.getBoolean(DISCLAIMER_HIDDEN));
        // The status and the new observable are set before accept, so the subscriber receives a
        // task that already holds the updated user.
        task.setStatus(-1);
        task.setObservable(Observable.just(user));
        userDataSubscriber.accept(task);
        task.getObservable().subscribe();
        final SimpleUiEvent event = new SimpleUiEvent();
        event.setStatus("base.status.ok");
        return event;
    }

    private boolean hasDisclaimerHiddenParam(final Bundle bundle) {
        // Only checks that the key is present; the value itself is read later with getBoolean.
        return bundle != null && bundle.containsKey("SaveUserProtectionSharingDisclaimerDataUC.Bundle.ProtectionSharingDisclaimerHidden");
    }

    @Override
    protected io.reactivex.Observable<SimpleUiEvent> buildUseCaseObservable(final Bundle input) {
        if (userDataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        } else if (dataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        } else if (!hasDisclaimerHiddenParam(input)) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        } else {
            final String value = dataSubscriber.restore(null).getName();
            // The summary is read through its own restore(null) call, separate from the one that
            // gave the name.
            final String source = dataSubscriber.restore(null).getSummary();
            if (!TextUtils.isEmpty(value)) {
                final Observable<SimpleUiEvent> fallback = Observable.just(new SimpleUiEvent());
                final ProfileSaveTask task = userDataSubscriber.restore(UserDataRepository2.userFilterBundle(value, source, 1));
                if (task != null && task.getObservable() != null && !RxUtils.blockingCheck(task.getObservable())) {
                    // A second restore with the same filter bundle follows the check. Its task,
                    // not the checked one, supplies the returned observable and is the one
                    // saveDisclaimerHidden updates and passes to accept.
                    final ProfileSaveTask savedTask = userDataSubscriber.restore(UserDataRepository2.userFilterBundle(value, source, 1));
                    return savedTask.getObservable()
                            .map(user -> saveDisclaimerHidden(input, savedTask, user));
                }
                // A missing task, a missing observable or a true blocking check ends here with an
                // event that has no ok status.
                return fallback;
            } else {
                return Observable.error(new IllegalArgumentException("Error during getting current logged user. No user is logged in at the moment!"));
            }
        }
    }
}
