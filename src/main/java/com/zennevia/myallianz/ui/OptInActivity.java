/*
 * Hosts the opt-in flow with back navigation turned off, then hands over to the phone number step.
 * The toolbar is set up without a back control because isBackNavigationEnabled always returns
 * false. Consent data comes from the launching intent. goToPhoneNumber either goes straight to the
 * main activity when a phone number is already saved, or slides in PhoneNumberActivity with back
 * disabled and main-activity opening requested, and then finishes this flow a second later.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.base.ui.SlidableActivity;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import app.event.KeepAliveResponse;
import app.event.UiCountEvent;
import navigation.NavigationManager;
import optin.OptInScreens;
import app.response.ConsentResponse;
import subscription.Subscribe;

public class OptInActivity extends SlidableActivity {

    @Override
    public void onDisableWorkflows() {
        disableWorkflow(7);
    }

    @Override
    public void onEnableWorkflows() {
        // flagsReady follows whether workflow 7 could be enabled.
        flagsReady = enableWorkflow(7);
    }

    public boolean isBackNavigationEnabled() {
        // Always false, so both the toolbar and the navigation mode are built without back
        // navigation.
        return false;
    }

    public ConsentResponse getConsent() {
        // Returns null when the launching intent has no "BUNDLE_CONSENT" extra.
        return getIntent().getParcelableExtra("BUNDLE_CONSENT");
    }

    /**
     * Subscriber events
     **/
    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent tapEvent) {
        // Java does not carry method annotations over to overrides; these pass-through overrides
        // exist so @Subscribe sits on this class.
        super.onConsumeDoubleTapOnActionBar(tapEvent);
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
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent consentCounterEvent) {
        super.onConsumeUIPermissionGrantedResponseEvent(consentCounterEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent contentEvent) {
        super.onConsumeUIShowDialogEvent(contentEvent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opt_in);
        setContainerView(R.id.slidable_base_fragment_optin_layout);

        //Body view container
        final View bodyView = findViewById(android.R.id.content);

        //setup the window
        setupWindow(this, getWindow());

        //Apply window insets
        applyWindowInsets(bodyView, DeviceUtils.getThemeColor(getApplicationContext()));

        //setup the action bar
        findToolbar(R.id.toolbar, getString(R.string.opt_in_title), !isBackNavigationEnabled());
        setNavigationMode(R.id.toolbar, isBackNavigationEnabled());

        //Content padding
        setContentPadding(false);

        NavigationManager.init(
            this,
            //The ScreenFlow this OptInActivity is managing.
            OptInScreens.getInstance(),
            //The Id of the ScreenLink to be set if no savedInstanceState hints otherwise.
            OptInScreens.optInScreen,
            savedInstanceState
        );
    }

    public void goToPhoneNumber() {
        // When a phone number is already saved, the phone step is skipped: the main activity opens
        // and this flow finishes at once.
        if (getIntent().getBooleanExtra("BUNDLE_PHONE_NUMBER_SAVED", false)) {
            MainActivity.launchModalAuth(this, false);
            finishFlow();
            return;
        }
        final Toolbar sharedElement = findViewById(R.id.toolbar);

        final Bundle phoneOptions = new Bundle(2);
        // These two extras make PhoneNumberActivity ignore back presses and open the main activity
        // when it completes (see its isBackNavigationEnabled and shouldOpenMainActivity).
        phoneOptions.putBoolean("PhoneNumberActivity.Extra.ShouldOpenMainActivity", true);
        phoneOptions.putBoolean("PhoneNumberActivity.Extra.BackNavigationEnabled", false);

        clearExitTransition();
        // The toolbar is passed as the shared element for the slide into the phone number screen.
        startWithSlide(
            this,
            PhoneNumberActivity.class,
            phoneOptions,
            sharedElement,
            80,
            true
        );

        // finishFlow runs 1000 ms later, posted on the toolbar's message queue, so this activity
        // stays in place while the phone number screen slides in.
        sharedElement.postDelayed(this::finishFlow, 1000);
    }
}
