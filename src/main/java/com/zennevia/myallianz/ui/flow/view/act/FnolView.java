/*
 * Shows the summary of a claim report before it is sent, then the outcome. create records the flow
 * event, turns each configured element into a summary view stacked in successList with 1dp
 * dividers between them, shows summaryText only when no view was added, and stores the success and
 * failure texts. The send and retry buttons post an FnolSavedState event targeted at this class.
 * The FnolSendResponseEvent reply swaps the content for the response panel and fades it in. While
 * attached, the view is on EventBus and overlay 7 is shown.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import java.util.List;

import analytics.Analytics2;
import subscription.Subscribe;
import eventbus.EventBus;
import app.event.BaseEvent;
import app.event.FlagEvent2;
import app.event.FnolSendResponseEvent;
import app.flowmodel.FlowConfig;
import app.nodeview.NodeViewFactory;
import overlay.OverlayTracker;
import app.session2.UserInput;

public class FnolView extends RelativeLayout implements View.OnClickListener {
    private AnalyticsPropertyHolder analyticsHolder;
    private HtmlTextView summaryText;
    private ViewGroup contentContainer;
    private LinearLayout successList;
    private SDFButton sendButton;
    private ViewGroup responseContainer;
    private HtmlTextView responseText;
    private SDFButton retryButton;
    private WorkflowButton workflowButton;
    /**
     * Both texts are set in create from the config and chosen by the outcome of the send reply.
     */
    private String textSuccess;
    private String textFailure;
    private SDFTextView topTextView;

    public FnolView(Context context) {
        this(context, null);
    }

    public FnolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FnolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public static FnolView create(Context context, @Nullable FlowConfig config, WorkflowButton2 startButtonModel,
                                  AnalyticsPropertyHolder tagHolder) {
        Analytics2.getInstance().getTracker().trackFlowEvent(tagHolder);
        FnolView fnolView = new FnolView(context);
        fnolView.analyticsHolder = tagHolder;
        if (config != null) {
            int dividerColor = ContextCompat.getColor(context, R.color.grey_secondary);
            // One dp is converted to pixels and truncated. Example: density 2.0 gives 2px and
            // density 1.5 gives 1px.
            final int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
            // successCount counts only the views actually added, so a divider goes before every
            // view except the first.
            int successCount = 0;
            List<Pair<FlowSessionData, UserInput>> elements = config.getElements();
            if (elements != null && !elements.isEmpty()) {
                for (Pair<FlowSessionData, UserInput> element : elements) {
                    FlowNodeBase node = element.first.getNode();
                    // Elements whose session data has no node are skipped and add nothing.
                    if (node == null) {
                        continue;
                    }
                    FlowSessionData config1 = element.first;
                    View nodeView = NodeViewFactory.createResumeNodeView(context, node.getNodeIdentifier(), config1);
                    // Null or GONE views are skipped. Example: three elements whose middle view is
                    // GONE give view, divider, view, and successCount 2.
                    if (nodeView != null && nodeView.getVisibility() != GONE) {
                        if (successCount > 0) {
                            View divider = new View(context);
                            divider.setBackgroundColor(dividerColor);
                            divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight));
                            fnolView.successList.addView(divider);
                        }
                        fnolView.successList.addView(nodeView);
                        successCount++;
                    }
                }
            }

            // The summary text shows only when no element produced a view; with a null config its
            // visibility stays as the layout sets it.
            fnolView.summaryText.setVisibility(successCount == 0 ? VISIBLE : GONE);
            fnolView.setTextSuccess(config.getSuccessText());
            fnolView.setTextFailure(config.getFailureText());
        }
        // Unlike EmergencyAbroadView, the button is made visible only inside the show methods, so
        // a type other than 0 or 1 keeps its layout visibility.
        if (startButtonModel != null) {
            fnolView.workflowButton.setParentViewClass(FnolView.class);
            fnolView.workflowButton.setAnalyticsPropertyHolder(tagHolder);
            String labelButton = startButtonModel.getLabelButton();
            boolean isHomePage = startButtonModel.isHomepage();
            switch (startButtonModel.getButtonType()) {
                case 0:
                    fnolView.showActionButton(labelButton, true, isHomePage);
                    break;
                case 1:
                    int buttonColor = ContextCompat.getColor(context, R.color.red);
                    fnolView.showEmergencyButton(labelButton, buttonColor,
                            ContextCompat.getDrawable(context, R.drawable.ic_phone_white_24dp), null, false,
                            buttonColor, null);
                    break;
                default:
                    break;
            }
        }
        return fnolView;
    }

    /**
     * The event carries no data beyond its target class.
     */
    private void postSendRequest() {
        FnolSavedState event = new FnolSavedState();
        event.setClass(FnolView.class);
        EventBus.post(event);
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_act_fnol, this, true);
        contentContainer = view.findViewById(R.id.contentContainer);
        successList = view.findViewById(R.id.successList);
        sendButton = view.findViewById(R.id.sendButton);
        responseContainer = view.findViewById(R.id.responseContainer);
        responseText = view.findViewById(R.id.responseText);
        retryButton = view.findViewById(R.id.retryButton);
        workflowButton = view.findViewById(R.id.fnol_workflow_button);
        topTextView = view.findViewById(R.id.topTextView);
        summaryText = view.findViewById(R.id.summaryText);
        sendButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    public void showActionButton(CharSequence text, boolean enabled, boolean goToHome) {
        workflowButton.setVisibility(View.VISIBLE);
        workflowButton.setButtonType(0);
        workflowButton.setText(text);
        workflowButton.setEnabled(enabled);
        workflowButton.setGoToHomepage(goToHome);
        // The parent class is set here as well, so callers that use this method directly, not just
        // create, get it.
        workflowButton.setParentViewClass(FnolView.class);
    }

    public void showEmergencyButton(CharSequence text, @ColorInt int textColor,
                                    @Nullable Drawable emergencyButtonDrawable,
                                    @Nullable CharSequence emergencyNumber, boolean emergencyNumberEnabled,
                                    @ColorInt int emergencyNumberColor, @Nullable Drawable emergencyNumberBackground) {
        workflowButton.setVisibility(View.VISIBLE);
        workflowButton.setButtonType(1);
        workflowButton.setText(text);
        workflowButton.setTextColor(textColor);
        workflowButton.setEmergencyCallDrawable(emergencyButtonDrawable);
        workflowButton.setEmergencyNumber(emergencyNumber);
        workflowButton.setEmergencyNumberVisible(emergencyNumberEnabled);
        workflowButton.setEmergencyNumberTextColor(emergencyNumberColor);
        workflowButton.setEmergencyNumberBackground(emergencyNumberBackground);
        workflowButton.setParentViewClass(FnolView.class);
    }

    public String getNodeId() {
        return "ACT_FNOL";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);

        // Overlay 7 stays shown while the view is attached and is hidden again in
        // onDetachedFromWindow.
        OverlayTracker.show(7);
    }

    @Override
    public void onClick(View v) {
        // Both buttons send the same request, but only the first send is tracked, with the label
        // "invia_segnalazione".
        switch (v.getId()) {
            case R.id.retryButton:
                postSendRequest();
                break;
            case R.id.sendButton:
                Analytics2.getInstance().getTracker().trackEvent(analyticsHolder, "invia_segnalazione");
                postSendRequest();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onConsumeNetworkFNOLSendResponseEvent(FnolSendResponseEvent event) {
        EventBus.post(new FlagEvent2(false));
        // On success the retry button is hidden; on failure it is shown with the failure text.
        setResponseText(event.isSuccess() ? textSuccess : textFailure);
        retryButton.setVisibility(event.isSuccess() ? GONE : VISIBLE);
        try {
            contentContainer.setVisibility(GONE);
            responseContainer.setVisibility(VISIBLE);
            // The response text fades in over the short animation time, and a visible workflow
            // button starts after half of it. Example: 200ms gives a 100ms delay, with the
            // button's own duration left at the animator default.
            final int animationTime = AnimationUtils2.getShortAnimTime();
            responseText.animate()
                    .alpha(1f)
                    .setDuration(animationTime)
                    .setInterpolator(new AccelerateInterpolator());
            if (workflowButton.getVisibility() == VISIBLE) {
                workflowButton.animate()
                        .setStartDelay(animationTime / 2)
                        .alpha(1f)
                        .setInterpolator(new AccelerateInterpolator());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The overlay is hidden before unregistering, mirroring the order in attach.
        OverlayTracker.hide(7);

        EventBus.unregister(this);
    }

    public void setResponseText(String value) {
        // The null checks on the widgets below let these setters run even if a widget was not
        // found in the layout.
        if (responseText != null) {
            responseText.setHtmlText(value);
        }
    }

    public void setSendButtonVisibility(int visibility) {
        if (sendButton != null) {
            sendButton.setVisibility(visibility);
        }
    }

    public void setTextFailure(String textFailure) {
        this.textFailure = textFailure;
    }

    public void setTextSuccess(String textSuccess) {
        this.textSuccess = textSuccess;
    }

    public void setTopTextViewVisibility(int visibility) {
        if (topTextView != null) {
            topTextView.setVisibility(visibility);
        }
    }

    /**
     * Asks the flow screen for the claim sync-error dialog, owned by the class the event names.
     */
    @Event(type = Event.Type.UI)
    public static class OpenEvent extends BaseEvent {
        /**
         * The owner tag is the class name stored in the event.
         */
        public String getOwnerTag() {
            return getClassName();
        }
    }

    /**
     * A UI event with no fields of its own, posted by postSendRequest; its parcel reading and
     * writing are left to BaseEvent.
     */
    @Event(type = Event.Type.UI)
    public static class FnolSavedState extends BaseEvent {
        /**
         * Android needs this creator to rebuild the event from a Parcel, for example when it
         * crosses a process or state boundary.
         */
        public static final Parcelable.Creator<FnolSavedState> CREATOR = new Parcelable.Creator<FnolSavedState>() {
            @Override
            public FnolSavedState createFromParcel(Parcel in) {
                return new FnolSavedState(in);
            }

            @Override
            public FnolSavedState[] newArray(int size) {
                return new FnolSavedState[size];
            }
        };

        public FnolSavedState() {
            // nothing to do
        }

        protected FnolSavedState(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }
}
