/*
 * Hosts the alcohol test screens, but starts their navigation only after the test data has loaded.
 * onCreate builds the window and toolbar and keeps the saved instance state. onInitialize shows a
 * loading overlay and posts an AlcoholTestRequestEvent addressed to BelsaVoSetupFragment. When the
 * NetworkMarkerEvent response arrives, the overlay is hidden. On success, NavigationManager starts
 * on the initial BelsaVo screen using the kept state; on failure, an error dialog is shown. The
 * single menu item posts an EmptyUiEvent, and screens show or hide it with setMenuEnabled.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import belsavo.BelsaVoSetupFragment;
import app.alcohol.BelsaVoScreens;
import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;
import app.event.EmptyUiEvent;
import app.event.KeepAliveResponse;
import app.event.NetworkMarkerEvent;
import app.event.TargetedEvent;
import app.event.UiCountEvent;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import event.AlcoholTestRequestEvent;
import eventbus.EventBus;
import subscription.Subscribe;
import navigation.NavigationManager;

public class BelsaVoActivity extends SlidableActivity {
    private AdvancedToolbar toolbar;
    private MenuItem menuItem;
    /**
     * Kept from onCreate because navigation is only set up later, when the network response
     * arrives.
     */
    private Bundle savedState;


    //region Public Methods

    public static void launch(FragmentActivity originActivity) {
        // The calling activity's exit transition is cleared before the new screen starts.
        if (originActivity instanceof SlidableActivity)
            ((SlidableActivity) originActivity).clearExitTransition();

        BaseMyAllianzActivity.startActivity4(originActivity, BelsaVoActivity.class);
    }

    /**
     * The overlay stays up until onConsumeNetworkGetBelsaVoResponseEvent hides it. The request
     * is targeted at BelsaVoSetupFragment.
     */
    @Override
    public void onInitialize() {
        super.onInitialize();

        showLoading();

        TargetedEvent event = new AlcoholTestRequestEvent();
        event.setClass(BelsaVoSetupFragment.class);
        EventBus.post(event);
    }

    @Override
    public void onBackPressed() {
        // Falls back to the default back behaviour when navigation has no earlier screen to return
        // to.
        if (!NavigationManager.navigateBack(this))
            super.onBackPressed();
    }

    @Override
    public void onEnableWorkflows() {
        // Only workflow 10 is enabled here, and the base implementation is not called.
        enableWorkflow(10);
    }

    @Override
    public void onStartFlags() {
        hasFlag(10);
    }

    //endregion


    //region Events

    @Subscribe
    @Override
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent event) {
        super.onConsumeDoubleTapOnActionBar(event);
    }

    @Subscribe
    public void onConsumeNetworkGetBelsaVoResponseEvent(NetworkMarkerEvent event) {
        // The overlay is hidden whether the request succeeded or not.
        hideLoadingOverlayIfShown();

        if (event.isSuccessful()) {
            // The screens exist only from this point, so navigation calls made before a successful
            // response have no screen stack.
            NavigationManager.init(this, BelsaVoScreens.getInstance(), BelsaVoScreens.initialScreen, savedState);
        } else {
            // The dialog shows a fixed title plus the error message and code carried by the event.
            SDDialogActivity.showErrorDialog(this, getString(R.string.error_retrieving_test), event.getErrorMessage(), event.getErrorCode());
        }
    }

    @Subscribe
    @Override
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Subscribe
    @Override
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {
        super.onConsumeSDDialogFragmentEvent(event);
    }

    @Subscribe
    @Override
    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent event) {
        super.onConsumeUIEmergencyCallEvent(event);
    }

    @Subscribe
    @Override
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Subscribe
    @Override
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent event) {
        super.onConsumeUIShowDialogEvent(event);
    }

    //endregion


    //region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alcohol_test);

        setContainerView(R.id.alcohol_test_content);
        View content = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(content, DeviceUtils.getThemeColor(getApplicationContext()));

        setupToolbar(getString(R.string.title_screen_alcohol_test));
        setWindowInsetsEnabled(false);
        setSlideEnabled(false);
        this.savedState = savedInstanceState;
    }

    //endregion


    //region Options Menu Events

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_alcohol_test, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.context_menu_email:
                // The event has no payload; whichever screen subscribes decides what the email
                // action does.
                EventBus.post(new EmptyUiEvent());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Stored so that setMenuEnabled can toggle the item once the menu exists.
        menuItem = menu.findItem(R.id.context_menu_email);
        return true;
    }

    //endregion


    //region Utilitiy Methods

    public int getDrawableId(String imageName) {
        // Looks up a drawable in this app's package by name and returns 0 when no drawable has
        // that name.
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }

    public void setCenterTitle(String title) {
        // Does nothing before the toolbar has been set up.
        if (toolbar != null) {
            toolbar.setCenterTitleText(title);
            toolbar.requestCenterLayout();
        }
    }

    //endregion


    //region Setup

    public void setupToolbar(@Nullable String title) {
        toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);
        toolbar.setDisplayShowCenterTitleEnabled(true);
        toolbar.setHasNavigationMenu(true);

        int color = ContextCompat.getColor(this, R.color.WHITE);
        int dimen = getResources().getDimensionPixelSize(R.dimen.belsa_vo_dimen);
        toolbar.setCenterTitleTextColor(color);
        toolbar.setCenterTitleTextSize(dimen);
        toolbar.setCenterTitleText(title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.requestCenterLayout();
    }

    /**
     * Both the toolbar flag and the item's visibility are set, so the call also works before the
     * menu has been prepared, when menuItem is still null.
     */
    public void setMenuEnabled(boolean enable) {
        if (toolbar != null) {
            toolbar.setHasOptionsMenu(enable);
            toolbar.requestCenterLayout();
        }

        if (menuItem != null) {
            menuItem.setVisible(enable);
        }
    }

    //endregion


    //region Actions

    private void onNavigationClick(View view) {
        // The toolbar's back arrow follows the same path as the system back action.
        onBackPressed();
    }

    //endregion

}
