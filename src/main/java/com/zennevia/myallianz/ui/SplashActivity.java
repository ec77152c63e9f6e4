/*
 * Gates startup: it checks Google Play Services, enables workflows, registers FCM and starts
 * background services, then works through the system-check and version-check replies. Those
 * replies may show a dialog before the app moves on. When nothing blocks, proceedToNext posts a
 * tutorial request; its reply opens AuthActivity or TutorialActivity and finishes the splash.
 * dialogShown keeps each dialog from reappearing and stops onResume from posting the system check
 * while a dialog is up. navigationPending stops the tutorial request from being posted more than
 * once until the next pause.
 */
package com.zennevia.myallianz.ui;

import analytics.Analytics2;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.base.ui.BaseMyAllianzActivity;

import subscription.Subscribe;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.ExtraSettings;
import com.zennevia.extra.utils.AlarmUtils;
import com.zennevia.extra.utils.NavigationState;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.architecture.network.RegistrationCheckService;
import com.zennevia.myallianz.architecture.network.gcm.MyAllianzFcmRegistrationService;

import androidx.core.app.JobIntentService;

import eventbus.EventBus;

import app.event.AccountFlagsEvent;
import app.event.EmptyContextEvent;
import app.event.EnabledHeaderEvent;
import app.event.NetworkEmptyEvent;
import app.event.NetworkEvent;
import app.event.NetworkPlainEvent;
import app.event.ObjectSourceEvent;
import app.event.SessionEvent;
import app.event.SystemCheckRequest;
import app.event.TargetedEvent;
import app.event.TutorialGetRequest;
import app.event.UiCountEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics2.CompositeTracker;

import app.util.Pair2;

public class SplashActivity extends BaseMyAllianzActivity {
	
	//
	// Properties
	//
	
	private String storeUrl;
	
	/**
	 * True only when the version check succeeded and reported visible; it decides whether the
	 * dialog's button type 2 opens the store or simply continues.
	 */
	private boolean updateRequired;
	
	/**
	 * Taken from the version check's enabled flag; when true, a button other than type 2 closes
	 * the app instead of continuing.
	 */
	private boolean blockingAction;
	
	/**
	 * Shared by the update dialog and the system-check dialog, so while one is up the other cannot
	 * appear.
	 */
	private boolean dialogShown = false;
	
	//
	// Attributes
	//
	
	private final AtomicBoolean navigationPending = new AtomicBoolean(false);
	
	/**
	 * Seek availability for Google Play Services
	 */
	private boolean checkPlayServices() {
		GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
		int status = instance.isGooglePlayServicesAvailable(SplashActivity.this);
		// Every non-SUCCESS status returns false and callers skip all startup work. A resolvable
		// error shows the Play Services dialog (request code 9000); any other error shows a toast
		// and closes the splash.
		if (ConnectionResult.SUCCESS != status) {
			if (instance.isUserResolvableError(status)) {
				instance.getErrorDialog(SplashActivity.this, status, 9000).show();
			} else {
				String message = getString(R.string.error_google_play_services_not_available);
				showToast(message);
				finish();
			}
			return false;
		}
		return true;
	}
	
	//
	// Methods :: Private
	//
	
	private void saveFirstRunTime() {
		long timestamp = AppPreferences.getFirstTimeApplicationStarted();
		// Zero means no start time was stored yet, so only the first run writes a value and later
		// calls leave it alone.
		if (timestamp == 0) {
			timestamp = System.currentTimeMillis();
			AppPreferences.setFirstTimeApplicationStarted(timestamp);
		}
	}

	private void proceedToNext() {
		// Both the version response and the dialog buttons can call this; onPause clears the flag
		// so a resumed splash may post again.
		if (!navigationPending.get()) {
			TutorialGetRequest event = new TutorialGetRequest();
			EventBus.post(event);
			navigationPending.set(true);
		}
	}

	//
	// Event Observers
	//

