/*
 * Hosts the account-deletion flow in a slidable screen whose content is driven by
 * NavigationManager. launch starts it from any FragmentActivity. onCreate sets up the window and
 * toolbar and starts navigation at deleteAccountScreen from DeleteAccountScreenRegistry. Back
 * first walks back through that navigation and ends the flow only when there is no step left to go
 * back to.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;

import app.event.KeepAliveResponse;
import app.event.UiCountEvent;

import app.screens.DeleteAccountScreenRegistry;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;

import subscription.Subscribe;

import navigation.NavigationManager;

public class DeleteAccountActivity extends SlidableActivity
{
    public static void launch(FragmentActivity caller)
    {
        // A slidable caller has its exit transition cleared before the new screen starts.
        if (caller instanceof SlidableActivity)
        {
            ((SlidableActivity) caller).clearExitTransition();
        }
        BaseMyAllianzActivity.startActivity3(caller, DeleteAccountActivity.class, new Bundle(2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        setContainerView(R.id.deleteAccountPanel);

        View root = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(root, DeviceUtils.getThemeColor(this.getApplicationContext()));

        findToolbar(R.id.toolbar, getString(R.string.profile_delete_account), false);
        setNavigationMode(R.id.toolbar, true);
        setContentPadding(false);

        // The registry, deleteAccountScreen as the start screen and savedInstanceState are all
        // handed to NavigationManager for this activity.
        NavigationManager.init(this, DeleteAccountScreenRegistry.getInstance(), DeleteAccountScreenRegistry.deleteAccountScreen, savedInstanceState);
    }

    @Override
    public void onBackPressed()
    {
        // finishFlow runs only when navigateBack returns false.
        if (!NavigationManager.navigateBack(this)) finishFlow();
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent event)
    {
        // These overrides only delegate to the superclass; redeclaring them carries the @Subscribe
        // annotation on this class.
        super.onConsumeDoubleTapOnActionBar(event);
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event)
    {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event)
    {
        super.onConsumeSDDialogFragmentEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event)
    {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent event)
    {
        super.onConsumeUIShowDialogEvent(event);
    }
}
