/*
 * Runs a fixed navigation flow under a custom AdvancedToolbar whose close icon behaves like the
 * back key. onCreate sets the layout, window and insets, builds the toolbar with a keep-alive
 * title, and turns off content padding and sliding. It then hands the container to
 * NavigationManager. Back presses are offered to NavigationManager first and end the flow with
 * finishFlow when it declines them; bus events are forwarded unchanged to the superclass.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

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

import screens.FenlaTorScreens;

import subscription.Subscribe;

/**
 * Always starts on fenlaTorScreen; this class has no launch helper, unlike the sibling
 * activities.
 */
public class FenlaTorWithObuActivity extends SlidableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_my_car_obu);

        setContainerView(R.id.fenla_tor_with_obu_root_view_id);

        View parentView = findViewById(android.R.id.content);

        setupWindow(this, getWindow());
        applyWindowInsets(parentView, DeviceUtils.getThemeColor(getApplicationContext()));

        // The toolbar is built before NavigationManager.init is called.
        setupToolbar(getString(R.string.generic_keep_alive_title));
        setContentPadding(false);
        setSlideEnabled(false);

        NavigationManager.init(this, FenlaTorScreens.getInstance(), FenlaTorScreens.fenlaTorScreen, savedInstanceState);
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

    /**
     * Sets up the {@link AdvancedToolbar} with a centered title and a close navigation icon.
     */
    public void setupToolbar(String title) {
        // The cast throws ClassCastException if the view with id toolbar in this layout is not an
        // AdvancedToolbar.
        AdvancedToolbar toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);

        //related to title
        toolbar.setDisplayShowCenterTitleEnabled(true);

        // Both menus are enabled here, whereas FenlaTorWithRtpActivity turns the options menu off.
        toolbar.setHasOptionsMenu(true);
        toolbar.setHasNavigationMenu(true);
        toolbar.setCenterTitleTextColor(ContextCompat.getColor(this, R.color.white));
        // getDimensionPixelSize resolves the dimension to an integer pixel count for the current
        // screen density.
        toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.titleAppearance));
        toolbar.setCenterTitleText(title);

        toolbar.setNavigationIcon(R.drawable.ic_close);

        // A click goes through onNavigationClicked to onBackPressed, so the close icon and the
        // system back key follow the same path.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        // Called after every centre-title setting above has been applied.
        toolbar.requestCenterLayout();
    }

    /**
     * Toolbar's close action.
     */
    private void onNavigationClicked(View navigationView) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finishFlow runs only when navigateBack returns false.
        if (!NavigationManager.navigateBack(this)) {
            finishFlow();
        }
    }
}