	// /////////////////////////////////////////////////////////////////////////////////////////
	//
	// LEVEL ACTIVITY LIFECYCLE
	//
	// /////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onDisableWorkflows() {
		// disableFlows acts only while the flag is still true, so the flag is cleared after it,
		// not before.
		disableFlows();
		workflowsEnabled = false;
	}

	@Override
	public void onEnableWorkflows() {
		// All four enableWorkflow calls must succeed; because && short-circuits, a failure on one
		// id leaves the later ids unrequested.
		workflowsEnabled = areFlowsReady();
	}

	@Subscribe
	public void onConsumeDataTutorialResponseEvent(EnabledHeaderEvent event) {
		// The splash finishes right after starting the target, so it is not left behind it.
		Class<?> targetClass = event.getEnabled() ? AuthActivity.class : TutorialActivity.class;
		BaseMyAllianzActivity.startActivity4(this, targetClass);

		finish();
	}
	
	@Subscribe
	public void onConsumeHawkInitialized(EmptyContextEvent event) {
		if (checkPlayServices()) {
			if (!workflowsEnabled) {
				// The result is not stored here, so workflowsEnabled keeps its value and later
				// calls try again.
				areFlowsReady();
			}

			registerFcmService();

			startBackgroundServices();

			ObjectSourceEvent target = ObjectSourceEvent.createForObject(this);
			EventBus.post(target);
		}
	}

	@Subscribe
	public void onConsumeNetworkCheckVersionResponseEvent(SessionEvent event) {
		// Only version-check replies targeted at this class are handled.
		if (event.matchesClass(getClass())) {
			// - save starting application time
			saveFirstRunTime();

			sendNotificationSummary();

			// Example: successful=true and visible=true show the update dialog; a failed check
			// gives false and goes straight to proceedToNext.
			updateRequired = event.isSuccessful() && event.getVisible();

			// Ensure the update dialog is not displayed in a loop
			if (updateRequired && !dialogShown) {
				blockingAction = event.getEnabled();
				storeUrl = event.getName();
				dialogShown = true;

				// The owner is this class's name, which the button handler matches; the dialog has
				// a single OK button, and its last argument is blockingAction.
				SDDialogActivity.showDialogWithEventOwner(SplashActivity.this, -1, getString(R.string.title_information), event
						.getMessage(), null, getString(R.string.button_ok), null, 0, 0, SplashActivity.class.getName(),
						blockingAction);
			} else {
				proceedToNext();
			}
		}
	}

	@Subscribe
	@Override
	public void onConsumeSDDialogFragmentEvent(SDDialogFragment.ButtonClickEvent response) {
		if (response.matchesClass(SplashActivity.class)) {
			if (response.getButtonType() == 2) {
				// After the store opens, the splash stays in place; dialogShown is now false, so
				// returning to it runs onResume and posts the system check again.
				if (updateRequired) {
					// Allow dialog to be shown one more time
					dialogShown = false;

					// Redirect to store for update
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
					startActivity(intent);
				} else {
					proceedToNext();
				}
			} else {
				// Blocking update refused: close the application
				if (blockingAction) {
					finish();
				} else {
					proceedToNext();
				}
			}
		} else {
			// Clicks from dialogs owned by anyone else go to the base handling.
			super.onConsumeSDDialogFragmentEvent(response);
		}
	}

	@Subscribe
	public void onNetworkSystemCheckResponseEvent(AccountFlagsEvent event) {
		if (event.matchesClass(SplashActivity.class)) {
			// A non-empty reference means the system check wants a message shown; an empty one
			// clears dialogShown and posts the same object-source event as at initialization.
			if (!TextUtils.isEmpty(event.getReference())) {
				if (!dialogShown) {
					dialogShown = true;

					// Setup bundle of information to be passed to dialog activity
					Bundle bundle = new Bundle();
					bundle.putInt("BIRK", -1);
					bundle.putString("BMK", event.getReference());
					// The retry button and the generic error owner are used only when the event is
					// enabled; otherwise the owner is the event's own class name.
					bundle.putString("BUNDLE_UPPER_KEY", event.isEnabled() ?
							getString(R.string.button_retry) : null);
					bundle.putString("BUNDLE_LOWER_KEY", null);
					bundle.putInt("BUNDLE_UPPER_DRAWABLE_KEY", 0);
					bundle.putInt("BUNDLE_LOWER_DRAWABLE_KEY", 0);
					bundle.putString("BUNDLE_EVENT_OWNER_KEY", event.isEnabled() ?
							NavigationState.getCurrentName() + "_GenericErrorOwner" : event
							.getClassName());
					bundle.putBoolean("BUNDLE_IS_CANCELABLE_ACTION_KEY", false);
					// The dialog is never cancelable, and it blocks according to the event's
					// locked flag.
					bundle.putBoolean("BUNDLE_IS_BLOCKING_ACTION_KEY", event
							.isLocked());
					bundle.putInt("BUNDLE_ERROR_CODE_KEY", -1);

					Intent dialogIntent = new Intent(SplashActivity.this, SDDialogActivity.class);
					// Started with FLAG_ACTIVITY_NEW_TASK, so the dialog runs in its own task.
					dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					dialogIntent.putExtras(bundle);

					// Launch
					startActivity(dialogIntent);
				}
			} else {
				// Allow dialog to be shown once again
				dialogShown = false;

				ObjectSourceEvent target = ObjectSourceEvent.createForObject(this);
				EventBus.post(target);
			}
		}
	}

	@Subscribe
	@Override
	public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
		super.onConsumeUIPermissionGrantedResponseEvent(event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag here lets the next resume lead to a fresh tutorial request.
		navigationPending.set(false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The same start-up steps as the initialized event, plus a permission check (12) and the
		// system check.
		if (checkPlayServices()) {
			if (!workflowsEnabled) {
				areFlowsReady();
			}
			
			// - check permission
			checkPermission(12);
			
			// - we need to re-register the service
			registerFcmService();
			
			startBackgroundServices();
			
			// While a dialog is showing, no new system check is posted, so returning from the
			// dialog does not stack a second one.
			if (!dialogShown) {
				TargetedEvent event = new SystemCheckRequest();
				event.setClass(SplashActivity.class);
				EventBus.post(event);
			}
		}
	}
	
	// /////////////////////////////////////////////////////////////////////////////////////////
	//
	// LEVEL WORKFLOW
	//
	// /////////////////////////////////////////////////////////////////////////////////////////
	
	private void disableFlows() {
		if (workflowsEnabled) {
			disableWorkflow(1);
			disableWorkflow(9);
			disableWorkflow(14);
			disableWorkflow(16);
		}
	}
	
	
	private boolean areFlowsReady() {
		return enableWorkflow(1) && enableWorkflow(9) && enableWorkflow(14) && enableWorkflow(16);
	}
	
	private void sendNotificationSummary() {
		String summary;
		int count = CompositeTracker.countPastPushes();
		// Any count above zero gives "notifiche_ricevute"; the push dimensions are added to the
		// same list after the fixed pair (15, "push_no_info").
		if (count == 0) {
			summary = "nessuna_notifica";
		} else {
			summary = "notifiche_ricevute";
		}
		List tmpList = new ArrayList<>();
		tmpList.add(Pair2.of(Integer.valueOf(15), "push_no_info"));
		
		CompositeTracker.addPushDimensions(tmpList);
		
		Analytics2.getInstance()
				.getTracker()
				.trackCustomEvent("riepilogo_notifiche", "startup_applicazione", summary, tmpList, null);
	}
	
	private void registerFcmService() {
		ComponentName serviceComponent = new ComponentName(this, MyAllianzFcmRegistrationService.class);
		Intent serviceIntent = new Intent(this, MyAllianzFcmRegistrationService.class);
		// JobIntentService needs the same job id (3 here) on every enqueue for a given service
		// class.
		JobIntentService.enqueueWork(this, serviceComponent, 3, serviceIntent);
	}

	private void startBackgroundServices() {
		// Three network events are posted in this order before the alarm is set.
		NetworkPlainEvent startOnceEvent = NetworkPlainEvent.create();
		EventBus.post(startOnceEvent);

		NetworkEvent event = NetworkEvent.create();
		EventBus.post(event);

		NetworkEmptyEvent noOpEvent = NetworkEmptyEvent.create();
		EventBus.post(noOpEvent);

		// The registration check's repeating alarm, which the check sets again each time it runs.
		AlarmUtils.setRepeatingAlarm(this, RegistrationCheckService.createServiceIntent(this), ExtraSettings.getCheckInterval());
	}
}
