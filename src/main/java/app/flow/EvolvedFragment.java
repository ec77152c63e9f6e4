/*
 * Drives a fragment with a checkbox and message texts. On first load it shows the loading
 * indicator and posts a retrieve request tagged with this class. The matching DetailPairEvent
 * stores the PolicyItem and Contract, reveals the texts with a staggered animation and clears
 * notLoaded. Once loaded, a back press is consumed and posts a FlagTextEvent; the
 * EvolvingSaveResponse then sets notLoaded and calls onBackPressed again, which now passes
 * through. onRefresh checks the flags 1, 12 and 10 applied in onReady to set isActive.
 */
package app.flow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import app.base.ui.BaseMyAllianzActivity;
import app.event.DetailPairEvent;
import app.event.EvolvingSaveResponse;
import app.event.FlagTextEvent;
import app.event.NetworkRetrieveEvolvedRequestEvent;
import app.event.TargetedEvent;
import app.model3.PolicyItem;
import app.ui.BaseAccordionFragment;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Contract;
import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

import eventbus.EventBus;
import subscription.Subscribe;
import com.zennevia.myallianz.R;

public class EvolvedFragment extends BaseAccordionFragment {

    private SDFAppCompatCheckBox checkBox;
    private SDFTextView titleText;
    private SDFTextView messageText;
    private HtmlTextView htmlText;
    private PolicyItem response;
    private Contract evolvedInfo;
    /**
     * While true, isBackPressHandled lets the host handle back; it turns false only after a
     * successful retrieve and returns to true after a completed save.
     */
    private boolean notLoaded = true;


    /**
     * Each view waits for its first layout, then starts transparent and pushed down by 300 px plus
     * its own height before easing back; delays grow with position, so if the short animation time
     * is 100 the fourth view waits 400.
     */
    private void animateIn(View... views) {
        if(views != null) {
            int startDelay = AnimationUtils2.getShortAnimTime();

            for(int i = 0, length  = views.length; i < length; i++) {
                final View view = views[i];
                final int delay = startDelay * (i + 1);
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener at once keeps later layout passes from restarting
                        // the animation.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int translationY = 300 + view.getMeasuredHeight();
                        view.setAlpha(0.0f);
                        view.setTranslationY(translationY);
                        view.animate().alpha(1.0f).translationY(0.0f).setInterpolator(new DecelerateInterpolator()).setDuration(AnimationUtils2.getMediumAnimTime()).setStartDelay(delay).start();
                    }
                });
            }
        }
    }

    /**
     * Null while inactive, so every caller checks the result before touching the activity.
     */
    private BaseMyAllianzActivity getHostActivity() {
        return isActive() ? (BaseMyAllianzActivity)getActivity() : null;
    }

    /**
     * The texts are filled only with an active host and both response parts present; the checkbox
     * and title are made visible and all four views animated in every case.
     */
    private void populateViews()
    {
        BaseMyAllianzActivity activity = getHostActivity();
        if(activity != null) {
            if(response != null && evolvedInfo != null) {
                setTitle2(response.getVariant());
                setHostRes(2);

                messageText.setVisibility(View.VISIBLE);
                messageText.setText(evolvedInfo.getMessage());

                htmlText.setVisibility(View.VISIBLE);
                htmlText.setHtmlText(evolvedInfo.getHtmlMessage());
            }
        }

        checkBox.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);

        animateIn(messageText, htmlText, checkBox, titleText);
    }

    /**
     * Tagging the request with this class lets the handlers below, which test matchesClass, pick
     * out its reply.
     */
    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        BaseMyAllianzActivity activity = getHostActivity();
        if(activity != null) {
            activity.showLoading();
        }

        TargetedEvent targetedEvent = new NetworkRetrieveEvolvedRequestEvent();
        targetedEvent.setClass(EvolvedFragment.class);
        EventBus.post(targetedEvent);
    }

    /**
     * Applies the same three flags that onRefresh requires before isActive can become true again.
     */
    @Override
    public void onReady() {
        applyFlag(1);
        applyFlag(12);
        applyFlag(10);
        isActive = false;
    }

    /**
     * Once loaded, back is consumed and the checkbox state is posted with the policy's unique
     * identifier, and the save reply performs the real navigation. Before that, any overlay is
     * hidden and the host handles back.
     */
    @Override
    public boolean isBackPressHandled() {
        if (!notLoaded) {
            boolean checked = checkBox.isChecked();
            String uniqueIdentifier = response.getUniqueIdentifier();
            TargetedEvent fetchEvent = new FlagTextEvent(checked, uniqueIdentifier);
            fetchEvent.setClass(EvolvedFragment.class);
            EventBus.post(fetchEvent);
            return true;
        }
        else {
            BaseMyAllianzActivity activity = getHostActivity();
            if(activity != null) {
                activity.hideLoadingOverlayIfShown();
            }
            return false;
        }
    }

    /**
     * True only when all three flags from onReady are set; any missing flag makes it false.
     */
    @Override
    public void onRefresh() {
        isActive = hasFlag(1) && hasFlag(12) && hasFlag(10);
    }

    /**
     * notLoaded is reset before onBackPressed so the nested isBackPressHandled returns false
     * instead of posting another save.
     */
    @Subscribe
    public void onConsumeDataSaveDontShowAgainEvolvingResponseEvent(EvolvingSaveResponse event) {
        if(event.matchesClass(EvolvedFragment.class)) {
            BaseMyAllianzActivity activity = getHostActivity();
            if (activity != null) {
                if (event.isComplete()) {
                    notLoaded = true;
                    activity.onBackPressed();
                } else {
                    SDDialogActivity.showErrorDialogCancelable(activity, getString(R.string.generic_error_title), event.getMessage(), event.getIconRes(), event.isCancelable());
                }
            }
        }
    }

    /**
     * The overlay is hidden for both outcomes; notLoaded clears only after a successful
     * populateViews.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveEvolvedResponseEvent(DetailPairEvent event) {
        if(event.matchesClass(EvolvedFragment.class)) {
            BaseMyAllianzActivity activity = getHostActivity();
            if (activity != null) {
                activity.hideLoadingOverlayIfShown();
                if (event.isComplete()) {
                    response = event.getDetail();
                    evolvedInfo = event.getSummary();
                    populateViews();
                    notLoaded = false;
                } else {
                    SDDialogActivity.showErrorDialogCancelable(activity, getString(R.string.generic_error_title), event.getMessage(), event.getIconRes(), event.isCancelable());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_evolved, viewGroup, false);
    }

    /**
     * populateViews and isBackPressHandled use these views, so they depend on this lookup having
     * run.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        checkBox = view.findViewById(R.id.check_box);
        titleText = view.findViewById(R.id.evolved_info_title_text_item);
        messageText = view.findViewById(R.id.message_text);
        htmlText = view.findViewById(R.id.html_text);
    }
}
