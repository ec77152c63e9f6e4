/*
 * Hosts the phone number flow, with back behaviour and follow-up driven by two boolean intent
 * extras. When back navigation is enabled (the default), the toolbar gets a back control and back
 * presses finish the flow; when it is disabled, back presses are ignored. proceedAndFinish
 * launches the main activity before finishing only when the second extra, which defaults to false,
 * is set.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.View;

import app.base.ui.SlidableActivity;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import app.event.KeepAliveResponse;
import app.event.UiCountEvent;
import navigation.NavigationManager;
import phonenumber.PhoneNumberScreens;
import subscription.Subscribe;

public class PhoneNumberActivity extends SlidableActivity {
    @Override
    public void onBackPressed() {
        // Back never steps through earlier screens here: it either ends the flow or, when
        // disabled, is dropped entirely.
        if (isBackNavigationEnabled()) {
            finishFlow();
        }
    }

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
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent phoneNumberCounterEvent) {
        super.onConsumeUIPermissionGrantedResponseEvent(phoneNumberCounterEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent contentEvent) {
        super.onConsumeUIShowDialogEvent(contentEvent);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_phone_number);
        setContainerView(R.id.slidable_base_fragment_phonenumber_layout);

        //Body view container
        final View bodyView = findViewById(android.R.id.content);
        //setup the window
        setupWindow(this, getWindow());
        //Apply window insets
        applyWindowInsets(bodyView, DeviceUtils.getThemeColor(getApplicationContext()));
        //setup the action bar
        findToolbar(R.id.toolbar, getString(R.string.phone_number_title_2), !isBackNavigationEnabled());
        // The navigation mode follows the same extra as the toolbar flag passed on the line above.
        setNavigationMode(R.id.toolbar, isBackNavigationEnabled());
        //Content padding
        setContentPadding(false);
        //Navigation
        NavigationManager.init(
            this,
            //The ScreenFlow this PhoneNumberActivity is managing.
            PhoneNumberScreens.getInstance(),
            //The Id of the ScreenLink to be set if no savedInstanceState hints otherwise.
            PhoneNumberScreens.phoneNumberScreen,
            bundle
        );
    }

    public boolean isBackNavigationEnabled() {
        // A missing extra counts as enabled and a null intent as disabled; OptInActivity passes
        // false to turn back off.
        return getIntent() != null && getIntent().getBooleanExtra("PhoneNumberActivity.Extra.BackNavigationEnabled", true);
    }

    public void proceedAndFinish() {
        // The main activity is launched before finishFlow, so the handover happens before this
        // flow closes.
        if (shouldOpenMainActivity()) {
            MainActivity.launchModalAuth(this, false);
        }
        finishFlow();
    }

    public boolean shouldOpenMainActivity() {
        // A missing extra or a null intent gives false; OptInActivity passes true.
        return getIntent() != null && getIntent().getBooleanExtra("PhoneNumberActivity.Extra.ShouldOpenMainActivity", false);
    }
}
