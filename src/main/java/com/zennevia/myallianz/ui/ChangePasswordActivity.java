/*
 * Hosts the change-password screens and decides where to go after a successful change. Two intent
 * extras drive the behaviour. The back-navigation flag defaults to true and the open-main flag to
 * false. launch keeps back navigation on, while a caller passing false for it, as AuthActivity's
 * post-login routing does, locks the user on this flow until the change completes.
 * proceedAfterPasswordChange and onBackPressed read both extras each time they run.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;

import app.event.KeepAliveResponse;
import app.event.UiCountEvent;

import passwordscreens.ChangePasswordScreens;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.myallianz.R;

import navigation.NavigationManager;

import subscription.Subscribe;

public class ChangePasswordActivity extends SlidableActivity {

    public static void launch(FragmentActivity activity) {
        launchWithOptions(activity, true, false);
    }

    /**
     * When the caller is a SlidableActivity its exit transition is cleared before starting this
     * activity; other activities start unchanged.
     */
    public static void launchWithOptions(FragmentActivity activity, boolean backNavigationEnabled, boolean shouldOpenMainActivity) {
        if (activity instanceof SlidableActivity) {
            SlidableActivity slidable = (SlidableActivity) activity;
            slidable.clearExitTransition();
        }
        Bundle extras = new Bundle(2);
        extras.putBoolean("ChangePasswordActivity.Extra.BackNavigationEnabled", backNavigationEnabled);
        extras.putBoolean("ChangePasswordActivity.Extra.ShouldOpenMainActivity", shouldOpenMainActivity);
        BaseMyAllianzActivity.startActivity3(activity, ChangePasswordActivity.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        setContainerView(R.id.change_password_container_view);
        View decor = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(decor, DeviceUtils.getThemeColor(getApplicationContext()));
        // The toolbar call gets the negated flag, while setNavigationMode gets the flag itself.
        findToolbar(R.id.toolbar, getString(R.string.change_password_title), !isBackNavigationEnabled());
        setNavigationMode(R.id.toolbar, isBackNavigationEnabled());
        setContentPadding(false);

        NavigationManager.init(this,
                ChangePasswordScreens.getInstance(),
                ChangePasswordScreens.changePasswordScreen,
                savedInstanceState);
    }

    public boolean isBackNavigationEnabled() {
        // A null intent gives false, but an intent lacking the extra gives true, so only an
        // explicit false disables back navigation.
        return getIntent() != null && getIntent().getBooleanExtra("ChangePasswordActivity.Extra.BackNavigationEnabled", true);
    }

    public boolean shouldOpenMainActivity() {
        return getIntent() != null && getIntent().getBooleanExtra("ChangePasswordActivity.Extra.ShouldOpenMainActivity", false);
    }

    /**
     * Back enabled: just finish. Back disabled and open-main false: slide to PhoneNumberActivity
     * and finish 1000 ms later. Back disabled and open-main true: launch MainActivity, then
     * finish. AuthActivity passes phoneNumberSaved as open-main, so a user without a saved number
     * lands on the phone-number screen.
     */
    public void proceedAfterPasswordChange() {
        if (!isBackNavigationEnabled()) {
            if (!shouldOpenMainActivity()) {
                final Toolbar toolbar = findViewById(R.id.toolbar);
                Bundle extra = new Bundle(2);
                extra.putBoolean("PhoneNumberActivity.Extra.ShouldOpenMainActivity", true);
                extra.putBoolean("PhoneNumberActivity.Extra.BackNavigationEnabled", false);

                clearExitTransition();
                SlidableActivity.startWithSlide(this, PhoneNumberActivity.class, extra, toolbar, Gravity.BOTTOM, true);
                toolbar.postDelayed(this::finishActivity, 1000L);
                return;
            } else {
                MainActivity.launchModalAuth(ChangePasswordActivity.this, false);
            }
        }
        finishFlow();
    }

    /**
     * Target of the delayed method reference above.
     */
    private void finishActivity() {
        finishFlow();
    }

    @Override
    public void onBackPressed() {
        // With back navigation disabled the back press is swallowed completely, so the screen can
        // only be left through proceedAfterPasswordChange.
        if (isBackNavigationEnabled()) {
            finishFlow();
        }
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(SDDialogFragment.ButtonClickEvent event) {
        super.onConsumeSDDialogFragmentEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent event) {
        super.onConsumeDoubleTapOnActionBar(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(SDDialogFragment.DialogContentEvent event) {
        super.onConsumeUIShowDialogEvent(event);
    }
}
