/*
 * Runs a consent presentation flow. The consent fragment's answer is sent as a "don't show again"
 * request tagged with this class name, and the matching response finishes the flow. Back steps
 * through earlier screens before ending the flow.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.myallianz.R;
import app.consent2.ConsentFragment;
import eventbus.EventBus;
import app.event.CounterEvent;
import events.MidDontShowAgainRequestEvent;
import mid.MidScreens;
import navigation.NavigationManager;
import subscription.Subscribe;

public class MidPresentationActivity extends SlidableActivity {

    public static void launch(
        final FragmentActivity fragmentActivity,
        final int requestCode
    ) {
        // Only a SlidableActivity caller has an exit transition to clear.
        if (fragmentActivity instanceof SlidableActivity) {
            // This activity will start the new Activity.
            // Remove the exit transition previously shown as the new Activity is shown.
            ((SlidableActivity) fragmentActivity).clearExitTransition();
        }

        // Started for result with an empty bundle; the caller matches the outcome by requestCode.
        BaseMyAllianzActivity.startActivityForResult(fragmentActivity, MidPresentationActivity.class, requestCode, new Bundle());
    }

    @Override
    public void onDisableWorkflows() {
        // flagsReady is cleared after workflow 1 is disabled, and set again from enableWorkflow's
        // result when workflows are enabled.
        disableWorkflow(1);
        flagsReady = false;
    }

    @Override
    public void onEnableWorkflows() {
        flagsReady = enableWorkflow(1);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mid_presentation);
        setContainerView(R.id.fragment_slidable_base_layout);

        //Body view container
        final View bodyView = findViewById(android.R.id.content);

        //setup the window
        setupWindow(this, getWindow());

        //Apply window insets
        applyWindowInsets(bodyView, DeviceUtils.getThemeColor(getApplicationContext()));

        //Navigation
        NavigationManager.init(
            this,
            //The ScreenFlow this MidPresentationActivity is managing.
            MidScreens.getInstance(),
            //The Id of the ScreenLink to be set if no savedInstanceState hints otherwise.
            MidScreens.midScreen,
            savedInstanceState
        );
    }

    @Override
    public void onBackPressed() {
        // navigateBack returns false when no earlier screen remains, and only then does the flow
        // end.
        if (!NavigationManager.navigateBack(this)) {
            finishFlow();
        }
    }

    @Subscribe
    public void onDataSaveDontShowAgainResponseEvent(final CounterEvent responseEvent) {
        // Responses of this type may belong to other activities; only the ones tagged in
        // onMidDialogFragmentEvent are handled.
        if (!responseEvent.matchesClassName(MidPresentationActivity.class.getName())) {
            return;
        }
        responseEvent.getCount();
        // Every matching response finishes the flow, whatever count it carries.
        finishFlow();
    }

    @Subscribe
    public void onMidDialogFragmentEvent(ConsentFragment.ConsentEvent consentEvent) {
        final int choice = consentEvent.getChoice();
        final boolean consent = consentEvent.isConsent();

        // The choice and the consent flag go into the request, and the class-name tag routes the
        // response back to this activity.
        final MidDontShowAgainRequestEvent events = new MidDontShowAgainRequestEvent(choice, consent);
        events.setClassName(MidPresentationActivity.class.getName());

        EventBus.post(events);
    }

}
