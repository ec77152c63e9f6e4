/*
 * Hosts the panic button flow, started from a fragment with a shared-element transition on the
 * host's toolbar. onCreate keeps the saved bundle and sets up a toolbar with a centred title.
 * onInitialize then requests the current policy document. Navigation starts only when the
 * SummaryEvent answer arrives, and that answer also hides the loading overlay. Readiness requires
 * two workflows, and several bus handlers only re-declare superclass handlers so they carry
 * @Subscribe here.
 */
package com.zennevia.myallianz.ui;

import android.app.Activity;
import androidx.core.app.ActivityOptionsCompat;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.base.ui.SlidableActivity;
import app.ui.claims.SinistroParcel;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;
import eventbus.EventBus;
import app.event.KeepAliveResponse;
import app.event.PolicyDocumentRequestEvent;
import app.event.SummaryEvent;
import app.event.UiCountEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import navigation.NavigationManager;
import panicbutton.PanicButtonScreens;
import subscription.Subscribe;

public class PanicButtonActivity extends SlidableActivity {
    /**
     * Used only to log launch attempts that are dropped.
     */
    private static final Logger logger = LoggerFactory.getLogger(PanicButtonActivity.class);
    /**
     * Bundle from onCreate, used when navigation starts from the SummaryEvent response; it is null
     * on a fresh start.
     */
    private Bundle savedState;
    /**
     * Set by setupToolbar during onCreate.
     */
    private AdvancedToolbar toolbar;

    //OnToolbar Back Clicked
    private void onToolbarBackClicked(final View view) {
        // The toolbar arrow goes to onBackPressed, which this class does not override, so the
        // superclass's back handling applies.
        onBackPressed();
    }

    //Start PanicButtonActivity
    public static void launch(final Fragment callerFragment) {
        // A null caller, or a caller not attached to an activity, is logged and the launch is
        // dropped without throwing.
        if (callerFragment == null) {
            logger.warn("Error during execute #launch method. Caller Fragment cannot be null!");
            return;
        }
        final Activity hostActivity = callerFragment.getActivity();
        if (hostActivity == null) {
            logger.warn("Error during execute #launch method. Parent Fragment Activity cannot be null!");
            return;
        }
        final Intent intent = new Intent(hostActivity, PanicButtonActivity.class);
        // The 4 is a capacity hint only; two entries are stored.
        final Bundle bundle = new Bundle(4);
        bundle.putInt("Extra.SlideEdge", 5);

        bundle.putBoolean("Extra.ExcludeAppBar", false);

        //Put extras into the intent
        intent.putExtras(bundle);

        //Start the Activity with the sharedTransition
        View sharedView = hostActivity.findViewById(R.id.toolbar);
        // This name is matched against the view carrying the same transition name in the new
        // activity's layout.
        String transitionName = "BaseMyAllianzSlidableActivity.Transition.Content";
        // The options animate the host's toolbar into the new activity, and the start goes through
        // the caller fragment.
        callerFragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(hostActivity, sharedView, transitionName).toBundle());
    }

    //Layers
    @Override
    public void onDisableWorkflows() {
        // flagsReady is cleared first, then workflow 13 is disabled.
        flagsReady = false;
        disableWorkflow(13);
    }

    /**
     * Navigation is not started here; it waits for the SummaryEvent answer to this request.
     */
    @Override
    public void onInitialize() {
        //Request the current policy agent
        EventBus.post(new PolicyDocumentRequestEvent());
    }

    @Override
    public void onEnableWorkflows() {
        // The && short-circuits, so if workflow 1 cannot be enabled, workflow 13 is not tried.
        // flagsReady is true only when both succeed.
        flagsReady = enableWorkflow(1) && enableWorkflow(13);
    }

    //DATA
    @Subscribe
    public void onConsumeDataRetrieveCurrentPolicyAgentItemResponseEvent(SummaryEvent summaryEvent) {
        // Any SummaryEvent triggers this; its contents are not read. savedState lets a recreated
        // activity restore its current screen.
        hideLoadingOverlayIfShown();

        NavigationManager.init(this, PanicButtonScreens.getInstance(), PanicButtonScreens.panicButtonScreen, savedState);
    }

    @Override
    @Subscribe
    public void onAgentBannerClicked(final SinistroParcel agent) {
        // Java does not carry method annotations over to overrides; these pass-through overrides
        // exist so @Subscribe sits on this class.
        super.onAgentBannerClicked(agent);
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(final MultiTapTouchListener.TapEvent tapEvent) {
        super.onConsumeDoubleTapOnActionBar(tapEvent);
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(final KeepAliveResponse networkKeepAliveResponseEvent) {
        super.onConsumeNetworkKeepAliveResponseEvent(networkKeepAliveResponseEvent);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(final AlertDialogFragment.ButtonClickEvent dialogEvent) {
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
    public void onConsumeUIShowDialogEvent(final AlertDialogFragment.DialogContentEvent contentEvent) {
        super.onConsumeUIShowDialogEvent(contentEvent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_panic_button);
        setContainerView(R.id.slidable_base_linearlayout_panicbutton_layout);

        //Body view container
        final View bodyView = findViewById(android.R.id.content);

        //setup the window
        setupWindow(this, getWindow());

        //Apply window insets
        applyWindowInsets(bodyView, DeviceUtils.getThemeColor(getApplicationContext()));

        //Toolbar title and back arrow
        setupToolbar(getString(R.string.panic_button_toolbar_title));

        //Content padding
        setContentPadding(false);

        //Home enabled
        setBackEnabled(false);

        // Kept for onConsumeDataRetrieveCurrentPolicyAgentItemResponseEvent, which starts
        // navigation later.
        this.savedState = savedInstanceState;
    }

    //Setup Toolbar custom
    public void setupToolbar(final String toolbarTitle) {
        // The cast assumes the view with id toolbar is an AdvancedToolbar.
        toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);
        toolbar.setDisplayShowCenterTitleEnabled(true);
        toolbar.setHasOptionsMenu(true);
        toolbar.setHasNavigationMenu(true);
        //Toolbar Title
        toolbar.setCenterTitleTextColor(ContextCompat.getColor(this, R.color.color));
        // The size is passed in pixels, taken from a dimension resource.
        toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_20dp));
        toolbar.setCenterTitleText(toolbarTitle);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_icon_res_id);
        // The navigation arrow calls onBackPressed, so it behaves like the system back button.
        toolbar.setNavigationOnClickListener(v -> onToolbarBackClicked(v));
        toolbar.requestCenterLayout();
    }


}
