/*
 * Hosts the geofencing flow and picks its first screen from app data loaded over the event bus.
 * onInitialize posts a request tagged with this class. The matching ComponentEvent says whether
 * the coachmark is marked expired, and navigation then starts on either the coachmark or the main
 * screen, restoring the bundle kept by onCreate. Leaving is a two-step process: finishFlow first
 * posts a clear request, and the flow closes only after a successful clear response sets
 * geofencingCleared. Input dialogs requested by fragments are shown here, and each answer is sent
 * back to one of two fragment classes according to its request code.
 */
package com.zennevia.myallianz.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.InputDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;
import eventbus.EventBus;
import app.event.ClassEvent2;
import app.event.PlainDataEvent3;
import app.event.ComponentEvent;
import app.event.GeofencingClearRequest;
import app.event.KeepAliveResponse;
import app.event.TargetedEvent;
import app.event.UiCountEvent;
import form.FieldRequestEvent;
import form.FieldSelectedEvent;
import app.fenlator.GeofencingFragment;
import app.fenlator.GeofencingFragment2;
import screens.GeofencingScreens;
import java.util.Map;
import navigation.NavigationManager;
import navigation.ScreenLink;
import subscription.Subscribe;

public class GeofencingActivity extends SlidableActivity implements InputDialogFragment.InputCallback {

    /**
     * Bundle passed to onCreate. It is kept because navigation starts later, from the data
     * response, not in onCreate. It is null on a fresh start.
     */
    private Bundle savedState;
    /**
     * Set only by a successful clear response. While it is false, finishFlow posts a clear request
     * instead of closing.
     */
    private boolean geofencingCleared;
    /**
     * Assigned in setupToolbar during onCreate; hideToolbar, showToolbar and updateToolbar rely on
     * it having been set.
     */
    private AdvancedToolbar toolbar;

    //OnToolbar Back Clicked
    private void onToolbarBackClicked(final View view) {
        // Sends the toolbar arrow through the same screen-based back handling as the system back
        // button.
        onBackPressed();
    }

    //Start GeofencingActivity
    public static void launch(FragmentActivity activity) {
        // Only a SlidableActivity caller has an exit transition to clear; any other caller starts
        // the activity unchanged.
        if (activity instanceof SlidableActivity) {
            // This activity will start the new Activity.
            // Remove the exit transition previously shown as the new Activity is shown.
            ((SlidableActivity) activity).clearExitTransition();
        }
        BaseMyAllianzActivity.startActivity4(activity, GeofencingActivity.class);
    }

    //Request the app data for this activity
    private void sendGeofencingRequest() {
        // The event is tagged with GeofencingActivity so that its response passes the matchesClass
        // check in onConsumeDataAppDataResponseEvent, which then starts navigation.
        TargetedEvent geofencingRequest = ClassEvent2.forClass(this.getClass());
        geofencingRequest.setClass(GeofencingActivity.class);
        EventBus.post(geofencingRequest);
    }

    //Layers
    @Override
    public void onEnableWorkflows() {
        // flagsReady is reset here and set again in onStartFlags from hasFlag(1), not from the
        // return value of enableWorkflow.
        flagsReady = false;
        enableWorkflow(1);
    }

    /**
     * Navigation is not started in onCreate; it waits for the response to the request posted here.
     */
    @Override
    public void onInitialize() {
        sendGeofencingRequest();
    }

    @Override
    public void onStartFlags() {
        flagsReady = hasFlag(1);
    }

    @Override
    public void onInputNegative(InputDialogFragment dialogFragment) {
        // Do nothing.
    }

    @Override
    public void onInputConfirmed(InputDialogFragment dialogFragment, CharSequence input, Map<String, Object> rawInputValue) {
        // We might consume 2 different types of events.
        TargetedEvent targetedEvent = null;
        // The request code comes from the FieldRequestEvent's flags (see
        // onConsumeFieldSelectedRequestEvent). Any code other than these two row ids leaves
        // targetedEvent null, so nothing is posted.
        switch (dialogFragment.getRequestCode()) {
            case R.id.geofencing_input_request:
                final FieldSelectedEvent integerResponseEvent = new FieldSelectedEvent(rawInputValue);
                integerResponseEvent.setClass(GeofencingFragment2.class);
                targetedEvent = integerResponseEvent;
                break;
            case R.id.geofencing_other_row:
                final FieldSelectedEvent alphanumericResponseEvent = new FieldSelectedEvent(rawInputValue);
                alphanumericResponseEvent.setClass(GeofencingFragment.class);
                targetedEvent = alphanumericResponseEvent;
                break;
        }

        if (targetedEvent != null) {
            EventBus.post(targetedEvent);
        }
    }

    @Override
    public void finishFlow() {
        // On the first call the flag is false, so only a clear request is posted and the activity
        // stays open. When the success response arrives it sets the flag and calls this method
        // again, which now closes the flow. A failed response leaves the flag false and the
        // activity open.
        if (geofencingCleared) {
            super.finishFlow();
        } else {
            EventBus.post(new GeofencingClearRequest());
        }
    }

