/*
 * Hosts the emergency-numbers flow: launch packs a screen name into the intent, onCreate sets up
 * the window and toolbar and maps that name to a ScreenLink, and NavigationManager then drives the
 * screens inside the container view. Back presses go to NavigationManager first and finish the
 * activity only when it does not take them. The event handlers just pass bus events on to the
 * superclass.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;

import app.event.KeepAliveResponse;
import app.event.UiCountEvent;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import navigation.NavigationManager;
import navigation.ScreenLink;

import subscription.Subscribe;
import androidx.core.app.ActivityCompat;
import emergency.EmergencyScreens;

public class EmergencyNumbersActivity extends SlidableActivity {

    /**
     * Puts the screen name into a one-entry Bundle. When the caller is itself a SlidableActivity,
     * it clears the caller's exit transition before starting this activity through startActivity3.
     */
    public static void launch(FragmentActivity context, final String screenName) {
        Bundle extras = new Bundle(1);
        // This key must match the one read in onCreate, or the screen name is lost and the flow
        // opens with a null ScreenLink.
        extras.putString("EmergencyNumbersActivity.Extra.ScreenName", screenName);
        if (context instanceof SlidableActivity) {
            ((SlidableActivity) context).clearExitTransition();
        }
        BaseMyAllianzActivity.startActivity3(context, EmergencyNumbersActivity.class, extras);
    }

    @Override
    public void onBackPressed() {
        // When navigateBack returns false, the activity closes through
        // ActivityCompat.finishAfterTransition rather than a plain finish.
        if (!NavigationManager.navigateBack(this)) {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emergency_numbers);

        setContainerView(R.id.emergency_numbers_container_view);

        View parentView = findViewById(android.R.id.content);

        setupWindow(this, getWindow());
        applyWindowInsets(parentView, DeviceUtils.getThemeColor(getApplicationContext()));

        findToolbar(R.id.toolbar, null, true);
        // Sliding and window insets are switched off after the insets were already applied to the
        // content view.
        setSlideEnabled(false);
        setWindowInsetsEnabled(false);

        final Bundle extras = getIntent().getExtras();
        final String screenName = extras != null ? extras.getString("EmergencyNumbersActivity.Extra.ScreenName") : null;

        // stays null when no screen name was passed
        ScreenLink screenLink = null;
        // The empty check also keeps a null name out of the switch, where it would throw. For
        // example, EmergencyNumbersAga gives assistanceScreen, while EmergencyNumbersGenericError
        // and any other non-empty name, such as Foo, fall to genericScreen.
        if (!TextUtils.isEmpty(screenName)) {
            switch (screenName) {
                case "EmergencyNumbersAga":
                    screenLink = EmergencyScreens.assistanceScreen;
                    break;
                case "EmergencyNumbersGenericError":
                default:
                    screenLink = EmergencyScreens.genericScreen;
                    break;
            }
        }

        // savedInstanceState is passed along with a screenLink that may still be null.
        NavigationManager.init(this, EmergencyScreens.getInstance(), screenLink, savedInstanceState);
    }

    @Override
    @Subscribe
    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent event) {
        super.onConsumeUIEmergencyCallEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(final AlertDialogFragment.ButtonClickEvent result) {
        super.onConsumeSDDialogFragmentEvent(result);
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(final MultiTapTouchListener.TapEvent event) {
        super.onConsumeDoubleTapOnActionBar(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(final AlertDialogFragment.DialogContentEvent event) {
        super.onConsumeUIShowDialogEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }
}
