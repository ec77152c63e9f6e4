/*
 * Handles a queued alarm intent by reading its "Alarm" JSON extra into an Article, dropping it
 * when its note names a different user from the saved one or when no stored user for that name
 * passes the isBlocked() check, and otherwise showing it. Showing it first posts a request for app
 * data on the EventBus and polls until onConsumeDataAppDataResponseEvent fills appData or about
 * ten seconds pass. With NavigationState disabled and a logged-in result, the alarm goes out as
 * two in-app events; otherwise it is saved as a Notification in the database and raised through
 * NotificationHelper. The service registers on the bus and acquires OverlayTracker slot 1 in
 * onCreate, and undoes both in onDestroy.
 */
package com.zennevia.myallianz.architecture.network;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baseandroid.events.Event;
import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.NavigationState;
import com.zennevia.extra.views.AlertDialogFragment;

import app.cardhealth.CardHealthRecord;
import app.database.AppDatabaseRepository;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.TargetedEvent;
import app.model2.Article;
import app.model3.Notification;
import app.model3.User;
import app.notification.NotificationHelper;
import overlay.OverlayTracker;
import app.photo.PhotoItem;

import analytics.Analytics2;

import eventbus.EventBus;

import java.util.List;

import androidx.core.app.JobIntentService;

/**
 * Handles alarm intents and shows each alarm either as an in-app dialog or as a system notification.
 */
public class AlarmListenerService extends JobIntentService {

	private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(AlarmListenerService.class);
	private final AppDatabaseRepository database = Analytics2.getInstance().getDatabase();
	/**
	 * Volatile because onConsumeDataAppDataResponseEvent writes it while waitForAppData polls it;
	 * null means no response has arrived yet.
	 */
	private volatile CardHealthRecord appData;

	/**
	 * Shows the given alarm through in-app events or as a stored notification.
	 *
	 * @param alarm the alarm to be shown.
	 */
	private void showNotification(final Article alarm) {
		// Cleared before each request so a value left from an earlier alarm cannot end the wait at
		// once.
		appData = null;
		postAppDataRequest();
		waitForAppData();

		// If the wait timed out, appData is still null, loggedIn is false, and the alarm takes the
		// stored-notification branch.
		boolean loggedIn = appData != null && appData.isLoggedIn();

		// posts the alarm as in-app events instead of a system notification
		if (!NavigationState.isEnabled() && loggedIn) {

			// The event carrying the whole alarm goes first, then the dialog content built from
			// it.
			EventBus.post(AlarmContextEvent.create(alarm));
			EventBus.post(buildContextEvent(alarm));
		} else {
			// Null here means no saved user passed the isBlocked() check, so nothing is shown.
			final Notification notification = createNotification(alarm);
			if (notification != null) {
				final Bundle bundle = new Bundle(1);
				bundle.putParcelable("Notification", notification);

				final String notificationMessage = notification.getMessage();
				final String logMessage = "Appending new notification with message: {}";
				logger.warn(logMessage, TextUtils.isEmpty(notificationMessage) ? "<empty>" : notificationMessage);
				// The title is passed as null and the message text comes from the alarm's author
				// field.
				NotificationHelper.notify(this, null, notificationMessage, bundle);
			} else
				logger.info("Error during save new notification into DB, push will be discarded!");
		}
	}

	/**
	 * Logs the extras of the received intent.
	 *
	 * @param intent the received intent.
	 */
	private void logReceivedAlarm(final Intent intent) {
		final StringBuilder content = new StringBuilder("New alarm receiver ");
		// getExtras() may return null; describeBundle turns that into an "<empty>" marker.
		content.append(describeBundle(intent.getExtras()));

		logger.debug(content.toString());
	}

	/**
	 * Builds a log string from every extra, so a bundle holding Alarm="x" gives " [data: KEY:
	 * Alarm VALUE: x]". Null values print as an empty string, and a null bundle gives "
	 * [data:<empty> ]".
	 */
	private CharSequence describeBundle(final Bundle bundle) {
		final StringBuilder stringBuilder = new StringBuilder(" [data:");
		if (bundle != null) {
			for (final String key : bundle.keySet()) {
				final Object value = bundle.get(key);
				if (value != null)
					stringBuilder.append(String.format(" KEY: %s VALUE: %s", key, value.toString()));
				else
					stringBuilder.append(String.format(" KEY: %s VALUE: %s", key, ""));
			}
			stringBuilder.append("]");
		} else {
			stringBuilder.append("<empty> ]");
		}
		return stringBuilder;
	}

