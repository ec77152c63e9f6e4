/*
 * Shows a confirmation screen with a title, subtitle, HTML body and agree checkbox, whose content
 * arrives through the event bus. On first load it shows the host activity's loading overlay and
 * posts a fetch request tagged with this class. A matching successful response stores the two data
 * objects, fills and animates the views, and clears the loading flag. After that, a back press
 * posts the checkbox state with the item's identifier instead of leaving. A successful save
 * response sets the flag again and re-issues back, and this time the press is let through.
 */
package app.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AddressData;
import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

import app.base.ui.BaseMyAllianzActivity;
import app.model3.PolicyItem;
import app.ui.BaseAccordionFragment;
import app.event.DecommissioningSaveResponse;
import app.event.DecommissionFetchRequest;
import app.event.FlagLabelEvent;
import app.event.PaymentSelectionEvent;
import app.event.TargetedEvent;

import eventbus.EventBus;
import subscription.Subscribe;

public class DecommissionFragment extends BaseAccordionFragment {

    /**
     * Starts true so a back press before the data arrives is not intercepted; set false only after
     * a successful fetch response and true again after a successful save.
     */
    private boolean loading = true;

    private SDFAppCompatCheckBox agreeCheckBox;
    private SDFTextView titleText;
    private SDFTextView subtitleText;
    private HtmlTextView bodyHtml;

    /**
     * Filled from the fetch response's getPaymentMethod; read for the toolbar title and the unique
     * identifier posted on back press.
     */
    private PolicyItem decommissionInfo;
    /**
     * Filled from the fetch response's getBillingAddress; supplies the subtitle text and the HTML
     * body.
     */
    private AddressData decommissionMessage;


    /**
     * Fades and slides each view up from below, one after another, and waits for each view's first
     * layout so its measured height is known.
     */
    private void animateViewsIn(View... children) {
        if (children == null) return;
        int startDelay = AnimationUtils2.getShortAnimTime();
        for (int i = 0, n = children.length; i < n; i++) {
            View v = children[i];
            // Each view waits one more short interval than the one before, that is (i + 1) times
            // the short time; with a short time of 200 ms the four views start at 200, 400, 600
            // and 800 ms.
            final int delay = startDelay * i + startDelay;
            v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the animation runs on the first layout pass only; left in
                    // place, every later layout would reset alpha and translation and replay it.
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Starts the view its own height plus 300 px below its final place, so it
                    // slides in from fully outside its slot.
                    int offset = v.getMeasuredHeight() + 300;
                    v.setAlpha(0.0f);
                    v.setTranslationY(offset);
                    v.animate().alpha(1.0f)
                            .translationY(0f)
                            .setInterpolator(new DecelerateInterpolator())
                            .setDuration(AnimationUtils2.getMediumAnimTime())
                            .setStartDelay(delay)
                            .start();
                }
            });
        }
    }

    /**
     * Returns null when the fragment is not active, so every caller checks for null before using
     * the activity.
     */
    private BaseMyAllianzActivity getContainerActivity() {
        if (isActive()) {
            return (BaseMyAllianzActivity) getActivity();
        }
        return null;
    }

    private void populateViews() {
        // Text is filled only when the activity is present and both data objects arrived;
        // otherwise the subtitle and body keep their layout state.
        if (getContainerActivity() != null && decommissionInfo != null && decommissionMessage != null) {
            setTitle2(decommissionInfo.getVariant());
            setHostRes(2);
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(decommissionMessage.getText());
            bodyHtml.setVisibility(View.VISIBLE);
            bodyHtml.setHtmlText(decommissionMessage.getHtmlText());
        }
        // The checkbox and title are shown and all four views are animated even when the data
        // check above fails.
        agreeCheckBox.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        animateViewsIn(subtitleText, bodyHtml, agreeCheckBox, titleText);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        BaseMyAllianzActivity activity = getContainerActivity();
        if (activity != null) {
            activity.showLoading();
        }
        TargetedEvent event = new DecommissionFetchRequest();
        // The class tag lets the response handlers below accept only events whose matchesClass
        // names this fragment.
        event.setClass(DecommissionFragment.class);
        EventBus.post(event);
    }

    @Override
    public void onReady() {
        applyFlag(1);
        applyFlag(12);
        applyFlag(10);
        // isActive is set false here and recomputed in onRefresh from the three flags just
        // applied.
        isActive = false;
    }

    @Override
    public void onRefresh() {
        isActive = hasFlag(1) &&
                hasFlag(12) &&
                hasFlag(10);
    }

    @Override
    public boolean isBackPressHandled() {
        // Worked order: data loaded, so loading is false and back posts the flag event and is
        // consumed; the save success sets loading true and calls onBackPressed, which reaches this
        // method again and now returns false.
        if (!loading) {
            boolean isChecked = agreeCheckBox.isChecked();
            String uniqueId = decommissionInfo.getUniqueIdentifier();
            TargetedEvent event = new FlagLabelEvent(isChecked, uniqueId);
            event.setClass(DecommissionFragment.class);
            EventBus.post(event);
            return true;
        } else {
            BaseMyAllianzActivity activity = getContainerActivity();
            if (activity != null) {
                activity.hideLoadingOverlayIfShown();
            }
            return false;
        }
    }

    @Subscribe
    public void onConsumeDataSaveDontShowAgainDecommissioningResponseEvent(DecommissioningSaveResponse event) {
        if (event.matchesClass(DecommissionFragment.class)) {
            BaseMyAllianzActivity activity = getContainerActivity();
            if (activity != null) {
                if (event.isSuccess()) {
                    // Set before onBackPressed so the re-entered isBackPressHandled takes the
                    // pass-through branch instead of posting the flag event again.
                    loading = true;
                    activity.onBackPressed();
                } else {
                    SDDialogActivity.showErrorDialogCancelable(activity,
                            getString(R.string.claims_decommissioning_title),
                            event.getMessage(), event.getCode(), event.isCancelable());
                }
            }
        }
    }

    @Subscribe
    public void onConsumeNetworkRetrieveDecommissionedResponseEvent(PaymentSelectionEvent event) {
        if (event.matchesClass(DecommissionFragment.class)) {
            BaseMyAllianzActivity activity = getContainerActivity();
            if (activity != null) {
                activity.hideLoadingOverlayIfShown();
                if (event.isSuccess()) {
                    decommissionInfo = event.getPaymentMethod();
                    decommissionMessage = event.getBillingAddress();
                    populateViews();
                    // Cleared only after the views are filled, so back presses start being
                    // intercepted once the content is shown.
                    loading = false;
                } else {
                    SDDialogActivity.showErrorDialogCancelable(activity,
                            getString(R.string.claims_decommissioning_title),
                            event.getMessage(), event.getErrorCode(), event.isCancelable());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_decommission, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        agreeCheckBox = view.findViewById(R.id.decommission_check_text);
        titleText = view.findViewById(R.id.decommission_check_title);
        subtitleText = view.findViewById(R.id.decommission_subtitle);
        bodyHtml = view.findViewById(R.id.decommission_body);
    }
}
