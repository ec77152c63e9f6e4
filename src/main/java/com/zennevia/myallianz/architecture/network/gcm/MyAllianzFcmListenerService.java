/*
 * Receives Firebase data messages and turns each payload into a PhotoItem. When the message
 * targets the user saved in preferences or found in the local database, it stores a Notification
 * row, shows a system notification and posts a delivery report on the EventBus. onMessageReceived
 * drives the path: parseNotification, then sendTechReport (which blocks on
 * fetchRegistrationToken), then validateUserAndShow, showNotification and saveNotification, with
 * reportDelivered last. The registrationToken field is the only mutable state;
 * fetchRegistrationToken writes it and sendTechReport reads it right after. Token rotation is
 * handed off in onNewToken to MyAllianzFcmRegistrationService as queued work.
 */
package com.zennevia.myallianz.architecture.network.gcm;

import app.database.AppDatabaseRepository;
import app.dialog.RemoteDataSourceImpl;
import app.event.GenericPneNotifyMessageReportRequestEvent;
import app.model3.Notification;
import app.model3.User;
import app.notification.NotificationHelper;
import app.repository.UserDataRepository2;

import analytics.Analytics2;

import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.AnalyticsHelper;
import com.zennevia.extra.utils.BehaviourParser;
import com.zennevia.extra.utils.CrashReporter;
import com.zennevia.extra.utils.GsonFactory;

import eventbus.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.photo.PhotoItem;

import overlay.OverlayTracker;

import androidx.core.app.JobIntentService;

public class MyAllianzFcmListenerService extends FirebaseMessagingService {

    private static final Logger LOG = LoggerFactory.getLogger(MyAllianzFcmListenerService.class);

    /**
     * Taken from the Analytics2 singleton once at construction and used for every user lookup and
     * for the notification insert.
     */
    private final AppDatabaseRepository repository;

    /**
     * Holds the last token read by fetchRegistrationToken and persists between messages handled by
     * the same instance, so a fetch that throws before assigning leaves the previous value in
     * place.
     */
    private String registrationToken;

    public MyAllianzFcmListenerService() {
        this.repository = Analytics2.getInstance().getDatabaseRepository();
    }