	/**
	 * Shows the alarm only if one of the stored users for the given name has push enabled.
	 *
	 * @param alarm the received alarm.
	 * @param user  the user name of the alarm.
	 */
	private void dispatchIfPushEnabled(final Article alarm, final String user) {
		List<User> items = null;
		try {
			// Any database exception is logged and treated the same as finding no users.
			items = database.getUserItems(user);
		} catch (Exception e) {
			logger.warn("Error during retrieve User from DB!", e);
		}
		if (items == null || items.isEmpty()) {
			logger.warn("Discard message. Alarm#usersList NOT FOUND in local DB! [usersList: {}]", user);
		} else {
			User userWithPushEnabled = null;
			for (int i = 0; i < items.size(); i++) {
				final User item = items.get(i);
				// Only the first user whose isBlocked() returns true is taken; the loop stops
				// there.
				boolean pushStatusEnabled = item.isBlocked();
				if (pushStatusEnabled) {
					userWithPushEnabled = item;
					break;
				}
			}
			logger.info("Alarm#userWithPushEnabled {}", userWithPushEnabled);
			if (userWithPushEnabled == null) {
				logger.warn("Discard message. Alarm#userWithPushEnabled has disabled push notification! [usersList: {}]", user);
			} else {
				showNotification(alarm);
			}
		}
	}

	/**
	 * Requests the app data for this service.
	 */
	private void postAppDataRequest() {
		// The request is targeted at this class, so only the matching ComponentEvent reply sets
		// appData.
		final TargetedEvent contextRequest = new ClassEvent2();
		contextRequest.setClass(AlarmListenerService.class);

		EventBus.post(contextRequest);
	}

	/**
	 * Builds a notification for the given alarm and saves it into the database.
	 *
	 * @param alarm the received alarm.
	 * @return the saved notification, or null if no matching user was found.
	 */
	private Notification createNotification(final Article alarm) {
		// The user is looked up by the saved name. onHandleWork has already dropped alarms whose
		// note names a different user when both names are present.
		final String userName = AppPreferences.getUserSaved();
		logger.info("Retrieving User for username '{}'", userName);

		final List<User> users = database.getUserItems(userName);

		User user = null;
		// Uses the same first-match-on-isBlocked() rule as dispatchIfPushEnabled.
		for (int i = 0; i < users.size(); i++) {
			final User item = users.get(i);
			if (item.isBlocked()) {
				user = item;
				break;
			}
		}

		Notification notification = null;
		if (user != null) {
			logger.info("User for username '{}' found!", user.getUsername());
			notification = new Notification();
			notification.bindAgency(user);

			final String message = alarm.getAuthor();
			notification.setMessage(message);
			// Category 99998 marks alarm notifications. Draft notifications from
			// UseCaseDraftCheckService use 99999.
			notification.setCategory(99998);
			notification.setTimestamp(System.currentTimeMillis());
			notification.setSendId(null);
			notification.setRead(false);

			final Article.Attribute element = alarm.getGroup();
			// The alarm's group attribute is turned into PhotoItem extras and stored in the
			// subject as JSON.
			final PhotoItem.Meta.Extras extras = PhotoItem.Meta.Extras.factory.fromAttribute(element);
			notification.setSubject(GsonFactory.createGson(false).toJson(extras));

			logger.info("Mapped new Notification {}", notification);

			database.insertNotification(notification);
			logger.info("Notification saved into DB with identifier {}", notification.getNotificationId());
		} else
			logger.info("User for username '{}' *NOT* found!", userName);

		return notification;
	}

	/**
	 * Uses the alarm title and author as the dialog text, and the group's value and label as the
	 * positive and negative buttons. A null group leaves both buttons null.
	 */
	private static AlertDialogFragment.DialogContentEvent buildContextEvent(final Article alarm) {
		String title = alarm.getTitle();
		String description = alarm.getAuthor();

		String positiveButton = null;
		String negativeButton = null;

		final Article.Attribute element = alarm.getGroup();
		if (element != null) {
			positiveButton = element.getValue();
			negativeButton = element.getLabel();
		}

		final AlertDialogFragment.DialogContentEvent dialogContent = new AlertDialogFragment.DialogContentEvent(title, description, positiveButton, negativeButton);
		dialogContent.setClass(AlarmListenerService.class);
		return dialogContent;
	}

