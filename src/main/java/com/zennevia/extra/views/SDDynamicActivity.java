/*
 * Shows one dynamic content step in a fragment container, picking the fragment from step data that
 * arrives over the event bus, and posts the user's answers back onto the bus as tagged events.
 * onCreate reads the view id and two flags from the launch extras, and onInitialize announces this
 * class on the bus. A ComponentEvent addressed to this class then triggers a tagged request that
 * carries the view id. The ConfigEvent reply either shows an HTML dialog, a web view or a
 * notification dialog, or, when it holds no step, closes with RESULT_OK. Close and button events
 * from those fragments are turned into action codes and posted back under the tag of the content
 * type that produced them.
 */
package com.zennevia.extra.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.AutoTransition;

import app.base.ui.BaseMyAllianzActivity;
import app.databinding.FrameOverlayBase;
import app.model2.FlowStep;
import app.ui.BaseAccordionFragment;
import app.ui.fragment.AnimatedDialogFragment;
import app.ui.fragment.WebViewFragment;

import com.zennevia.myallianz.R;
import com.zennevia.extra.utils.AnimationUtils2;

import eventbus.EventBus;

import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.ConfigEvent;
import app.event.DataPneSyncUserResponseEvent;
import app.event.NetworkFlagEvent;
import app.event.KeepAliveResponse;
import app.event.TargetedEvent;
import app.event.TaggedEvent;

import subscription.Subscribe;

public class SDDynamicActivity extends BaseMyAllianzActivity implements View.OnTouchListener {
    private FrameOverlayBase binding;
    private String viewId;
    private boolean pendingFlag = false;
    private boolean forceHideCheckbox = false;
    private boolean fromMenu = false;

    /**
     * Writes the view id and both flags under the same keys onCreate reads back; a launch without
     * these extras leaves viewId null and both flags false.
     */
    public static void launch(FragmentActivity activity, String viewId, boolean forceHideCheckbox, boolean fromMenu) {
        Bundle parameters = new Bundle(2);
        parameters.putString("DYNAMIC_VIEW_ID", viewId);
        parameters.putBoolean("FORCE_HIDE_CHECKBOX", forceHideCheckbox);
        parameters.putBoolean("FROM_MENU", fromMenu);
        startActivity3(activity, SDDynamicActivity.class, parameters);
    }

    /**
     * Starts with no extras, so viewId stays null and the later request is posted as an untagged
     * TaggedEvent.
     */
    public static void launchForResult(FragmentActivity activity, int requestCode) {
        startActivityForResult(activity, SDDynamicActivity.class, requestCode);
    }

    /**
     * Registers workflows 1, 17 and 11 and resets flagsReady; onStartFlags sets it to true only
     * once all three flags are present.
     */
    @Override
    public void onEnableWorkflows() {
        enableWorkflow(1);
        enableWorkflow(17);
        enableWorkflow(11);

        this.flagsReady = false;
    }

    @Override
    public void onInitialize() {
        super.onInitialize();

        // Announces this activity class on the bus; replies addressed to this class drive
        // onConsumeDataAppDataResponseEvent.
        TargetedEvent event = new ClassEvent2();
        event.setClass(SDDynamicActivity.class);
        EventBus.post(event);
    }