    /**
     * Builds a debug suffix listing keys and values in keySet order; a null value prints as an
     * empty string and a null bundle gives " [data:<empty> ]". Example: keys id=7 and body=hi give
     * " [data: KEY: id VALUE: 7 KEY: body VALUE: hi]".
     */
    private CharSequence formatBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder().append(" [data:");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value != null) {
                    sb.append(String.format(" KEY: %s VALUE: %s", key, value.toString()));
                } else {
                    sb.append(String.format(" KEY: %s VALUE: %s", key, ""));
                }
            }
            sb.append("]");
        } else {
            sb.append("<empty> ]");
        }
        return sb;
    }

    /**
     * Returns the stored spelling of the first user whose username equals targetUsername ignoring
     * case. It returns defaultValue when the list is null or empty, the target is empty, or
     * nothing matches, and skips null entries and users with empty usernames. Example: target
     * "user1" against stored "USER1" returns "USER1".
     */
    private String pickMatchingName(String targetUsername, String defaultValue, List<User> userList) {
        if (userList == null || userList.isEmpty() || TextUtils.isEmpty(targetUsername)) {
            return defaultValue;
        }

        for (int i = 0; i < userList.size(); i++) {
            User user = userList.get(i);
            if (user != null  && !TextUtils.isEmpty(user.getUsername()) && user.getUsername().equalsIgnoreCase(targetUsername)) {
                return user.getUsername();
            }
        }

        return defaultValue;
    }

    /**
     * With a non-empty npc the exact user for username and npc is loaded; otherwise all rows for
     * the username are fetched and UserDataRepository2.pickUser chooses one. Repository errors
     * propagate, which is why both callers wrap this in try/catch.
     */
    private User findUser(final String username, final String npc) {
        if (!TextUtils.isEmpty(npc)) {
            return repository.getUser(username, npc);
        } else {
            final List<User> users = repository.getUserItems(username);
            return UserDataRepository2.pickUser(users);
        }
    }

    /**
     * Returns null when the bundle is null, the key is empty or reading fails; a read failure is
     * logged and reported as non-fatal so one bad key does not abort the whole parse.
     */
    private String getBundleString(final Bundle data, final String key) {
        if (data != null && !TextUtils.isEmpty(key)) {
            try {
                return data.getString(key, null);
            } catch (Exception e) {
                LOG.warn("Error during parse \"" + key + "\" value from data Bundle!", e);
                CrashReporter.logNonFatal( new Throwable("Error during parse \"" + key + "\" value from data Bundle!", e));
            }
        }
        return null;
    }

    private void logReceivedMessage(String from, Bundle data) {
        StringBuilder logStringBuilder = new StringBuilder("New message receiver from GCM ")
                .append(" [from: ").append(from == null ? "unknown" : from).append("]")
                .append(formatBundle(data));

        LOG.debug(logStringBuilder.toString());
    }

    /**
     * Builds the "op_delivered" report from the extra's sendId (null when there is no extra), the
     * push id and the current time, and posts it on the EventBus.
     */
    private void reportDelivered(String username, PhotoItem photo) {
        BehaviourParser.logBehaviour("9) send report event to business logic");
        String sendId = photo.getExtra() != null ? photo.getExtra().getSendId() : null;
        String pnId = photo.getId();
        long timestamp = new Date().getTime();

        EventBus.post(new GenericPneNotifyMessageReportRequestEvent(sendId, pnId, "op_delivered", username, timestamp));
    }

    /**
     * Copies six plain string fields into a new PhotoItem, then decodes the "extra" value as JSON
     * into PhotoItem.Extra. When "extra" is missing, Gson returns null for the null string, so the
     * item carries no extra and onMessageReceived rejects it. Malformed JSON throws inside
     * fromJson, so setExtra is skipped and the error is only reported.
     */
    private PhotoItem parseNotification(Bundle data) {
        BehaviourParser.logBehaviour("before notification parsing, data : " + data);
        PhotoItem pnPayload;
        if (data != null) {
            pnPayload = new PhotoItem();
            pnPayload.setId(getBundleString(data, "id"));
            pnPayload.setBody(getBundleString(data, "body"));
            pnPayload.setBadge(getBundleString(data, "badge"));
            pnPayload.setExpDate(getBundleString(data, "exp_date"));
            pnPayload.setRegion(getBundleString(data, "region"));
            pnPayload.setRegionIn(getBundleString(data, "region_in"));

            try {
                String extraJson = data.getString("extra");
                pnPayload.setExtra(GsonFactory.createGson(false).fromJson(extraJson, PhotoItem.Extra.class));
            } catch (Exception e) {
                LOG.warn("Error during parse \"extra\" content!", e);
                CrashReporter.logNonFatal( new Throwable("Error during parse \"extra\" content!", e));
            }
        } else {
            pnPayload = null;
            LOG.warn("Expected \"extra\" key is invalid not found in push notification bundle!");
            CrashReporter.logNonFatal( new Throwable("Expected \"extra\" key is invalid not found in push notification bundle!"));
        }
        BehaviourParser.logBehaviour("after notification parsing");

        return pnPayload;
    }

    /** Show a notification if everything is correct on Android*/
    private void showNotification(final String username, final String npc, final Bundle data, final PhotoItem photo) {
        // The notification is saved first; a null result means the user could not be loaded, and
        // the push is dropped without any analytics or delivery report.
        Notification notification = saveNotification(username, npc, photo);

        if (notification != null) {
            // The incoming bundle is reused when present, so NotificationHelper receives the
            // original push keys alongside the parsed Notification.
            Bundle bundle = data != null ? data : new Bundle(1);
            bundle.putParcelable("Notification", notification);

            final String message = notification.getMessage() != null ? notification.getMessage() : "";

            BehaviourParser.logBehaviour("8) appending notification with message : " + (TextUtils.isEmpty(message) ? "<empty>" : message));
            LOG.warn("Appending new notification with message: " + (!TextUtils.isEmpty(message) ? message : "<empty>"));
            // The system notification is posted only for an extra whose category is not 999. For
            // category 999 saveNotification also skipped the insert, yet the analytics calls and
            // reportDelivered below still run.
            if (photo != null && photo.getExtra() != null && photo.getExtra().getCategory() != 999) {
                NotificationHelper.notify(this, null, message, bundle);
            }
            else {
                LOG.warn("Don't show notification cause category is 999!");
                CrashReporter.logNonFatal( new Throwable("Don't show notification cause category is 999!"));
            }

            // Each analytics call is isolated in its own try block so a tracking failure cannot
            // prevent the delivery report.
            try {
                AnalyticsHelper.logCustomEvent("NOTIFICATION_SHOWN");
            } catch (Exception e) {
                LOG.error("Error tracking NOTIFICATION_SHOWN_ event", e);
                CrashReporter.logNonFatal( new Throwable("Error tracking NOTIFICATION_SHOWN_ event", e));
            }
            try {
                AnalyticsHelper.logLevelStart("NOTIFICATION_READ_PATH");
            } catch (Exception e) {
                LOG.error("Error tracking Answers log inside Notification path", e);
            }

            reportDelivered(username, photo);
        } else {
            LOG.info("Error during save new notification into DB, push will be discarded!");
            CrashReporter.logNonFatal( new Throwable("Error during save new notification into DB, push will be discarded!"));
        }
    }

    /**
     * Loads the user a second time and shows the notification only when user.isBlocked() returns
     * true. A lookup exception, a missing user or a false result ends the flow with a non-fatal
     * report.
     */
    private void validateUserAndShow(final Bundle data, PhotoItem photo, final String username, final String npc) {
        User user;
        try {
            user = findUser(username, npc);
        } catch (Exception e) {
            LOG.warn("Error during retrieve User from DB!", e);
            CrashReporter.logNonFatal( new Throwable("Error during retrieve User from DB!", e));
            user = null;
        }

        BehaviourParser.logBehaviour("3) after user check, user retrieved : " + user);
        if (user != null) {
            LOG.info("PushNotificationDataPayload#user found! {}", user.toString());
            BehaviourParser.logBehaviour("4) after user check, user retrieved : " + user);

            if (user.isBlocked()) {
                BehaviourParser.logBehaviour("5) local push notification enabled for user : " + user + ", proceed with save");
                showNotification(username, npc, data, photo);
            } else {
                BehaviourParser.logBehaviour("local push notification disabled for user : " + user);
                LOG.warn("PTVInfoDataObject: PushNotificationDataPayload#user has disabled push notification! [user: {}]", username);
                CrashReporter.logNonFatal( new Throwable("PTVInfoDataObject: PushNotificationDataPayload#user has disabled push notification"));
            }
        } else {
            LOG.warn("Error: PushNotificationDataPayload#user NOT FOUND in local DB! [user: {}]", username);
            CrashReporter.logNonFatal( new Throwable("Error: PushNotificationDataPayload#user NOT FOUND in local DB"));
        }
    }

    /**
     * Prefers the username saved in preferences. Only when that is empty does it search the users
     * from getUsers(true) for a case-insensitive match to the target, falling back to the saved
     * value itself when none matches.
     */
    private String resolveLoggedUser(String targetUsername) {
        String session = AppPreferences.getUserSaved();
        if (TextUtils.isEmpty(session)) {
            final List<User> users = repository.getUsers(true);
            return pickMatchingName(targetUsername, session, users);
        } else {
            return session;
        }
    }
    
    /**
     * Polls FirebaseMessaging for a token up to five times, waiting up to 30 seconds per request
     * and sleeping between tries with a delay that starts at 2000 to 2999 ms and doubles. Example:
     * a start of 2500 ms gives sleeps of 2500, 5000, 10000 and 20000 ms before tries two to five.
     * A timeout or task failure from Tasks.await leaves the loop through the outer catch, which
     * logs only at debug.
     */
    private void fetchRegistrationToken() {
        try {
            final FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            long time = 2000 + new Random().nextInt(1000);
            int count = 1;
            int maxTry = 5;

            while (count <= maxTry) {
                LOG.info("GCM Registration Token {} try ", count);
                registrationToken = Tasks.await(firebaseMessaging.getToken(), 30, TimeUnit.SECONDS);
                if (registrationToken == null) {
                    // When the awaited task yields null, the result of a fresh getToken task is
                    // read directly; an exception here also falls to the outer catch.
                    registrationToken = firebaseMessaging.getToken().getResult();
                }

                // Check that it is a valid Firebase token
                if (registrationToken == null || registrationToken.isEmpty() || registrationToken.length() <= 80) {
                    if (count == maxTry) {
                        LOG.info("GCM Registration Token {} try error : MAX ATTEMPTS", count);
                        break;
                    }
                    try {
                        Thread.sleep(time);
                        time = time * 2;
                        count++;
                    } catch (InterruptedException e) {
                        LOG.info("GCM Registration Token {} try error : {}", count, e.getMessage());
                        break;
                    }
                } else {
                    break;
                }
            }
            LOG.info("GCM Registration Token: {}", registrationToken);
        } catch (Exception e) {
            LOG.debug("Failed to complete token refresh", e);
        }
    }



    /**
     * Maps the payload extra onto a new Notification bound to the user from findUser; the subject
     * object is stored as its JSON text and the read flag starts false. The photo must carry a
     * non-null extra, which onMessageReceived checks before this path is reached. The row is
     * inserted only for categories other than 999, but the mapped Notification is returned either
     * way, so the return value does not tell whether it was stored.
     */
    private Notification saveNotification(final String username,final String npc, final PhotoItem photo) {
        BehaviourParser.logBehaviour("before notification save");
        LOG.info("Retrieving User for username '" + username + "'");
        BehaviourParser.logBehaviour("before notification save, username is : " + username);
        User user;

        try {
            user = findUser(username, npc);
        } catch (Exception e) {
            LOG.warn("Error during retrieve User from DB!", e);
            CrashReporter.logNonFatal( new Throwable("Error during retrieve User from DB!", e));
            user = null;
        }

        BehaviourParser.logBehaviour("before notification save, user is : " + user);
        if (user != null) {
            LOG.info("User for username '" + user.getNickname() + "' and npc '" + user.getNpc() + "' found!");

            // map GCM payload content into a PneNotification (parsing of data.extra)
            PhotoItem.Extra extra = photo.getExtra();
            Notification pn = new Notification();
            pn.bindAgency(user);
            pn.setMessage(extra.getMessage());
            pn.setSubject(GsonFactory.createGson(false).toJson(extra.getSubject()));
            pn.setCategory(extra.getCategory());
            pn.setTimestamp(System.currentTimeMillis());
            pn.setSendId(extra.getSendId());
            pn.setRead(false);
            pn.setPnRequestId(photo.getId());

            LOG.info("Mapped new Notification " + pn);
			BehaviourParser.logBehaviour("before notification save, saving notification : " + pn);

            if(photo.getExtra().getCategory() != 999){
                // insert into DB Notification
                repository.insertNotification(pn);
            }
            else{
                BehaviourParser.logBehaviour(("don't save notification cause category " +  pn.getCategory()));
                CrashReporter.logNonFatal( new Throwable("Don't save notification cause category is 999"));

            }

            LOG.info("Notification saved into DB with identifier " + pn.getNotificationId());
			BehaviourParser.logBehaviour("after notification save, notificationId : " + pn.getNotificationId());

            return pn;
        } else {
            LOG.info("User for username '" + username + "' *NOT* found!");
            CrashReporter.logNonFatal( new Throwable("User *NOT* found!"));
            return null;
        }
    }
    
    /**
     * Builds a remote data source from base URLs kept in preferences. When the payload has an
     * extra, it blocks on fetchRegistrationToken, then sends a "PNRECIV" technical report with the
     * send id and whatever non-null token remains after the fetch. publish().connect() starts the
     * request at once, and nothing here observes its result.
     */
    private void sendTechReport(PhotoItem pnPayload) {
        if (pnPayload != null) {
            String baseUrl = AppPreferences.getBaseUrl();
            String pneBaseUrl = AppPreferences.getPneBaseUrl();
            String techReportBaseUrl = AppPreferences.getTechnicalExceptionReportBaseUrl();
            String commonRegionsBaseUrl = AppPreferences.getGeolocatorBaseUrl();
            String geolocatorBaseUrl = AppPreferences.getGeolocatorBaseUrl();
            final RemoteDataSourceImpl remoteDataSource = new RemoteDataSourceImpl(baseUrl,
                    pneBaseUrl, commonRegionsBaseUrl, geolocatorBaseUrl, techReportBaseUrl);

            PhotoItem.Extra extra = pnPayload.getExtra();
            if (extra != null) {
                fetchRegistrationToken();
                if (registrationToken != null) {
                    remoteDataSource.sendPneTechnicalReport("YOUR_APP_ID", extra.getSendId(), "PNRECIV", registrationToken).publish().connect();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers with OverlayTracker under 11 while the service lives; onDestroy unregisters
        // the same value, so the two must stay equal.
        OverlayTracker.register(11);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OverlayTracker.unregister(11);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        BehaviourParser.logBehaviour(("1) Notification from " + from));

        // Copies the string data map into a fresh Bundle so the bundle-based helpers and
        // NotificationHelper can use it; the bundle is never null from here on.
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }

        logReceivedMessage(from, data);
        PhotoItem pnPayload = parseNotification(data);
        // Messages without a decoded extra are rejected as out of specification before any network
        // or database work.
        if (pnPayload != null && pnPayload.getExtra() != null) {
            try {
                // The technical report runs first and can hold this callback through the token
                // retries before the user checks start.
                sendTechReport(pnPayload);
            } catch (Exception e) {
                LOG.error("Error tracking NOTIFICATION_SEND_TECH_REPORT event", e);
                CrashReporter.logNonFatal( new Throwable("Error tracking NOTIFICATION_SEND_TECH_REPORT event", e));
            }
            try {
                AnalyticsHelper.logCustomEvent("NOTIFICATION_RECEIVED");
            } catch (Exception e) {
                LOG.error("Error tracking NOTIFICATION_RECEIVED_ event", e);
                CrashReporter.logNonFatal( new Throwable("Error tracking NOTIFICATION_RECEIVED_ event", e));
            }
            try {
                AnalyticsHelper.logLevelStart("NOTIFICATION_REPORT_PATH");
            } catch (Exception e) {
                LOG.error("Error tracking NOTIFICATION_REPORT_PATH_ event", e);
                CrashReporter.logNonFatal( new Throwable("Error tracking NOTIFICATION_REPORT_PATH_ event", e));
            }
            String targetUsername = pnPayload.getExtra().getUsername();
            // npc comes from the subject when one exists; without it findUser falls back to a
            // username-only lookup.
            String npc = pnPayload.getExtra().getSubject() != null ? pnPayload.getExtra().getSubject().getNpc() : null;
            String currentLoggedUser = resolveLoggedUser(targetUsername);

            // Processing continues when either name is null or both match case-sensitively.
            // Example: a payload for "user2" while "user1" is saved is dropped as a mismatch.
            if (targetUsername == null || currentLoggedUser == null || TextUtils.equals(targetUsername, currentLoggedUser)) {
                BehaviourParser.logBehaviour("2) proceed with user check");
                validateUserAndShow(data, pnPayload, targetUsername, npc);
            } else {
                CrashReporter.logNonFatal( new Throwable("Error: PushNotificationDataPayload#user don't match with last logged user"));
                LOG.warn("Error: PushNotificationDataPayload#user don't match with last logged user! [notification user: "
                        + targetUsername + ", last logged user: " + currentLoggedUser + "]");
            }
        } else {
            LOG.warn("GCM message payload out of specification! Impossible to create the notification...");
            CrashReporter.logNonFatal( new Throwable("GCM message payload out of specification! Impossible to create the notification..."));
        }
    }

    /**
     * Evento che indica il rinnovo del token GCM
     */
    @Override
    public void onNewToken(String token) {
        // The token argument is not used here; the registration service reads its own. Work is
        // enqueued under job id 3, and JobIntentService requires one id for all work sent to the
        // same service class.
        super.onNewToken(token);
        LOG.debug("GCM token changed! Request new registration process...");
        try {
            AnalyticsHelper.logCustomEvent("TOKEN_INVALIDATED_CAUSE_GOOGLE");
        } catch (Exception e) {
            LOG.error("Error tracking TOKEN_INVALIDATED_CAUSE_GOOGLE event", e);
        }
        Intent intent = new Intent(this, MyAllianzFcmRegistrationService.class);
        // The token fetch is handed to MyAllianzFcmRegistrationService through JobIntentService.c, and that
        // service publishes its result on the EventBus.
        JobIntentService.enqueueWork(this, new ComponentName(this, MyAllianzFcmRegistrationService.class), 3, intent);
    }


}
