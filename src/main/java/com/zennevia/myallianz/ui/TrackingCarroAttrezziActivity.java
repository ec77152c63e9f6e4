/*
 * Drives a tracking flow that first settles which vehicle to follow. onInitialize posts a
 * class-targeted request. The ComponentEvent reply opens the vehicle list screen when the record
 * has a primary provider; otherwise it posts a tracking-alerts request using the record summary as
 * tracking id. The alerts reply lists contacts: exactly one leads to a payload request for it, and
 * any other count opens the disambiguation screen. vehicleChoicePending, set through
 * setVehicleChoicePending, makes back return to disambiguation instead of stepping back.
 */
package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.base.ui.SlidableActivity;

import subscription.Subscribe;

import app.cardhealth.CardHealthRecord;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import androidx.core.app.ActivityOptionsCompat;

import eventbus.EventBus;

import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.ItemListEvent5;
import event.NetworkTrackingAlertsRequestEvent;
import app.event.KeepAliveResponse;
import app.event.NetworkPayloadEvent2;
import app.event.TargetedEvent;
import app.event.UiCountEvent;
import app.event.VehicleSaveResponse;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.model3.AgentContact;

import navigation.NavigationManager;

import screens.TrackingCarroAttrezziScreens;

public class TrackingCarroAttrezziActivity extends SlidableActivity {

	//
	// Constants
	//

	private static final Logger logger = LoggerFactory.getLogger(TrackingCarroAttrezziActivity.class);

	//
	// Properties
	//

	private AdvancedToolbar toolbar;
	/**
	 * Stored first in onCreate, then passed to every NavigationManager.init call here.
	 */
	private Bundle savedState;

	//
	// Attributes
	//

	// Set to true once a vehicle was chosen on the disambiguation screen, so back returns to it
	private boolean vehicleChoicePending;

	//
	// Methods :: Public
	//

	public void finishWithResult() {
		// Returns RESULT_OK with an empty data intent.
		Intent resultData = new Intent();
		setResult(RESULT_OK, resultData);
		finish();
	}

	public void setVehicleChoicePending(boolean value) {
		vehicleChoicePending = value;
	}


	public static void launch(Fragment fragment, int requestCode) {
		// A null fragment or one with no activity is logged and ignored, so nothing starts.
		if (fragment == null) {
			logger.warn("Error during execute #launch method. Caller Fragment cannot be null!");
			return;
		}
		Activity act = fragment.getActivity();
		if (act == null) {
			logger.warn("Error during execute #launch method. Parent Fragment Activity cannot be null!");
			return;
		}
		Intent intent = new Intent(act, TrackingCarroAttrezziActivity.class);
		int flags = 4;
		// The int passed to Bundle is only its initial capacity, not intent flags.
		Bundle bundle = new Bundle(flags);
		bundle.putInt("Extra.SlideEdge", 5);
		bundle.putBoolean("Extra.ExcludeAppBar", true);
		intent.putExtras(bundle);

		// The scene transition uses the caller's generic toolbar view under the shared transition
		// name.
		fragment.startActivityForResult(intent, requestCode,
				ActivityOptionsCompat.makeSceneTransitionAnimation(act, act.findViewById(R.id.toolbar_generic),
						"BaseMyAllianzSlidableActivity.Transition.Content").toBundle());
	}

	//
	// Methods :: Private
	//

	private void handleVehicleList(List<AgentContact> list) {
		// Exactly one contact skips the choice screen; an empty list and several contacts both
		// open disambiguation. Both paths clear the pending flag.
		if (list.size() == 1) {
			requestTracking(list.get(0));
			vehicleChoicePending = false;
		} else {
			vehicleChoicePending = false;
			NavigationManager.init(this, TrackingCarroAttrezziScreens.getInstance(), TrackingCarroAttrezziScreens
					.trackingCarroAttrezziDisambiguationScreen, savedState);
		}
	}

	private void navigateToVehicleList() {
		NavigationManager.init(this, TrackingCarroAttrezziScreens.getInstance(), TrackingCarroAttrezziScreens
				.trackingCarroAttrezziScreen, savedState);
	}

	private void requestTracking(AgentContact contact) {
		// The contact travels as the event's code, and the event is targeted at this class.
		NetworkPayloadEvent2 event = new NetworkPayloadEvent2();
		event.setCode(contact);
		event.setClass(getClass());
		EventBus.post(event);
	}

	/**
	 * Called when toolbar navigation icon is pressed
	 */
	private void onToolbarNavigate(View view) {
		// Going through onBackPressed makes the toolbar arrow follow the same rules as hardware
		// back.
		onBackPressed();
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
		workflowsEnabled = false;
		disableWorkflow(1);
	}

	@Override
	public void onInitialize() {
		// The request event is built for this class and then targeted at it explicitly.
		TargetedEvent event = ClassEvent2.forClass(getClass());
		event.setClass(TrackingCarroAttrezziActivity.class);
		EventBus.post(event);
	}

