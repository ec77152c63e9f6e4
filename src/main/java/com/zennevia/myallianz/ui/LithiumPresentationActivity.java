/*
 * Runs a presentation flow and records a "don't show again" choice. The choice fragment's
 * selection is forwarded as a request tagged with this class name. The matching count response may
 * open the URL received at launch, and it always ends the flow. Back steps through the flow's
 * screens and ends the flow when none is left.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;
import app.choice.ChoiceFragment;
import app.event.CountEvent3;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.UrlLauncher;
import com.zennevia.myallianz.R;
import eventbus.EventBus;
import events.LithiumDontShowAgainRequestEvent;
import lithium.LithiumScreens;
import navigation.NavigationManager;
import subscription.Subscribe;

public class LithiumPresentationActivity extends SlidableActivity {

    /**
     * URL from the launch extras. It is null when none was passed, in which case
     * showUnavailableMessage does nothing.
     */
    private String url;

    public static void launch(
        final FragmentActivity fragmentActivity,
        final int requestCode,
        final boolean dontShowAgain,
        final String url
    ) {
        if (fragmentActivity instanceof SlidableActivity) {
            // This activity will start the new Activity.
            // Remove the exit transition previously shown as the new Activity is shown.
            ((SlidableActivity) fragmentActivity).clearExitTransition();
        }
        final Bundle bundle = new Bundle();
        bundle.putBoolean("policy", dontShowAgain);
        bundle.putString("url", url);
        // Started for result, so the caller matches the outcome by the requestCode it supplied.
        BaseMyAllianzActivity.startActivityForResult(fragmentActivity, LithiumPresentationActivity.class, requestCode, bundle);
    }

    @Override
    public void onDisableWorkflows() {
        // flagsReady is cleared after workflow 1 is disabled; onEnableWorkflows sets it from
        // enableWorkflow's result.
        disableWorkflow(1);
        flagsReady = false;
    }

    @Override
    public void onEnableWorkflows() {
        flagsReady = enableWorkflow(1);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
        }
        setContentView(R.layout.activity_lithium_presentation);
        setContainerView(R.id.fragment_slidable_base_layout);

        //Body view container
        final View bodyView = findViewById(android.R.id.content);

        //setup the window
        setupWindow(this, getWindow());

        //Apply window insets
        applyWindowInsets(bodyView, DeviceUtils.getThemeColor(getApplicationContext()));

        //Navigation
        NavigationManager.init(
            this,
            //The ScreenFlow this LithiumPresentationActivity is managing.
            LithiumScreens.getInstance(),
            //The Id of the ScreenLink to be set if no savedInstanceState hints otherwise.
            LithiumScreens.presentationScreen,
            savedInstanceState
        );
    }

    @Override
    public void onBackPressed() {
        // navigateBack returns false when there is no earlier screen in the flow, and only then is
        // the flow finished.
        if (!NavigationManager.navigateBack(this)) {
            finishFlow();
        }
    }

    @Subscribe
    public void onDataSaveDontShowAgainResponseEvent(final CountEvent3 responseEvent) {
        // Other activities receive responses of the same type; the class-name tag set in
        // onLithiumDialogFragmentEvent selects the ones for this activity.
        if (!responseEvent.matchesClassName(LithiumPresentationActivity.class.getName())) {
            return;
        }
        final int recordsUpdated = responseEvent.getCount();
        // Only a count of exactly 1 opens the URL; a count of 0 or 2 skips it. finishFlow runs for
        // every matching response.
        if (recordsUpdated == 1) {
            showUnavailableMessage();
        }
        finishFlow();
    }

    @Subscribe
    public void onLithiumDialogFragmentEvent(ChoiceFragment.ChoiceSelectedEvent choiceSelectedEvent) {
        final int choice = choiceSelectedEvent.getChoice();
        final boolean isChecked = choiceSelectedEvent.isChecked();

        final LithiumDontShowAgainRequestEvent events = new LithiumDontShowAgainRequestEvent(choice, isChecked);
        // The tag lets onDataSaveDontShowAgainResponseEvent recognise the response to this
        // request.
        events.setClassName(LithiumPresentationActivity.class.getName());

        EventBus.post(events);
    }

    public void showUnavailableMessage() {
        // A null or empty URL does nothing. Otherwise the URL is opened, and the error text
        // appears only when UrlLauncher.open returns false.
        if (!TextUtils.isEmpty(url) && !UrlLauncher.open(this, url)) {
            showError(getString(R.string.flow_message));
        }
    }

}
