/*
 * Runs a navigation flow inside a container view, under an AdvancedToolbar that is kept in a field
 * so its centred title can be changed later through setToolbarTitle. launch starts the activity
 * with no extras, and onCreate always opens the same first screen. The close icon and the back key
 * both try NavigationManager.navigateBack first and call finishFlow when it returns false; the
 * event handlers forward to the superclass.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;

import app.event.KeepAliveResponse;
import app.event.UiCountEvent;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import navigation.NavigationManager;

import screens.FenlaTorRtpScreens;

import subscription.Subscribe;

public class FenlaTorWithRtpActivity extends SlidableActivity {

    /**
     * Assigned in onCreate; calling setToolbarTitle before onCreate would hit a null field.
     */
    private AdvancedToolbar toolbar;

    /**
     * Clears the caller's exit transition when the caller is a SlidableActivity, then starts this
     * activity through startActivity4 without any extras.
     */
    public static void launch(FragmentActivity context) {
        if (context instanceof SlidableActivity) {
            ((SlidableActivity) context).clearExitTransition();
        }
        BaseMyAllianzActivity.startActivity4(context, FenlaTorWithRtpActivity.class);
    }

    @Override
    public void onBackPressed() {
        if (!NavigationManager.navigateBack(this)) {
            finishFlow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_my_car_rtp);

        setContainerView(R.id.fenla_tor_with_rtp_root_view_id);

        View parentView = findViewById(android.R.id.content);

        setupWindow(this, getWindow());
        applyWindowInsets(parentView, DeviceUtils.getThemeColor(getApplicationContext()));

        toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);
        //related to title
        toolbar.setDisplayShowCenterTitleEnabled(true);
        // Only the navigation menu is enabled; the options menu stays off.
        toolbar.setHasOptionsMenu(false);
        toolbar.setHasNavigationMenu(true);
        toolbar.setCenterTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.titleAppearance));
        toolbar.setCenterTitleText(getString(R.string.generic_keep_alive_title));
        // The close action is wired through setNavigationMode on the toolbar id rather than
        // directly on the field, and leads to onNavigationClicked.
        setNavigationMode(R.id.toolbar, true, this::onNavigationClicked);
        // Requested after the title text, colour and size are set.
        toolbar.requestCenterLayout();
        setContentPadding(false);
        setSlideEnabled(false);

        // Always starts on fenlaTorRtpScreen, whatever intent was used.
        NavigationManager.init(this, FenlaTorRtpScreens.getInstance(), FenlaTorRtpScreens.fenlaTorRtpScreen, savedInstanceState);
    }

    /**
     * As in the other hosts, the six handlers only forward their events to SlidableActivity.
     */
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

    /**
     * Toolbar's close action.
     */
    private void onNavigationClicked(View navigationView) {
        // Routes the close icon through onBackPressed, so it shares the
        // navigateBack-then-finishFlow logic.
        onBackPressed();
    }

    /**
     * Sets the Toolbar's centered title.
     */
    public void setToolbarTitle(String title) {
        // Changes only the text; the colour and size stay as set in onCreate.
        toolbar.setCenterTitleText(title);
    }
}
