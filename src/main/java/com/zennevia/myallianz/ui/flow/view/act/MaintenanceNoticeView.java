/*
 * Shows a flow step that reads a maintenance status, lets the user switch it, and then shows the
 * result with a confirmation-page analytics hit. On attach, the view registers on the EventBus,
 * shows an overlay and a loading flag, and requests the status. A GeofenceStatusEvent aimed at
 * this class fills the button and bottom text, and stores maintenanceActive as the inverse of the
 * event's active flag. The action and secondary buttons post a LoadingStateEvent carrying that
 * flag, and an ActiveNotificationEvent switches from the loading container to the result
 * container. Analytics values live in static fields set by create and shared by every instance.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import analytics.Analytics2;
import app.event.BaseEvent;
import app.event.FlagEvent2;
import events.MaintenanceStatusRequestEvent;
import app.event.GeofenceStatusEvent;
import app.event.NetworkEventFlag;
import app.event.ActiveNotificationEvent;
import app.event.TargetedEvent;
import app.util.Pair2;
import com.baseandroid.events.Event;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.SestoSensoViewPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import eventbus.EventBus;
import overlay.OverlayTracker;
import subscription.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceNoticeView extends LinearLayout implements View.OnClickListener {

    /**
     * These static fields are written only by create when both a button model and analytics data
     * are given. Otherwise they keep the values from an earlier instance, or null.
     */
    private static String analyticsFlowId;
    private static AnalyticsPropertyHolder flowData;
    private static String analyticsProductName, analyticsSubject;
    private HtmlTextView messageText, bottomText;
    private SDFButton actionButton, secondaryButton;
    /**
     * Holds the inverse of the active flag from the last status response, and is only updated by a
     * successful set response. Until the first response arrives it is false.
     */
    private boolean maintenanceActive;
    private ViewGroup loadingContainer, resultContainer;
    private WorkflowButton workflowButton;

    public MaintenanceNoticeView(final Context context) {
        this(context, null);
    }

    public MaintenanceNoticeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaintenanceNoticeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    /**
     * Inflates the view and, only when a button model exists, sets up the workflow button and the
     * shared analytics fields. Without a button model nothing else is configured, and the workflow
     * button keeps the visibility from the layout.
     */
    public static MaintenanceNoticeView create(final Context context, final SestoSensoViewPropertyHolder model,
                                               final WorkflowButton2 workflowButtonModel,
                                               final AnalyticsPropertyHolder analyticsData,
                                               final FlowSessionData sessionData) {
        final MaintenanceNoticeView inflated = new MaintenanceNoticeView(context);
        if (workflowButtonModel != null) {
            // The button's parent class is set to FnolView rather than to this class.
            inflated.workflowButton.setParentViewClass(FnolView.class);
            inflated.workflowButton.setAnalyticsPropertyHolder(analyticsData);
            //analytics
            if (analyticsData != null) {
                // The flow id is derived from the product type through productTypeToKey and later
                // sent as property 18 of the confirmation-page hit.
                analyticsFlowId = TextFormatUtils.productTypeToKey(analyticsData.getProductType());
                flowData = analyticsData;
                analyticsProductName = analyticsData.getProductName();
                analyticsSubject = analyticsData.getSubject();
            }
            final CharSequence buttonText = workflowButtonModel.getLabelButton();
            final boolean enabledWorkflowButton = true;
            final boolean goToHomepage = workflowButtonModel.isHomepage();

            final int buttonType = workflowButtonModel.getButtonType();
            switch (buttonType) {
                case 0:
                    inflated.setPrimaryButton(buttonText, enabledWorkflowButton, goToHomepage);
                    break;
                case 1:
                    @ColorInt final int buttonTextColor = ContextCompat.getColor(context, R.color.colorWhite);
                    final Drawable drawableEmergencyCall = ContextCompat.getDrawable(context, R.drawable.ic_emergency);
                    final Drawable emergencyNumberBackground = null;
                    final boolean emergencyNumberVisible = false;
                    final int emergencyNumberTextColor = buttonTextColor;
                    final String emergencyNumber = null;
                    inflated.setEmergencyButton(buttonText, buttonTextColor, drawableEmergencyCall,
                            emergencyNumber,
                            emergencyNumberVisible, emergencyNumberTextColor, emergencyNumberBackground);
                    break;
            }
        }
        return inflated;
    }

    /**
     * Wraps the current maintenanceActive flag in an event aimed at this class. For example, if
     * the last response had active false, the event carries true.
     */
    private void postStatusEvent() {
        final TargetedEvent eventToPost = new LoadingStateEvent(maintenanceActive);
        eventToPost.setClass(MaintenanceNoticeView.class);
        EventBus.post(eventToPost);
    }

    /**
     * Sends a screen view for the confirmation page as numbered properties. Property 1 is the
     * subject of flowData, 2 is the step id, 3 is "2", 5 is analyticsSubject, the step id and "2"
     * combined by joinWithDash, 6 is the localized state, 10 is the product name and 18 is the
     * flow id. Each value may be null if create never stored analytics data.
     */
    private void trackConfirmationPage(final boolean active) {
        final String stepNumber = String.valueOf(2);
        final String product = flowData != null ? flowData.getSubject() : null;
        final String idStep = "pagina_conferma";
        // active true gives the active-state string and false gives the deactivated one.
        final String status = active ? getContext().getString(R.string.analytics_state_active) :
                getContext().getString(R.string.analytics_state_deactivated);
        final List<Pair2<Integer, String>> properties = new ArrayList<>();
        properties.add(Pair2.of(1, product));
        properties.add(Pair2.of(2, idStep));
        properties.add(Pair2.of(3, stepNumber));
        properties.add(Pair2.of(5, TextFormatUtils.joinWithDash(analyticsSubject, idStep, stepNumber)));
        properties.add(Pair2.of(6, status));
        properties.add(Pair2.of(10, analyticsProductName));
        properties.add(Pair2.of(18, analyticsFlowId));
        Analytics2.getInstance().getTracker().trackScreenView(idStep, properties, null);
    }

    /**
     * Only the action, secondary and workflow buttons get this view as their click listener. The
     * containers and texts must exist in the layout, because the response handlers use them
     * without null checks.
     */
    protected void initViews(final Context context, final AttributeSet attrs, final int defStyle) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.view_maintenance_notice, this, true);
        loadingContainer = rootView.findViewById(R.id.loadingContainer);
        resultContainer = rootView.findViewById(R.id.resultContainer);
        messageText = rootView.findViewById(R.id.messageText);
        actionButton = rootView.findViewById(R.id.actionButton);
        actionButton.setOnClickListener(this);
        secondaryButton = rootView.findViewById(R.id.secondaryButton);
        bottomText = rootView.findViewById(R.id.bottomText);
        workflowButton = rootView.findViewById(R.id.workflowButton);
        secondaryButton.setOnClickListener(this);
        // onClick has no case for the workflow button's id, so a click routed here for it posts
        // nothing.
        workflowButton.setOnClickListener(this);
    }

    /**
     * Unlike the similar setters in the other step views, both button setters here also make the
     * button visible, because create never does so itself.
     */
    public void setPrimaryButton(final CharSequence text, final boolean enable, final boolean goToHomepage) {
        workflowButton.setVisibility(VISIBLE);
        workflowButton.setButtonType(0);
        workflowButton.setText(text);
        workflowButton.setEnabled(enable);
        workflowButton.setGoToHomepage(goToHomepage);
    }

    public void setEmergencyButton(final CharSequence text,
                                   @ColorInt final int buttonTextColor, final Drawable drawableEmergencyCall,
                                   final CharSequence emergencyNumber,
                                   final boolean emergencyNumberVisible, final int emergencyNumberTextColor,
                                   final Drawable emergencyNumberBackground) {
        workflowButton.setVisibility(VISIBLE);
        workflowButton.setButtonType(1);
        workflowButton.setText(text);
        workflowButton.setTextColor(buttonTextColor);
        workflowButton.setEmergencyCallDrawable(drawableEmergencyCall);
        workflowButton.setEmergencyNumber(emergencyNumber);
        workflowButton.setEmergencyNumberVisible(emergencyNumberVisible);
        workflowButton.setEmergencyNumberTextColor(emergencyNumberTextColor);
        workflowButton.setEmergencyNumberBackground(emergencyNumberBackground);
    }

    public String getNodeId() {
        return "ACT_DISABILITAZIONE_TEMPORANEA_NOTIFICA_FURTO";
    }

    /**
     * Registration comes before the status request is posted, so this view is already subscribed
     * when the status response arrives.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
        // Overlay id 10 is shown here and hidden with the same id on detach, so each attach must
        // be paired with a detach.
        OverlayTracker.show(10);
        // Raises the loading flag, which each response handler lowers again by posting
        // FlagEvent2(false).
        EventBus.post(new FlagEvent2(true));
        final MaintenanceStatusRequestEvent eventToPost = new MaintenanceStatusRequestEvent();
        eventToPost.setClass(MaintenanceNoticeView.class);
        EventBus.post(eventToPost);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
        OverlayTracker.hide(10);
    }

    @Override
    public void onClick(final View view) {
        // The action and secondary buttons do the same thing, and both post the current state
        // rather than a fixed value.
        switch (view.getId()) {
            case R.id.actionButton:
            case R.id.secondaryButton:
                postStatusEvent();
                break;
        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentEvent(final AlertDialogFragment.ButtonClickEvent event) {
        if (event.matchesClass(MaintenanceNoticeView.class)) {
            switch (event.getButtonType()) {
                // Only button code 2 aimed at this class reacts. It raises the loading flag again
                // and posts the opposite of maintenanceActive, so with maintenanceActive true the
                // posted flag is false.
                case 2:
                    EventBus.post(new FlagEvent2(true));
                    EventBus.post(new NetworkEventFlag(!maintenanceActive));
                    break;
            }
        }
    }

    @Subscribe
    public void onConsumeUIRetrieveGetMaintenanceStatusResponseEvent(final GeofenceStatusEvent eventReceived) {
        // Status responses aimed at other classes are ignored, but the loading flag raised on
        // attach is only lowered for matching events.
        if (eventReceived.matchesClass(MaintenanceNoticeView.class)) {
            EventBus.post(new FlagEvent2(false));
            // The stored flag is the inverse of the event's active value, and the button label and
            // text branch both follow it.
            maintenanceActive = !eventReceived.isActive();
            actionButton.setText(getContext().getString(maintenanceActive ?
                    R.string.maintenance_deactivate_action : R.string.maintenance_activate_action));
            if (maintenanceActive) {
                setText(getContext().getString(R.string.maintenance_deactivated_description));
            } else {
                // The formatted date pair is passed to the string resource as element 1 first and
                // element 0 second.
                final String[] datePair = DateUtils2.formatDateStringsLong(eventReceived.getCode());
                setText(getContext().getString(R.string.maintenance_activated_description, datePair[1], datePair[0]));
            }
        }
    }

    /**
     * This handler reacts to every ActiveNotificationEvent whatever its target class, and always
     * replaces the loading container with the result container.
     */
    @Subscribe
    public void onConsumeUIRetrieveSetMaintenanceStatusResponseEvent(
            final ActiveNotificationEvent eventReceived) {
        EventBus.post(new FlagEvent2(false));
        // The secondary button stays visible only after a failure, so the user can post the
        // request again from the result screen.
        secondaryButton.setVisibility(eventReceived.isSuccess() ? GONE : VISIBLE);
        loadingContainer.setVisibility(GONE);
        resultContainer.setVisibility(VISIBLE);
        // On failure, maintenanceActive keeps its earlier value and the server message is shown
        // instead of a formatted result.
        if (eventReceived.isSuccess()) {
            maintenanceActive = !eventReceived.isActive();
            final String[] datePair;
            if (maintenanceActive) {
                datePair = null;
                messageText.setText(getContext().getString(R.string.maintenance_reactivation_result));
            } else {
                datePair = DateUtils2.formatDateStringsLong(eventReceived.getCode());
                messageText.setText(getContext().getString(
                        R.string.maintenance_deactivation_result, datePair[1], datePair[0]));
            }
        } else {
            messageText.setText(eventReceived.getMessage());
        }
        // Tracking runs after the state update, so a successful response reports the new state and
        // a failed one reports the unchanged one.
        trackConfirmationPage(maintenanceActive);
        // The message fades to full opacity over the short animation time. The workflow button
        // starts its own fade half that time later, and only if it is visible.
        final int duration = AnimationUtils2.getShortAnimTime();
        messageText.animate()
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(new AccelerateInterpolator());
        if (workflowButton.getVisibility() == View.VISIBLE) {
            workflowButton.animate()
                    .setStartDelay(duration / 2)
                    .alpha(1f)
                    .setInterpolator(new AccelerateInterpolator());
        }
    }

    /**
     * A null text becomes the string "null" through String.valueOf, because this setter never
     * hides the view.
     */
    public void setText(final CharSequence text) {
        bottomText.setText(String.valueOf(text));
    }

    @Event(type = Event.Type.UI)
    public static class LoadingStateEvent extends BaseEvent {

        public static final Parcelable.Creator<LoadingStateEvent> CREATOR
                = new Parcelable.Creator<LoadingStateEvent>() {
            @Override
            public LoadingStateEvent createFromParcel(final Parcel in) {
                return new LoadingStateEvent(in);
            }

            @Override
            public LoadingStateEvent[] newArray(final int size) {
                return new LoadingStateEvent[size];
            }
        };
        private boolean active;

        public LoadingStateEvent(final boolean active) {
            this.active = active;
        }

        /**
         * Must read in the same order writeToParcel writes, so the superclass fields come first
         * and then one byte for the flag.
         */
        protected LoadingStateEvent(final Parcel in) {
            super(in);
            this.active = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isActive() {
            return active;
        }

        @Override
        public void writeToParcel(final Parcel destination, final int flags) {
            super.writeToParcel(destination, flags);
            // The flag is stored as one byte, 1 for true and 0 for false, and the reading
            // constructor treats any non-zero byte as true.
            destination.writeByte(this.active ? (byte) 1 : 0);
        }
    }

}