    @Override
    public void onBackPressed() {
        final NavigationManager navigationManager = NavigationManager.getInstance(this);
        // A null manager gives a null link, which matches none of the screens below, so back then
        // does nothing.
        final ScreenLink screenLink = navigationManager != null ? navigationManager.getCurrentScreenLink() : null;

        // The coachmark, main and end screens leave the whole flow through the clear step. Only
        // the notification screen first tries to step back within the flow, and it leaves only
        // when there is no earlier screen.
        if (GeofencingScreens.geofencingCoachmarkScreen.equals(screenLink)) {
            finishFlow();
        } else if (GeofencingScreens.geofencingScreen.equals(screenLink)) {
            finishFlow();
        } else if (GeofencingScreens.geofencingNotificationScreen.equals(screenLink)) {
            if (!NavigationManager.navigateBack(this)) {
                finishFlow();
            }
        } else if (GeofencingScreens.geofencingNotificationEndScreen.equals(screenLink)) {
            finishFlow();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {}

    @Subscribe
    public void onConsumeDataClearGeofencingResponseEvent(PlainDataEvent3 clearGeofencingResponseEvent) {
        // Unsuccessful responses are ignored, so the flag stays false and the flow stays open.
        if (clearGeofencingResponseEvent.isSuccess()) {
            geofencingCleared = true;
            finishFlow();
        }
    }

    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent componentEvent) {
        // Responses meant for other activities share this event type, so only those tagged with
        // this class are handled.
        if (componentEvent.matchesClass(GeofencingActivity.class)) {
            //Obtain the coachmark's "do not show again" flag, which it saves as expired
            final boolean coachmarkBlocked = componentEvent.getComponent().isExpired();

            final ScreenLink screenLink;
            // If the coachmark was ticked "do not show again", the main geofencing screen opens.
            // Otherwise the coachmark screen comes first.
            if (coachmarkBlocked) {
                screenLink = GeofencingScreens.geofencingScreen;
            } else {
                screenLink = GeofencingScreens.geofencingCoachmarkScreen;
            }

            //Starts the navigation on the page managed by screenLink.
            NavigationManager.init(this, GeofencingScreens.getInstance(), screenLink, savedState);
        }
    }


    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(final MultiTapTouchListener.TapEvent tapEvent) {
        super.onConsumeDoubleTapOnActionBar(tapEvent);
    }

    @Subscribe
    public void onConsumeFieldSelectedRequestEvent(FieldRequestEvent requestEvent) {
        // Shows the input dialog with this activity as its callback, so the answer comes back
        // through onInputConfirmed, onInputNegative or onInputDismissed. The request code is set
        // from the event's flags, the same value onInputConfirmed switches on.
        new InputDialogFragment.InputDialogBuilder(this)
                .setWatchChanges(requestEvent.isWatchChanges())
                .setFlags(requestEvent.getFlags())
                .setTitle(null)
                .setRegex(requestEvent.getRegex())
                .setHint(String.valueOf(requestEvent.getHint()))
                .setPreFilledText(requestEvent.getPreFilledText())
                .setRequestCode(requestEvent.getFlags())
                .setInputType(requestEvent.getInputType())
                .setCallback(this)
                .showDialog();
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse networkKeepAliveResponseEvent) {
        super.onConsumeNetworkKeepAliveResponseEvent(networkKeepAliveResponseEvent);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent dialogEvent) {
        super.onConsumeSDDialogFragmentEvent(dialogEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIEmergencyCallEvent(final EmergencyView.EmergencyCallEvent emergencyCallEvent) {
        super.onConsumeUIEmergencyCallEvent(emergencyCallEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(final UiCountEvent emergencyCounterEvent) {
        super.onConsumeUIPermissionGrantedResponseEvent(emergencyCounterEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent contentEvent) {
        super.onConsumeUIShowDialogEvent(contentEvent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_geofencing);
        setContainerView(R.id.geofencing_layout_id);

        //Body view container
        final View bodyView = findViewById(android.R.id.content);

        //setup the window
        setupWindow(this, getWindow());

        //Apply window insets
        applyWindowInsets(bodyView, DeviceUtils.getThemeColor(getApplicationContext()));

        setupToolbar(getString(R.string.geofencing_toolbar_title));

        //Content padding
        setContentPadding(false);

        //Home enabled
        setBackEnabled(false);

        // Stored at the end of onCreate; it is read when the app data response starts navigation.
        this.savedState = savedInstanceState;
    }

    @Override
    public void onInputDismissed(InputDialogFragment dialogFragment) {}

    /**
     * GONE removes the toolbar from layout, not just from view; updateToolbar and showToolbar both
     * make it visible again.
     */
    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Shows the toolbar again after a screen that hid it.
     */
    public void updateToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    //Setup Toolbar custom
    public void setupToolbar(final String toolbarTitle) {
        // The cast assumes the view with id toolbar is an AdvancedToolbar. The field set here
        // backs the show and hide methods.
        toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);
        toolbar.setDisplayShowCenterTitleEnabled(true);
        toolbar.setHasOptionsMenu(true);
        toolbar.setHasNavigationMenu(true);
        //Toolbar Title
        toolbar.setCenterTitleTextColor(ContextCompat.getColor(this, R.color.color));
        // The text size is passed in pixels, taken from a dimension resource.
        toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_20dp));
        toolbar.setCenterTitleText(toolbarTitle);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_icon_res_id_2);
        // The navigation arrow calls onBackPressed, so it follows the same per-screen rules as the
        // system back button.
        toolbar.setNavigationOnClickListener(v -> onToolbarBackClicked(v));
        toolbar.requestCenterLayout();
    }

    public void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }


}
