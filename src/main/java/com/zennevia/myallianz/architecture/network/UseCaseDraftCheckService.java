/*
 * Checks stored workflow drafts once a day and posts a reminder notification for each qualifying
 * draft. Each run re-arms the daily alarm, whose receiver enqueues this service again. Unless
 * Analytics2 reports preloaded data, it posts a request targeted at this class and waits for a
 * chain of replies. A ComponentEvent cancels existing draft notifications and asks for the drafts
 * list, and the EntriesEvent reply posts the notifications and sets draftsResponse, which ends the
 * wait. Bus registration and OverlayTracker slots 1 and 10 are taken in onCreate and released in
 * onDestroy.
 */
package com.zennevia.myallianz.architecture.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extra.utils.AlarmScheduler;
import com.zennevia.extra.utils.BehaviourParser;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;

import java.util.List;

import app.context.AppContext;
import app.database.AppDatabaseRepository;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.DraftsListRequest;
import app.event.EntriesEvent;
import app.event.TargetedEvent;
import app.model3.Notification;
import app.model3.Policy;
import app.model3.User;
import app.notification.NotificationHelper;
import overlay.OverlayTracker;
import app.photo.PhotoItem;

import analytics.Analytics2;

import eventbus.EventBus;

import androidx.core.app.JobIntentService;

/**
 * Checks the stored workflow drafts and shows a reminder notification for the pending ones.
 */
public class UseCaseDraftCheckService extends JobIntentService {

	private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(UseCaseDraftCheckService.class);

	private final AppDatabaseRepository database = Analytics2.getInstance().getDatabase();

	private void startDraftCheck() {
		logger.debug("Starting UseCaseDraftCheckService now ... ");
		final Intent intentService = createStartIntent(MainApplication.getInstance());
		// Cancelling before scheduling leaves a single pending daily alarm for
		// DailyBroadcastReceiver.
		AlarmScheduler.cancelDailyAlarmAlt(MainApplication.getInstance(), intentService);
		AlarmScheduler.scheduleDailyAlarmAlt(MainApplication.getInstance(), intentService);

		boolean isPreLoaded = Analytics2.getInstance().isPreLoaded();
		// When preloaded, this run skips both the request and the wait.
		if (!isPreLoaded) {
			ClassEvent2 event = new ClassEvent2();
			event.setClass(getClass());
			// Cleared before posting so only a reply to this request ends the wait.
			draftsResponse = null;
			EventBus.post(event);

			waitForDraftsResponse();
		}
	}

	/**
	 * Cancels the notification of each stored draft for the profile and behaviour, using the same
	 * serial + 500 ids used when posting. An empty profile does nothing.
	 */
	private void scheduleReminders(final String activeProfile, final String behaviour) {
		if (!TextUtils.isEmpty(activeProfile)) {
			final List<Policy> drafts = database.getUseCaseDrafts(activeProfile, behaviour);
			if (!drafts.isEmpty()) {
				for (int i = 0, size = drafts.size(); i < size; i++) {
					final Policy draft = drafts.get(i);
					if (null != draft) {
						final long userCaseId = draft.getSerial();
						// intValue keeps the low 32 bits of the serial, so serial 42 gives id 542.
						NotificationHelper.cancel(getApplicationContext(), Long.valueOf(userCaseId).intValue() + 500);
					}
				}
			}
		}
	}

	public static Intent createStartIntent(final Context context) {
		return new Intent(context, DailyBroadcastReceiver.class);
	}


	/**
	 * Shows the draft notification for a single draft.
	 *
	 * @param id    the id that identifies the notification.
	 * @param title the notification title.
	 * @param body  the notification body.
	 * @param event the notification attached to the bundle.
	 */
	private void showDraftNotification(final int id, final String title, final String body, Notification event) {
		final Bundle bundle = new Bundle(1);
		bundle.putParcelable("Notification", event);

		final Context context = getApplicationContext();
		NotificationHelper.postNotification(context, title, body, id, bundle, false);
	}

