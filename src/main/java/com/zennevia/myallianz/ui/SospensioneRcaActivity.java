/*
 * Runs a multi-screen flow whose first screen is chosen from a server flags response, and whose
 * exit behaviour depends on the screen the navigation manager reports as current. onInitialize
 * shows loading and posts a policy document request. The SummaryEvent reply may show an agent
 * banner, and it always posts the class-targeted details request. The FlagsEvent reply picks a
 * start key from the launch mode and those flags, then initializes NavigationManager with the
 * bundle kept in onCreate. Connectivity changes toggle the banner only once an agent is known.
 * Dialog button events carrying this class's owner strings close the flow.
 */
package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics.Analytics2;

import app.base.ui.SlidableActivity;

import subscription.Subscribe;

import callbacks.ConnectivityObserver;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import com.zennevia.myallianz.ui.home.view.AgentBannerView;

import eventbus.EventBus;

import app.event.FlagsEvent;
import app.event.KeepAliveResponse;
import app.event.PolicyDocumentRequestEvent;
import app.event.NetworkGetSospensioneRcaDetailsRequestEvent;
import app.event.SummaryEvent;
import app.event.TargetedEvent;
import app.event.UiCountEvent;

import navigation.NavigationManager;
import navigation.ScreenLink;

import sospensione.MessageKind;

public class SospensioneRcaActivity extends SlidableActivity {

	//
	// Constants
	//

	private static final int SOSPENSIONE_SELL_MODE = 0;
	/**
	 * Read from the "LAUNCH_MODE" intent extra; every check compares against this buy value only,
	 * so any other integer behaves as sell mode for both the title and the start screen.
	 */
	private static final int SOSPENSIONE_BUY_MODE = 1;

	/**
	 * Owner tags passed to the two dialogs, so the button-click handler can tell the exit
	 * confirmation apart from the details-failure dialog.
	 */
	private static final String SOSPENSIONE_RCA_EXIT_OWNER = "SOSPENSIONE_RCA_EXIT_OWNER";
	private static final String SOSPENSIONE_RCA_DETAILS_FAILURE_OWNER = "SOSPENSIONE_RCA_DETAILS_FAILURE_OWNER";

	//
	// Properties
	//

	private boolean hasAgent;
	/**
	 * Assigned only by setupToolbar; getToolbar returns null before that has run.
	 */
	private AdvancedToolbar toolbar;
	/**
	 * Kept from onCreate because NavigationManager.init runs much later, when the details response
	 * arrives, and still needs the restore bundle.
	 */
	private Bundle savedState;

	//
	// Attributes
	//

	private int launchMode = SOSPENSIONE_SELL_MODE;

	//
	// Methods :: Public
	//

	public AdvancedToolbar getToolbar() {
		return this.toolbar;
	}

