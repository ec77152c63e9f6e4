/*
 * Loads notifications from AppDatabaseRepository into one static NotificationsModel and writes new
 * ones back. doWork reads an action, username, npc and notification id from the request, fills the
 * cached model's list and calls notifyDataChanged. save inserts a model's notifications for a few
 * action codes, and clear marks a user's notifications through updateNotificationState.
 * buildActionBundle and buildFilterBundle produce Bundles with the same keys these methods read;
 * the filter bundle adds the deleted flag that clear uses.
 */
package app.repository;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import analytics.Analytics2;
import app.cardhealth.NotificationsModel;
import app.database.AppDatabaseRepository;
import app.model3.Notification;
import app.model3.User;
import core.BaseDataRepository;
import util.SingletonLists;

public class NotificationsDataRepository extends BaseDataRepository<NotificationsModel> {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(NotificationsDataRepository.class);

    private static NotificationsModel cachedNotifications;
    public static final rx.Observable.OnSubscribe<NotificationsModel> notificationsSource = new rx.Observable.OnSubscribe<NotificationsModel>() {
        @Override
        public void call(rx.Subscriber<? super NotificationsModel> subscriber) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(NotificationsDataRepository.getCachedNotifications());
                subscriber.onCompleted();
            }
        }
    };

    static NotificationsModel getCachedNotifications() {
        return cachedNotifications;
    }

    private final AppDatabaseRepository store = Analytics2.getInstance().getDatabaseRepository();

    public NotificationsDataRepository(rx.Observable.OnSubscribe<NotificationsModel> mSource) {
        super(mSource);
    }

    @Override
    public boolean clear(Bundle bundle) {
        // The cache is dropped on every call, even with a null bundle; in that case the store is
        // left untouched.
        NotificationsDataRepository.cachedNotifications = null;
        if (bundle != null) {
            String username = bundle.getString("NotificationsDataRepository.Bundle.Username", null);
            String npc = bundle.getString("NotificationsDataRepository.Bundle.npc", null);
            // The flag defaults to true when absent. The update runs only with a non-empty
            // username, and npc may be null.
            boolean isDeleted = bundle.getBoolean("NotificationsDataRepository.Bundle.DeletedFlag", true);
            if (!TextUtils.isEmpty(username)) {
                this.store.updateNotificationState(username, npc, isDeleted);
            }
        }
        return true;
    }

    @Override
    @SuppressLint({"CheckResult", "SwitchIntDef"})
    public void save(NotificationsModel value) {
        NotificationsDataRepository.cachedNotifications = value;
        if (value != null) {
            int action = value.getAction();
            // Actions -102, -100 and 0 insert the list unless it is empty; other codes only log.
            // The cache has already been replaced at this point, even by a null value.
            switch (action) {
                case -102:
                case -100:
                case 0:
                    if (value.getNotifications().isEmpty()) {
                        return;
                    }
                    this.store.insertNotifications(value.getNotifications());
                    return;
                default:
                    logger.warn("You need to define a Bundle value with key BUNDLE_ACTION [save]");
                    return;
            }
        }
    }

    @Override
    public NotificationsModel doWork(Bundle request) {
        List result;
        if (cachedNotifications == null) {
            // One model is reused and its list is overwritten on each call, so earlier callers
            // holding it see the new list.
            NotificationsDataRepository.cachedNotifications = new NotificationsModel();
        }
        // result stays empty unless action 0 or 100 finds a notification, or a user with both
        // username and npc.
        result = Collections.EMPTY_LIST;
        // A missing action key means 0. For example, username "a" with no npc and no id finds
        // notifications under action 0, but under action 100 the list stays empty because that
        // action also needs npc.
        int action = request.containsKey("NotificationsDataRepository.Bundle.Action") ? request.getInt("NotificationsDataRepository.Bundle.Action") : 0;
        String username = request.getString("NotificationsDataRepository.Bundle.Username", null);
        String npc = request.getString("NotificationsDataRepository.Bundle.npc", null);
        long notificationUniqueId = request.getLong("NotificationsDataRepository.Bundle.NotificationId", -1L);
        switch (action) {
            case 0:
                // A notification id other than -1 takes precedence over username and npc. If no
                // notification is stored for that id, the list is empty and the user is not tried.
                if (notificationUniqueId != -1) {
                    Notification _notification = this.store.getNotification(notificationUniqueId);
                    if (_notification != null) {
                        result = SingletonLists.of(_notification);
                    }
                } else if (username != null) {
                    User user = this.store.getUser(username, npc);
                    // Notifications are fetched with the stored user's username and npc, not the
                    // values from the request.
                    if (user != null && user.getUsername() != null && user.getNpc() != null) {
                        result = this.store.getNotifications(user.getUsername(), user.getNpc());
                    }
                }
                break;
            case 100:
                if (notificationUniqueId != -1) {
                    Notification _notification2 = this.store.getNotification(notificationUniqueId);
                    if (_notification2 != null) {
                        result = SingletonLists.of(_notification2);
                    }
                } else if (username != null && npc != null) {
                    User user2 = this.store.getUser(username, npc);
                    if (user2 != null && user2.getUsername() != null && user2.getNpc() != null) {
                        result = this.store.getNotifications(user2.getUsername(), user2.getNpc());
                    }
                }
                break;
            default:
                logger.warn("You need to define a Bundle value with key BUNDLE_ACTION [retrieve]");
                break;
        }
        // The list is set and notifyDataChanged is called even on the default branch, where the
        // result is empty.
        cachedNotifications.setNotifications(result);
        notifyDataChanged();
        return cachedNotifications;
    }

    /**
     * Pairs with doWork, which reads the same username, npc and action keys.
     */
    public static Bundle buildActionBundle(String username, String npc, int action) {
        Bundle actionBundle = new Bundle(3);
        actionBundle.putString("NotificationsDataRepository.Bundle.Username", username);
        actionBundle.putString("NotificationsDataRepository.Bundle.npc", npc);
        actionBundle.putInt("NotificationsDataRepository.Bundle.Action", action);
        return actionBundle;
    }

    /**
     * Pairs with clear, which reads the username, npc and deleted flag; the action key is carried
     * as well.
     */
    public static Bundle buildFilterBundle(String username, String npc, int action, boolean deletedFlag) {
        Bundle filterBundle = new Bundle(4);
        filterBundle.putString("NotificationsDataRepository.Bundle.Username", username);
        filterBundle.putString("NotificationsDataRepository.Bundle.npc", npc);
        filterBundle.putInt("NotificationsDataRepository.Bundle.Action", action);
        filterBundle.putBoolean("NotificationsDataRepository.Bundle.DeletedFlag", deletedFlag);
        return filterBundle;
    }
}