	private void waitForDraftsResponse() {
		logger.debug("Waiting UseCaseDraftCheckService ... ");

		long counter = 0L;
		// Polls every 500 ms and breaks once the count passes 5000, giving at most 11 ticks (5500
		// ms).
		while (null == draftsResponse) {
			logger.error("Waiting UseCaseDraftCheckService tick ... ");

			try {
				Thread.sleep(500);
			} catch (final InterruptedException e) {
				logger.error("Error while sleeping !", e);
			}

			counter += 500;
			if (counter > 5000)
				break;
		}
	}

	@Override
	protected void onHandleWork(final Intent intent) {
		startDraftCheck();
	}

	@subscription.Subscribe
	public void onConsumeDataAppDataResponseEvent(final ComponentEvent event) {
		logger.debug("onConsumeDataAppDataResponseEvent: {}", event.getComponent());
		if (event.matchesClass(getClass())) {

			// The component's name is used as the profile and its summary as the behaviour for the
			// draft query.
			scheduleReminders(event.getComponent().getName(), event.getComponent().getSummary());

			final TargetedEvent useCasesResponse = new DraftsListRequest();
			useCasesResponse.setClass(getClass());
			EventBus.post(useCasesResponse);
		}
	}

	/**
	 * Set by an EntriesEvent that matches this class, which ends waitForDraftsResponse.
	 */
	volatile TargetedEvent draftsResponse;

	@subscription.Subscribe
	public void onConsumeDataRetrieveWorkflowDraftsListResponseEvent(final EntriesEvent event) {
		logger.debug("onConsumeDataRetrieveWorkflowDraftsListResponseEvent: {}", event.getEntries());

		if (event.matchesClass(getClass())) {

			final List<Policy> drafts = event.getEntries();
			// The active user is read once. If it is null, no notification is posted, but
			// draftsResponse is still set.
			User user = database.getActiveUser();

			final long fiveDaysAgo = BehaviourParser.fiveDaysAgo();
			for (int i = 0, size = drafts.size(); i < size; i++) {

				final Policy draft = drafts.get(i);
				// Only an inactive draft due on or after the fiveDaysAgo mark qualifies. An
				// inactive draft due yesterday qualifies, and an active one never does.
				final boolean isDraftExpired = (false == draft.isActive()) && (draft.getDueDate() >= fiveDaysAgo);
				if (isDraftExpired) {

					final long userCaseId = draft.getSerial();

					// draft notification ids are offset by 500
					final int identifier = Long.valueOf(userCaseId).intValue() + 500;
					final String title = getString(R.string.use_case_draft_check_service_title);
					final String message = draft.describe(AppContext.get());


					PhotoItem.Meta.Extras extras = new PhotoItem.Meta.Extras();
					// BEHAVIOR_DRAFT and the draft serial go into the subject as JSON.
					extras.setBehaviour("BEHAVIOR_DRAFT");
					extras.setItemId(draft.getSerial());

					if (user != null) {

						Notification notification = new Notification();
						notification.setSubject(GsonFactory.createGson(false).toJson(extras));
						notification.setCategory(99999);
						notification.setMessage(draft.describe(AppContext.get()));
						notification.setTimestamp(draft.getDueDate());
						notification.bindAgency(user);

						showDraftNotification(identifier, title, message, notification);
					}
				}
			}
			// Set after the loop, so the wait ends only once every qualifying draft has been
			// posted.
			draftsResponse = event;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		EventBus.register(this);
		OverlayTracker.acquire(1);
		// Both slots are acquired here and released in pairs in onDestroy.
		OverlayTracker.acquire(10);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		logger.debug("Stopping UseCaseDraftCheckService now ... ");

		OverlayTracker.release(1);
		OverlayTracker.release(10);

		EventBus.unregister(this);
	}
}