	@Override
	public void onEnableWorkflows() {
		workflowsEnabled = enableWorkflow(1);
	}

	@Override
	public void onBackPressed() {
		// A pending choice makes back rebuild the disambiguation screen once; the flag is cleared,
		// so the next back steps back normally.
		if (vehicleChoicePending) {
			vehicleChoicePending = false;
			NavigationManager.init(this, TrackingCarroAttrezziScreens.getInstance(),
					TrackingCarroAttrezziScreens.trackingCarroAttrezziDisambiguationScreen, savedState);
		} else if (!NavigationManager.navigateBack(this)) {
			finishFlow();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		savedState = savedInstanceState;
		super.onCreate(savedInstanceState);

		// Setup content view
		setContentView(R.layout.activity_tracking_carro_attrezzi);

		setContainerView(R.id.tracking_container);

		// - setup default windows params
		View contentRootView = findViewById(android.R.id.content);
		setupWindow(TrackingCarroAttrezziActivity.this, getWindow());
		applyWindowInsets(contentRootView, DeviceUtils.getThemeColor(getApplicationContext()));

		// - setup toolbar
		toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar_generic);
		toolbar.setDisplayShowCenterTitleEnabled(true);
		toolbar.setHasOptionsMenu(false);
		toolbar.setHasNavigationMenu(true);
		int centerColor = androidx.core.content.ContextCompat.getColor
				(this, R.color.myAllianzWhite);
		toolbar.setCenterTitleTextColor(centerColor);
		toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.textSize_Default));
		// The options menu is off here, unlike the other flows; only the navigation icon is
		// active.
		toolbar.setCenterTitleText(R.string.tracking_carro_attrezzi);

		setNavigationMode(R.id.toolbar_generic, true, clickView -> onToolbarNavigate(clickView));

		// Explicitly require menu distribution
		toolbar.requestCenterLayout();

		// - by default body has no paddings
		setContentPadding(false);

		// - by default no special scrolling is performed
		setWindowInsetsEnabled(false);
	}

	//
	// Instance
	//

	@Subscribe
	@Override
	public void onConsumeDoubleTapOnActionBar(final MultiTapTouchListener.TapEvent event) {
		super.onConsumeDoubleTapOnActionBar(event);
	}

	@Subscribe
	@Override
	public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse response) {
		super.onConsumeNetworkKeepAliveResponseEvent(response);
	}

	@Subscribe
	@Override
	public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent response) {
		super.onConsumeUIEmergencyCallEvent(response);
	}

	@Subscribe
	@Override
	public void onConsumeUIShowDialogEvent(SDDialogFragment.DialogContentEvent response) {
		super.onConsumeUIShowDialogEvent(response);
	}

	@Subscribe
	@Override
	public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent response) {
		super.onConsumeUIPermissionGrantedResponseEvent(response);
	}

	@Subscribe
	@Override
	public void onConsumeSDDialogFragmentEvent(SDDialogFragment.ButtonClickEvent response) {
		super.onConsumeSDDialogFragmentEvent(response);
	}

	//
	// Other
	//

	@Subscribe
	public void onConsumeAppDataResponseEvent(ComponentEvent response) {
		if (response.matchesClass(getClass())) {

			CardHealthRecord record = response.getComponent();
			String message = record.getSummary();

			// The record summary becomes the tracking id only when there is no primary provider.
			boolean hasVehicle = record.getPrimaryProvider() != null;
			if (hasVehicle) {
				navigateToVehicleList();
			} else {
				final NetworkTrackingAlertsRequestEvent event = new NetworkTrackingAlertsRequestEvent();
				event.setClass(TrackingCarroAttrezziActivity.class);
				event.setTrackingId(message);
				EventBus.post(event);
			}
		}
	}

	@Subscribe
	public void onConsumeDataSaveSelectedVehicleItemResponseEvent(VehicleSaveResponse response) {
		// This reply is not matched by class, so any successful vehicle save reopens the vehicle
		// list screen.
		if (response.isSuccessful()) {
			navigateToVehicleList();
		}
	}

	@Subscribe
	public void onConsumeNetworkTrackingAlertsResponseEvent(ItemListEvent5 response) {
		if (response.matchesClass(TrackingCarroAttrezziActivity.class)) {
			if (response.isSuccessful()) {
				List<AgentContact> vehicles = response.getItems();
				handleVehicleList(vehicles);
			} else {
				// This error dialog has no owner tag, so no handler in this activity closes the
				// flow after it.
				SDDialogActivity.showErrorDialogCancelable(TrackingCarroAttrezziActivity.this,
						getString(R.string.title_information), response.getErrorMessage(),
						response.getErrorCode(), response.isCancelable());
			}
		}
	}
}
