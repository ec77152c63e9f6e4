/*
 * Shows the uplift presentation through NavigationManager, starting at the upliftLink screen of
 * PresentationScreenRegistry, after reading the target URL from the launch extras. A selection in
 * OptionsFragment is forwarded as a CountFlagEvent tagged with this class's name. The
 * CounterEvent2 that matches the tag decides whether the URL is opened before the flow is
 * finished. Callers start this activity for a result through start, which stores the URL under the
 * same key that onCreate reads.
 */
package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.UrlLauncher;
import com.zennevia.myallianz.R;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;

import app.event.CounterEvent2;
import app.event.CountFlagEvent;

import app.options.OptionsFragment;
import app.presentation2.PresentationScreenRegistry;
import navigation.NavigationManager;
import eventbus.EventBus;
import subscription.Subscribe;

public class UpliftPresentationActivity extends SlidableActivity
{
    private String url;
    /**
     * The caller's exit transition is cleared only when the caller is a SlidableActivity; this
     * activity is then started for the given request id.
     */
    public static void start(FragmentActivity activity, int requestId, String url)
    {
        if (activity instanceof SlidableActivity)
        {
            ((SlidableActivity) activity).clearExitTransition();
        }

        Bundle extra = new Bundle();
        extra.putString("url",url);
        BaseMyAllianzActivity.startActivityForResult(activity,UpliftPresentationActivity.class,requestId,extra);
    }

    @Override
    public void onDisableWorkflows()
    {
        disableWorkflow(1);
        // Unlike the enable hook, disabling resets flagsReady explicitly.
        flagsReady = false;
    }

    @Override
    public void onEnableWorkflows()
    {
        flagsReady = enableWorkflow(1);
    }

    @Override
    public void onBackPressed() {
        if (!NavigationManager.navigateBack(this)){
            finishFlow();
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if(extras != null) {
            // Without extras, url stays null and openUrl then does nothing.
            url = extras.getString("url");
        }
        setContentView(R.layout.uplift_presentation_pane_fragment_activity);
        setContainerView(R.id.frame_container);
        View rootView = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(rootView, DeviceUtils.getThemeColor(getApplicationContext()));

        NavigationManager.init(this, PresentationScreenRegistry.getInstance(), PresentationScreenRegistry.upliftLink, bundle);
    }

    @Subscribe
    public void onUpliftDialogFragmentEvent(OptionsFragment.SelectionEvent selectionEvent)
    {
        // The selected index and checked state are passed on unchanged.
        int i = selectionEvent.getIndex();
        boolean value = selectionEvent.isChecked();
        CountFlagEvent countFlagEvent = new CountFlagEvent(i, value);
        // The class name tags the request, so only the matching CounterEvent2
        // below is acted on.
        countFlagEvent.setClassName(UpliftPresentationActivity.class.getName());
        EventBus.post(countFlagEvent);
    }

    @Subscribe
    public void onDataSaveDontShowAgainResponseEvent(CounterEvent2 saveDontShowAgainRequest)
    {
        if(saveDontShowAgainRequest.matchesClassName(UpliftPresentationActivity.class.getName()))
        {
            // A count of exactly 1 opens the URL first; any other count skips it. The flow is
            // finished in both cases.
            if (saveDontShowAgainRequest.getCount() == 1){
                openUrl();
            }
            finishFlow();
        }
    }

    public void openUrl() {
        // An empty or null url is skipped silently; the error toast appears only when UrlLauncher
        // reports that opening failed.
        if (!TextUtils.isEmpty(url) && !UrlLauncher.open(this, url)) {
            showError(getString(R.string.toast_advertisement_image_open_error));
        }
    }
}