	/**
	 * Sleeps 500 ms per tick and counts the time slept. The loop breaks once the count passes
	 * 10000, so with no reply it runs 21 ticks (10500 ms). An interrupted sleep still counts as a
	 * tick.
	 */
	private void waitForAppData() {
		logger.debug("Waiting for AppData...");

		long counter = 0;
		while (null == appData) {
			try {
				Thread.sleep(500);
			} catch (final InterruptedException e) {
				logger.error("Error while Waiting for AppDAta!", e);
			}

			counter += 500;
			logger.error("Waiting for AppData: tick ({})... ", counter);

			if (counter > 10000)
				break;
		}
	}

	/**
	 * Parses the alarm carried by the intent and dispatches it if it belongs to the last logged user.
	 *
	 * @param intent the received intent.
	 */
	@Override
	protected void onHandleWork(final Intent intent) {
		logger.debug("AlarmListenerService::onHandleIntent");

		logReceivedAlarm(intent);

		final String alarmRaw = intent.getStringExtra("Alarm");

		Article alarm = null;
		try {
			// Gson returns null for a null string, and malformed JSON is caught, so both end in
			// the discard below.
			alarm = GsonFactory.createGson(false).fromJson(alarmRaw, Article.class);
		} catch (final Exception e) {
			logger.error("Error during deserialize Alarm object!");
		}

		if (null == alarm) {
			logger.warn("Intent doesn't contain any Alarm payload! Discarding intent...");
			return;
		}

		// The alarm's note field holds the user name it was meant for.
		final String alarmUser = alarm.getNote();
		final String lastLoggedUser = AppPreferences.getUserSaved();

		// The mismatch check runs only when both names are non-null; otherwise the alarm goes on
		// to the push check with alarmUser as it is, possibly null.
		if (null != alarmUser && null != lastLoggedUser)
			if (!TextUtils.equals(alarmUser, lastLoggedUser)) {
				final String message = "Discard message. Alarm#user don't match with last logged user! [alarm user: {}, last logged user: {}]";
				logger.warn(message, alarmUser, lastLoggedUser);
				return;
			}

		// check if push is enabled
		dispatchIfPushEnabled(alarm, alarmUser);
	}

	@subscription.Subscribe
	public void onConsumeDataAppDataResponseEvent(final ComponentEvent event) {
		// Replies targeted at other classes are ignored here.
		if (event.matchesClass(AlarmListenerService.class))
			appData = event.getComponent();
	}


	@Override
	public void onCreate() {
		super.onCreate();

		logger.debug("AlarmListenerService::onCreate");

		// Registration must come before onHandleWork runs, or the app-data reply is never
		// delivered and every alarm waits out the full timeout.
		EventBus.register(this);
		OverlayTracker.acquire(1);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		logger.debug("AlarmListenerService::onDestroy");

		EventBus.unregister(this);
		OverlayTracker.release(1);
	}

	/**
	 * Parcelable wrapper that carries the alarm as an in-app event. writeToParcel and the Parcel
	 * constructor handle only the alarm field, in the same order, and CREATOR rebuilds instances
	 * through that constructor.
	 */
	@Event(type = Event.Type.CONTEXT)
	public static final class AlarmContextEvent implements Parcelable {

		public static AlarmContextEvent create(final app.model2.Article alarm) {
			AlarmContextEvent event = new AlarmContextEvent();
			event.setAlarm(alarm);
			return event;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(alarm, flags);
		}

		private app.model2.Article alarm;

		public AlarmContextEvent() {
		}

		private AlarmContextEvent(android.os.Parcel p) {
			alarm = p.readParcelable(app.model2.Article.class.getClassLoader());
		}

		public app.model2.Article getAlarm() {
			return alarm;
		}

		public void setAlarm(app.model2.Article alarm) {
			this.alarm = alarm;
		}

		public static final Parcelable.Creator<AlarmContextEvent> CREATOR = new Parcelable.Creator<AlarmContextEvent>() {

			@Override
			public AlarmContextEvent[] newArray(int size) {
				return new AlarmContextEvent[size];
			}

			@Override
			public AlarmContextEvent createFromParcel(android.os.Parcel source) {
				return new AlarmContextEvent(source);
			}
		};
	}
}
