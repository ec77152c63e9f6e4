/*
 * Shows the tutorial screens in a slidable activity, with a white centred title on the tutorial
 * bar colour and no content padding. NavigationManager drives the screens, starting from
 * TUTORIAL_LIST in TutorialScreenRegistry. Workflow 1 is enabled and disabled through the
 * activity's workflow hooks, and flagsReady keeps the result of enabling it. Screens can ask
 * isFromSettings whether the launching intent came from settings, and call postTutorialCompleted
 * to broadcast completion.
 */
package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;

import app.base.ui.SlidableActivity;

import events.TutorialFlagEvent;
import app.event.UiCountEvent;

import tutorial.TutorialScreenRegistry;
import navigation.NavigationManager;
import eventbus.EventBus;
import subscription.Subscribe;

public class TutorialActivity extends SlidableActivity
{

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent buttonClickEvent)
    {
        super.onConsumeSDDialogFragmentEvent(buttonClickEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent permissionGrantedEvent)
    {
        super.onConsumeUIPermissionGrantedResponseEvent(permissionGrantedEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent dialogContentEvent)
    {
        super.onConsumeUIShowDialogEvent(dialogContentEvent);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tutorial);
        setContainerView(R.id.tutorial_container_view);
        View rootView = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(rootView, DeviceUtils.getThemeColor(getApplicationContext()));
        setWindowInsetsEnabled(false);
        AdvancedToolbar toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);
        toolbar.setDisplayShowCenterTitleEnabled(true);
        toolbar.setHasOptionsMenu(true);
        toolbar.setCenterTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.title_text_size));
        toolbar.setCenterTitleText(getString(R.string.tutorial_activity_title));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.tutorial_bars));
        setStatusBarColor(ContextCompat.getColor(this, R.color.tutorial_color));
        setContentPadding(false);

        // Passes the saved instance state, null on a first launch, together with the first screen.
        NavigationManager.init(this, TutorialScreenRegistry.getInstance(), TutorialScreenRegistry.TUTORIAL_LIST, bundle);
    }

    @Override
    public void onDisableWorkflows()
    {
        disableWorkflow(1);
    }

    @Override
    public void onEnableWorkflows()
    {
        // flagsReady holds whether enabling workflow 1 succeeded; onDisableWorkflows leaves it
        // unchanged.
        flagsReady = enableWorkflow(1);
    }

    public boolean isFromSettings() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent and a missing extra both count as not coming from settings.
            return intent.getBooleanExtra("IS_FROM_SETTINGS_EXTRA_KEY", false);
        }
        return false;
    }

    public void postTutorialCompleted() {
        // The flag value posted here is always true.
        EventBus.post(new TutorialFlagEvent(true));
    }

}