	/**
	 * Invoked when the workflow should be terminated.
	 */
	public void finishFlow(boolean exitRequestByUser) {
		// Some action must be taken, rely on current screen to understand
		ScreenLink currentLink = null;
		// If there is no manager, currentLink stays null, none of the screen checks below match,
		// and the user gets the exit dialog.
		NavigationManager navigationManager = NavigationManager.getInstance(this);
		if (navigationManager != null) {
			currentLink = navigationManager.getCurrentScreenLink();
		}
		// On the first screen only a toolbar exit asks for confirmation; a hardware back
		// (exitRequestByUser false) just steps back.
		if (MessageKind.FIRST.equals(currentLink)) {
			// If needed, show alert to confirm the exit choice
			if (exitRequestByUser) {
				showExitDialog();
			} else {
				NavigationManager.navigateBack(this);
			}
		} else if (MessageKind.SUMMARY.equals(currentLink) || MessageKind.DETAIL.equals(currentLink) || MessageKind
				.LIST.equals(currentLink) || MessageKind.CONFIRM.equals(currentLink) || MessageKind.CLOSE.equals
				(currentLink)) {
			// Every closing path turns sliding back on before calling the no-argument
			// finishFlow().
			setSlideEnabled(true);
			finishFlow();
		} else if (MessageKind.RESULT.equals(currentLink)) {
			// Only the result screen reports RESULT_OK to the caller; the other closing paths
			// leave the result untouched.
			setResult(RESULT_OK);
			setSlideEnabled(true);
			finishFlow();
		} else {
			// Any screen not matched above asks for confirmation whether or not the user started
			// the exit.
			showExitDialog();
		}
		// Filter only the result events triggered by user
		if (exitRequestByUser) {
			// Tracking runs after whichever branch was taken, so the label records the screen the
			// user left from even when a dialog was shown instead of closing.
			String sospensioneTemplate = SuspensionUtils.getSuspensionTemplate(currentLink);
			Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "sospensione_rca", "chiusura_screen_" + sospensioneTemplate);
		}
	}

	public void setTitleResource(int titleRes) {
		// A zero resource id leaves the toolbar untouched, including the toolbar field.
		if (titleRes != 0) {
			setupToolbar(getString(titleRes));
		}
	}

	public void setupToolbar(String title) {
		// here we can customize the toolbar
		toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar_generic);

		// - center title
		toolbar.setDisplayShowCenterTitleEnabled(true);

		// - options menu
		toolbar.setHasOptionsMenu(true);

		// - navigation menu
		toolbar.setHasNavigationMenu(true);

		// here customize colors/icons etc
		int centerColor = androidx.core.content.ContextCompat.getColor(this, R.color
				.myAllianzWhite);
		toolbar.setCenterTitleTextColor(centerColor);

		toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize
				(R.dimen.textSize_Default));
		toolbar.setCenterTitleText(title);

		// set menu icons
		toolbar.setNavigationIcon(R.drawable.action_back_icon);
		// The toolbar arrow counts as a user exit (true), so it can show the confirmation and is
		// tracked; hardware back passes false.
		toolbar.setNavigationOnClickListener(SospensioneRcaActivity.this:: onNavigationClick);

		// explicitly require menu distribution
		toolbar.requestCenterLayout();
	}

	//
	// Methods :: Private
	//


	private void showExitDialog() {
		// The answer comes back as a ButtonClickEvent tagged with the exit owner; only button type
		// 2 then closes the flow.
		SDDialogActivity.showDialogWithEventOwner(SospensioneRcaActivity.this, -1,
				getString(R.string.title_information), getString(R.string.rca_exit_description), null, getString(R
				.string.button_ok), getString(R.string.button_cancel), 0, 0, SOSPENSIONE_RCA_EXIT_OWNER, true);
	}

	private void refreshForState(boolean connected) {
		// Connectivity changes matter only once an agent banner has been shown. The bottom inset
		// follows the banner: on while online, off while offline and the banner is hidden.
		if (hasAgent) {
			if (connected) {
				getAgentBanner();
			} else {
				hideAgentBanner();
			}
			toggleBottomInset(connected);
		}
	}

	//
	// Event Listeners
	//

	private void onNavigationClick(View navigateView) {
		finishFlow(true);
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
		// Ids 1 and 21 are always switched together; the results of enableWorkflow are not kept.
		disableWorkflow(1);
		disableWorkflow(21);
	}

	@Override
	public void onEnableWorkflows() {
		enableWorkflow(1);
		enableWorkflow(21);
	}

	@Override
	public void onInitialize() {
		super.onInitialize();
		// The loading overlay stays up through the summary round trip and is hidden only when the
		// details response for this class arrives.
		showLoading();
		EventBus.post(new PolicyDocumentRequestEvent());
	}

	@Override
	public void onBackPressed() {
		// Hardware back never tracks analytics and, on the first screen, leaves without
		// confirmation.
		finishFlow(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup content view
		setContentView(R.layout.activity_sospensionerca);

		setContainerView(R.id.sospensione_rca_container);

		// - setup default windows params
		View contentRootView = findViewById(android.R.id.content);
		setupWindow(SospensioneRcaActivity.this, getWindow());
		applyWindowInsets(contentRootView, DeviceUtils.getThemeColor(getApplicationContext()));

		// - by default body has no paddings
		setContentPadding(false);

		// - by default no special scrolling is performed
		setWindowInsetsEnabled(false);

		// Sell mode is the fallback both when there is no intent and when the extra is absent.
		int action = SOSPENSIONE_SELL_MODE;
		Intent launch = getIntent();
		if (launch != null) {
			action = launch.getIntExtra("LAUNCH_MODE", SOSPENSIONE_SELL_MODE);
		}
		launchMode = action;
		setTitleResource(launchMode == SOSPENSIONE_BUY_MODE ? R.string.rca_header2 : R.string
				.rca_header1);

		// - setup observers
		ConnectivityObserver.observe(this, connected -> refreshForState(connected));

		// Save bundle
		savedState = savedInstanceState;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////
	//
	// SUBSCRIBED TO BUS
	//
	// /////////////////////////////////////////////////////////////////////////////////////////

	//
	// Instance
	//

	@Subscribe
	@Override
	public void onConsumeDoubleTapOnActionBar(final MultiTapTouchListener.TapEvent event) {
		// This and the following overrides only delegate to the superclass, carrying the
		// @Subscribe annotation on this class.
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
		// Subscribes to the same ButtonClickEvent type as onConsumeSDDialogFragmentResponseEvent
		// below.
		super.onConsumeSDDialogFragmentEvent(response);
	}

	//
	// Other
	//

	@Subscribe
	public void onConsumeSDDialogFragmentResponseEvent(SDDialogFragment.ButtonClickEvent response) {
		// Any button on the details-failure dialog ends the flow; on the exit dialog only button
		// type 2 does, and other buttons leave the current screen as it is.
		if (response.matchesClassName(SOSPENSIONE_RCA_DETAILS_FAILURE_OWNER)) {
			setSlideEnabled(true);
			finishFlow();
		} else if (response.matchesClassName(SOSPENSIONE_RCA_EXIT_OWNER)) {
			if (response.getButtonType() == 2) {
				setSlideEnabled(true);
				finishFlow();
			}
		}
	}

	@Subscribe
	public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent response) {
		// Only clicks raised inside this activity's views count, and only the go-to-homepage click
		// acts.
		if (response.getParentViewClass().equals(SospensioneRcaActivity.class)) {
			// Click has been done within the context of our view
			if (response.isGoToHomepage()) {
				setSlideEnabled(true);
				finishFlow();
			}
		}
	}

	@Subscribe
	public void onConsumeDataSaveSelectedUseCaseResponseEvent(SummaryEvent summaryEvent) {
		if (summaryEvent.getSummary() != null) {
			// hasAgent becomes true only when a banner was actually returned, and refreshForState
			// reacts to connectivity only after that.
			AgentBannerView banner = showAgentBanner(true, AnimationUtils2.getShortAnimTime());
			if (banner != null) {
				hasAgent = true;
				summaryEvent.getSummary().setAgencyImageUrl(null);
				banner.setAgentItem(summaryEvent.getSummary());
				banner.adjustImageMargins();

				toggleBottomInset(true);
			}
		}

		// Posted whether or not a summary came back, and targeted at this class so that only this
		// activity's details handler accepts the reply.
		TargetedEvent event = new NetworkGetSospensioneRcaDetailsRequestEvent();
		event.setClass(SospensioneRcaActivity.class);
		EventBus.post(event);
	}

	@Subscribe
	public void onConsumeNetworkGetSospensioneRcaDetailsResponseEvent(FlagsEvent event) {
		// The overlay is hidden for both outcomes before the start screen is chosen.
		if (event.matchesClass(SospensioneRcaActivity.class)) {
			hideLoadingOverlayIfShown();
			if (event.isSuccessful()) {
				ScreenLink key;
				// Example in buy mode: pinned=true, required=false, visible=true gives SUMMARY;
				// pinned=false gives LIST whatever the other flags are.
				if (launchMode == SOSPENSIONE_BUY_MODE) {
					if (!event.isPinned()) {
						key = MessageKind.LIST;
					} else if (event.isRequired()) {
						key = MessageKind.CONFIRM;
					} else if (!event.isVisible()) {
						key = MessageKind.CLOSE;
					} else {
						key = MessageKind.SUMMARY;
					}
				} else {
					// Example in sell mode: enabled=false, visible=true, selected=true,
					// expanded=false, checked=true reaches the last branch and gives DEFAULT, the
					// same key as enabled=true.
					if (event.isEnabled()) {
						key = MessageKind.DEFAULT;
					} else if (!event.isVisible()) {
						key = MessageKind.CLOSE;
					} else if (!event.isSelected()) {
						key = MessageKind.DETAIL;
					} else if (event.isExpanded()) {
						key = MessageKind.EXPANDED;
					} else if (!event.isChecked()) {
						key = MessageKind.LIST;
					} else {
						key = MessageKind.DEFAULT;
					}
				}
				NavigationManager.init(this, MessageKind.getConfiguration(), key,
						savedState);
			} else {
				// Tagged with the failure owner, so any button on this dialog later finishes the
				// flow through the click handler.
				SDDialogActivity.showErrorOrNoConnectivity(SospensioneRcaActivity.this, getString
								(R.string.title_information), event
								.getErrorMessage(), event.getErrorCode(), event.isCancelable(),
						SOSPENSIONE_RCA_DETAILS_FAILURE_OWNER);
			}
		}
	}

}