    @Override
    public void onStartFlags() {
        this.flagsReady = hasFlag(1) &&
                hasFlag(17) &&
                hasFlag(11);
    }

    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent event) {
        // Events addressed to any other class are ignored.
        if (event.isFor(SDDynamicActivity.class)) {
            // A null or empty viewId falls back to the no-argument TaggedEvent.
            if (!TextUtils.isEmpty(viewId)) {
                EventBus.post(new TaggedEvent(viewId));
            } else {
                EventBus.post(new TaggedEvent());
            }
        }
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {
        // Only delegates to the base class; the annotation here makes this class a subscriber as
        // well.
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Subscribe
    public void onConsumeDataUpdateDynamicViewResponseEvent(ConfigEvent event) {
        // A null step means there is nothing left to show, so the activity returns RESULT_OK and
        // finishes; back navigation is disabled, so this is the exit this class provides.
        FlowStep step = event.getConfig();
        if (step != null) {
            handleContent(step);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Subscribe
    public void onConsumeDataPneSyncUserResponseEvent(DataPneSyncUserResponseEvent event) {
        // Posts the same "notification"-tagged event that a non-2 button in the notification
        // dialog sends.
        if (event.isFor(SDDynamicActivity.class)) {
            TaggedEvent taggedEvent = new TaggedEvent();
            taggedEvent.setTag("notification");
            EventBus.post(taggedEvent);
        }
    }

    private void handleContent(FlowStep step) {
        // The step's icon URL field is read as the content type; null becomes "", which matches no
        // case, so no fragment is shown.
        String contentType = step.getIconUrl();

        BaseAccordionFragment f = null;
        switch (contentType == null ? "" : contentType) {
            case "text/html":
                // The accept message is passed only for a step that is selected and not required;
                // otherwise it is null.
                String acceptMessage = step.isSelected() && ! step.isRequired() ? getString(R.string.sd_dynamic_accept_message) : null;
                f = AnimatedDialogFragment.newInstance(step.getType(),
                        step.getDescription(),
                        acceptMessage,
                        null, 0, 0,
                        null,
                        false);
                break;
            case "URI":
                String urlF = step.getDescription();
                if (TextUtils.isEmpty(urlF)) urlF = "";
                // Appends the menu marker with "&" when a query already exists and "?" otherwise,
                // e.g. "page?a=1" becomes "page?a=1&aznow_menu=true" and an empty URL becomes
                // "?aznow_menu=true".
                if (fromMenu) urlF = urlF + ((urlF.contains("?")) ? "&aznow_menu=true" : "?aznow_menu=true");
                f = WebViewFragment.newInstance(step.getType(),
                        urlF,
                        !forceHideCheckbox && step.isSelected(),
                        step.isRequired(),
                        step.isVisible()
                );
                break;
            case "notification":
                f = SDDialogFragment.newInstance(
                        getString(R.string.sd_dynamic_notification_2),
                        step.getName(),
                        getString(R.string.sd_dynamic_notification_3),
                        getString(R.string.sd_dynamic_notification),
                        0, 0,
                        SDDynamicActivity.class.getName(),
                        false);
                break;
        }

        if (f != null) {
            showFragment(f);
        }
    }

    public void showFragment(BaseAccordionFragment fragment) {
        if (fragment != null) {
            // The transition starts before the replace so the container's layout change animates
            // over the medium duration with a decelerating curve.
            FrameLayout frLayout = findViewById(R.id.fragmentContainer);
            Transition myTransition = new AutoTransition();
            myTransition.setDuration(AnimationUtils2.getMediumAnimTime()).setInterpolator(new DecelerateInterpolator());
            TransitionManager.beginDelayedTransition(frLayout, myTransition);
            // Replace, not add, so each new step swaps out the previous fragment under the
            // DYNAMIC_FRAGMENT tag.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, fragment, "DYNAMIC_FRAGMENT")
                    .commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dynamic);

        findToolbar(R.id.sd_dynamic_toolbar_title);

        // Extras are read only when present; otherwise the fields keep their null and false
        // defaults.
        if (getIntent().getExtras() != null) {
            viewId = getIntent().getStringExtra("DYNAMIC_VIEW_ID");
            forceHideCheckbox = getIntent().getBooleanExtra("FORCE_HIDE_CHECKBOX", false);
            fromMenu = getIntent().getBooleanExtra("FROM_MENU", false);
        }

        // Both views share one listener; see onTouch for which touches are consumed.
        binding.contentLayout.setOnTouchListener(this);
        binding.overlay.setOnTouchListener(this);
    }

    @Subscribe
    public void onConsumeSDDynamicWebViewFragmentEvent(WebViewFragment.WebViewCloseEvent event) {
        int actionType = event.getResultCode();

        // Result codes 1 and 2 pass through unchanged, and any other code becomes 0, e.g. 5 is
        // posted as 0.
        if (actionType == 1) {
            actionType = 1;
        } else if (actionType == 2) {
            actionType = 2;
        } else {
            actionType = 0;
        }

        boolean checkboxState = event.isChecked();
        TaggedEvent taggedEvent = new TaggedEvent(actionType, checkboxState);
        // The "URI" tag matches the content type that opened the web view.
        taggedEvent.setTag("URI");
        EventBus.post(taggedEvent);
    }


    @Subscribe
    public void onSDDynamicPopupFragmentEvent(AnimatedDialogFragment.ActionEvent event) {
        int actionType = event.getActionType();

        // action types 1 to 3 are all reported as 1; only type 2 sets the checkbox state
        boolean checkboxState = false;
        if (actionType == 1) {
            actionType = 1;
        } else if (actionType == 2) {
            actionType = 1;
            checkboxState = true;
        } else if (actionType == 3) {
            actionType = 1;
        } else {
            actionType = 0;
        }

        TaggedEvent taggedEvent = new TaggedEvent(actionType, checkboxState);
        // The "text/html" tag matches the content type that opened the dialog.
        taggedEvent.setTag("text/html");
        EventBus.post(taggedEvent);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(SDDialogFragment.ButtonClickEvent event) {
        if (event.isOwnedBy(SDDynamicActivity.class)) {
            // Button type 2 enables the network flag for this class; every other button posts a
            // "notification"-tagged event.
            if (event.getButtonType() == 2) {
                NetworkFlagEvent f = new NetworkFlagEvent();
                f.setClass(SDDynamicActivity.class);
                f.setEnabled(true);
                EventBus.post(f);
            } else {
                TaggedEvent taggedEvent = new TaggedEvent();
                taggedEvent.setTag("notification");
                EventBus.post(taggedEvent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch is consumed only when the touched view's id is fragmentContainer; for any other
        // id it passes on.
        return (v.getId() == R.id.fragmentContainer);
    }
}
