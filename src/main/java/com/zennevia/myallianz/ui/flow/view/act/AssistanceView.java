/*
 * Shows the result of an assistance request in a LinearLayout and exchanges the request and reply
 * over the EventBus. create tracks the flow event, loads the event name, location, phone number
 * and the two result texts from an AssistanceViewCopy, and configures or hides the one action
 * button. While attached, the view posts an AssistanceRequestEvent tagged with its class. A
 * matching AssistanceOpenEvent makes it post FlagEvent2(true) and an AssistanceLocationEvent. An
 * AssistanceEvent ends the request: it posts FlagEvent2(false), shows the chosen text, tracks the
 * confirmation page and fades the message and button in.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import analytics.Analytics2;

import app.event.FlagEvent2;
import app.util.Pair2;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.AssistanceViewCopy;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import eventbus.EventBus;
import subscription.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.format.HtmlFormatter;

import app.workflow.AssistanceLocationEvent;
import app.uievent.AssistanceRequestEvent;
import assistance.AssistanceEvent;
import app.uievent.AssistanceOpenEvent;

public class AssistanceView extends LinearLayout {

    /**
     * Bound in initView from the inflated layout. Every other method assumes they are non-null.
     */
    HtmlTextView messageView;
    WorkflowButton actionButton;

    /**
     * successText may hold the #telefonoUtente# token, which is handled with userPhoneNumber when
     * the success text is shown. failureText is displayed unchanged.
     */
    private String successText;
    private String failureText;
    private String eventoAga;
    /**
     * These are only copied into the AssistanceLocationEvent. They remain 0.0 if create receives a
     * null model.
     */
    private double userLatitude;
    private double userLongitude;
    /**
     * The open handler replaces an empty value with the label_my_position string and keeps it for
     * later events.
     */
    private String userAddress;
    private String userPhoneNumber;

    /**
     * Can be null. trackConfirmationPage skips tracking in that case, while trackFlowEvent, the
     * button and trackFlowDetail receive it without a check.
     */
    private AnalyticsPropertyHolder analyticsData;

    public AssistanceView(Context context) {
        this(context, null);
    }

    public AssistanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so inflation and view binding happen however the view is
     * instantiated.
     */
    public AssistanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * The flow event is tracked before construction. A null assistanceViewCopy leaves the texts
     * and address null and the coordinates at 0.0.
     */
    public static AssistanceView create(Context context, AssistanceViewCopy assistanceViewCopy, WorkflowButton2 workflowButton, AnalyticsPropertyHolder analyticsData) {
        Analytics2.getInstance().getTracker().trackFlowEvent(analyticsData);
        AssistanceView view = new AssistanceView(context);

        view.analyticsData = analyticsData;
        if (assistanceViewCopy != null) {
            view.setEventoAga(assistanceViewCopy.getEventName());
            view.setUserLocationLatitude(assistanceViewCopy.getLatitude());
            view.setUserLocationLongitude(assistanceViewCopy.getLongitude());
            view.setUserLocationAddress(assistanceViewCopy.getAddress());
            view.setUserPhoneNumber(assistanceViewCopy.getPhoneNumber());
            view.setTextSuccess(assistanceViewCopy.getTextOk());
            view.setTextFailure(assistanceViewCopy.getTextKo());
        }

        if (workflowButton != null) {
            view.actionButton.setParentViewClass(AssistanceView.class);
            view.actionButton.setAnalyticsPropertyHolder(analyticsData);
            view.actionButton.setVisibility(View.VISIBLE);
            final String textButton = workflowButton.getLabelButton();
            final boolean goToHome = workflowButton.isHomepage();
            final int type = workflowButton.getButtonType();
            // Type 1 applies the emergency style with a single red colour for the text and the
            // hidden number. Type 0 shows an enabled text button that follows isHomepage. Other
            // types leave the button visible with only its parent class and analytics holder set.
            switch (type) {
                case 1:
                    final int color = ContextCompat.getColor(context, R.color.sdfactory_color_nicknamemeter_red);
                    view.showEmergencyButton(textButton, color, ContextCompat.getDrawable(context, R.drawable.ic_ico_assistenza), null, false, color, null);
                    break;
                case 0:
                    view.showTextButton(textButton, true, goToHome);
                    break;
            }
        } else {
            view.actionButton.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Runs only when analyticsData is present and its page id is non-empty. It sends a
     * pagina_conferma screen view whose dimension 6 is richiesta_inviata for a true result and
     * richiesta_non_inviata for a false one.
     */
    private void trackConfirmationPage(boolean result) {
        if (analyticsData != null && !TextUtils.isEmpty(analyticsData.getPageId())) {
            String param_122 = analyticsData.getPageName();
            String param_155 = String.valueOf(analyticsData.getStepNumber());
            String param_303 = analyticsData.getPageCategory();
            String subProduct = TextFormatUtils.productTypeToKey(analyticsData.getProductType());

            List<Pair2<Integer, String>> params = new ArrayList<>();
            params.add(Pair2.of(1, param_122));
            params.add(Pair2.of(2, "pagina_conferma"));
            params.add(Pair2.of(3, param_155));
            // Dimension 5 is TextFormatUtils.joinWithDash over the page name, pagina_conferma and
            // the step text. Dimension 3 holds the step alone, for example "3" for step 3.
            params.add(Pair2.of(5, TextFormatUtils.joinWithDash(param_122, "pagina_conferma", param_155)));
            params.add(Pair2.of(6, result ? "richiesta_inviata" : "richiesta_non_inviata"));
            params.add(Pair2.of(10, param_303));
            params.add(Pair2.of(18, subProduct));
            Analytics2.getInstance().getTracker().trackScreenViewWithDimensions("pagina_conferma", params);
        }
    }

    private void setEventoAga(String eventoAga) {
        this.eventoAga = eventoAga;
    }

    private void setTextFailure(String textFailure) {
        this.failureText = textFailure;
    }

    private void setTextSuccess(String textSuccess) {
        this.successText = textSuccess;
    }

    private void setUserLocationAddress(String userLocationAddress) {
        this.userAddress = userLocationAddress;
    }

    private void setUserLocationLatitude(double userLocationLatitude) {
        this.userLatitude = userLocationLatitude;
    }

    private void setUserLocationLongitude(double userLocationLongitude) {
        this.userLongitude = userLocationLongitude;
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaching the inflated layout to this view makes text and action_button findable among
        // its children.
        LayoutInflater.from(context).inflate(R.layout.view_assistance_email, this, true);
        messageView = (HtmlTextView) findViewById(R.id.text);
        actionButton = (WorkflowButton) findViewById(R.id.action_button);
    }

    /**
     * A null argument is turned into the string "null" by String.valueOf before it is rendered as
     * HTML.
     */
    public void setText(CharSequence text) {
        messageView.setHtmlText(String.valueOf(text));
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    /**
     * Switches the button to type 0, setting only its text, enabled state and home-page flag.
     */
    public void showTextButton(CharSequence text, boolean enabled, boolean goToHome) {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setButtonType(0);
        actionButton.setText(text);
        actionButton.setEnabled(enabled);
        actionButton.setGoToHomepage(goToHome);
    }

    /**
     * Switches the button to type 1 and sets all emergency properties. From create, the number and
     * its background are null and the number is hidden.
     */
    public void showEmergencyButton(CharSequence text, int textColor, Drawable emergencyCallDrawable, CharSequence emergencyNumber, boolean emergencyNumberVisible,
                                    int emergencyNumberTextColor, Drawable emergencyNumberBackgroundDrawable) {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setButtonType(1);
        actionButton.setText(text);
        actionButton.setTextColor(textColor);
        actionButton.setEmergencyCallDrawable(emergencyCallDrawable);
        actionButton.setEmergencyNumber(emergencyNumber);
        actionButton.setEmergencyNumberVisible(emergencyNumberVisible);
        actionButton.setEmergencyNumberTextColor(emergencyNumberTextColor);
        actionButton.setEmergencyNumberBackground(emergencyNumberBackgroundDrawable);
    }

    /**
     * Constant identifier of this flow node.
     */
    public String getNodeId() {
        return "ACT_ASSISTENCE";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration comes before the post, so a reply to the AssistanceRequestEvent can reach this
        // view.
        EventBus.register(this);
        AssistanceRequestEvent event = new AssistanceRequestEvent();
        // The class tag matches the class that the handlers below check with matchesClass.
        event.setClass(AssistanceView.class);
        EventBus.post(event);
    }

    /**
     * This handler does not filter by class, so every AssistanceEvent posted while the view is
     * registered is applied. FlagEvent2(false) closes the FlagEvent2(true) posted by the open
     * handler.
     */
    @Subscribe
    public void onNetworkWorkflowActAssistanceResponseEvent(AssistanceEvent event) {
        EventBus.post(new FlagEvent2(false));
        if (event.isSuccessful()) {
            // The success text is run through HtmlFormatter.replaceUserPhone with the phone number
            // and the #telefonoUtente# token before display.
            setText(String.valueOf(HtmlFormatter.replaceUserPhone(successText, userPhoneNumber, "#telefonoUtente#")));
        } else {
            setText(failureText);
        }
        trackConfirmationPage(event.isSuccessful());
        // The message fades in over the short animation time. A visible button starts after half
        // of it; with a short time of 300, the delay is 150.
        int animTime = AnimationUtils2.getShortAnimTime();
        messageView.animate().alpha(1).setDuration(animTime).setInterpolator(new AccelerateInterpolator());
        if (actionButton.getVisibility() == View.VISIBLE) {
            actionButton.animate().setStartDelay(animTime / 2).alpha(1).setInterpolator(new AccelerateInterpolator());
        }
    }

    /**
     * Reacts only to clicks from dialogs tagged with this class. Types 3, 2 and 1 become annulla,
     * procedi and chiudi_popup for trackFlowDetail; other types track nothing.
     */
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {
        if (event.matchesClass(AssistanceView.class)) {
            String action = null;
            switch (event.getButtonType()) {
                case 3: {
                    action = "annulla";
                    break;
                }
                case 2: {
                    action = "procedi";
                    break;
                }
                case 1: {
                    action = "chiudi_popup";
                    break;
                }
            }
            if (action != null) {
                Analytics2.getInstance().getTracker().trackFlowDetail(analyticsData, action);
            }
        }
    }

    /**
     * Only open events for this class are handled. The AssistanceLocationEvent carries eventoAga,
     * the coordinates, the address in the city field and the phone number in the street field.
     */
    @Subscribe
    public void onConsumeUIActAssistenceResponseEvent(AssistanceOpenEvent event) {
        if (event.matchesClass(AssistanceView.class)) {
            EventBus.post(new FlagEvent2(true));
            AssistanceLocationEvent locationEvent = new AssistanceLocationEvent();
            locationEvent.setName(eventoAga);
            locationEvent.setLatitude(userLatitude);
            locationEvent.setLongitude(userLongitude);
            // A null or empty address is replaced by label_my_position and stored back, so
            // repeated open events send the same fallback.
            if (TextUtils.isEmpty(userAddress)) {
                userAddress = getContext().getString(R.string.label_my_position);
            }
            locationEvent.setCity(userAddress);
            locationEvent.setStreet(userPhoneNumber);
            EventBus.post(locationEvent);
        }
    }

    /**
     * Balances the register in onAttachedToWindow. Re-attaching registers the view again and
     * repeats the request.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }
}
