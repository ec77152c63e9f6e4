/*
 * Displays the outcome of an assistance request inside a LinearLayout and drives the request over
 * the EventBus. The static create method first tracks the flow event, then copies the event name,
 * coordinates, address, phone number and result texts from the model into fields, and sets up the
 * single action button as an emergency button or a text button, or hides it. Once attached, the
 * view registers on the bus and posts an AssistanceRequestEvent tagged with its own class. An
 * AssistanceOpenEvent for this class makes it post FlagEvent2(true) and a NetworkEventLocation
 * built from the stored fields. A CallAssistanceEvent makes it post FlagEvent2(false), show the
 * success or failure text, track the confirmation page and fade the content in.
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
import app.event.NetworkEventLocation;
import app.event.CallAssistanceEvent;
import app.util.Pair2;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.AssistanceView;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import eventbus.EventBus;
import subscription.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.format.HtmlFormatter;

import app.uievent.AssistanceRequestEvent;
import app.uievent.AssistanceOpenEvent;

public class AssistanceEmailView extends LinearLayout {

    /**
     * initView binds both views from the inflated layout, so every method that touches them relies
     * on the constructor having run first.
     */
    HtmlTextView messageView;
    WorkflowButton actionButton;

    /**
     * These are the texts shown after the response arrives. successText may contain the
     * #telefonoUtente# token, which the success branch handles together with userPhoneNumber.
     */
    private String successText;
    private String failureText;
    private String eventoAga;
    /**
     * The coordinates are only forwarded in the NetworkEventLocation. They stay 0.0 when create
     * receives a null model.
     */
    private double userLatitude;
    private double userLongitude;
    /**
     * When the open handler finds this empty, it overwrites it with the label_my_position string,
     * and that value is kept for later events.
     */
    private String userAddress;
    private String userPhoneNumber;

    /**
     * This may be null. Only trackConfirmationPage tests it; trackFlowEvent, the button and
     * trackFlowDetail receive it unchecked.
     */
    private AnalyticsPropertyHolder analyticsData;

    public AssistanceEmailView(Context context) {
        this(context, null);
    }

    public AssistanceEmailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains to this one, so the layout is inflated and the child views are
     * bound no matter how the view is built.
     */
    public AssistanceEmailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Tracking happens before the view exists. If assistanceView is null, the text and location
     * fields keep their defaults: null strings and 0.0 coordinates.
     */
    public static AssistanceEmailView create(Context context, AssistanceView assistanceView, WorkflowButton2 workflowButton, AnalyticsPropertyHolder analyticsData) {
        Analytics2.getInstance().getTracker().trackFlowEvent(analyticsData);
        AssistanceEmailView view = new AssistanceEmailView(context);

        view.analyticsData = analyticsData;
        if (assistanceView != null) {
            view.setEventoAga(assistanceView.getEventName());
            view.setUserLocationLatitude(assistanceView.getLatitude());
            view.setUserLocationLongitude(assistanceView.getLongitude());
            view.setUserLocationAddress(assistanceView.getAddress());
            view.setUserPhoneNumber(assistanceView.getPhoneNumber());
            view.setTextSuccess(assistanceView.getTextOk());
            view.setTextFailure(assistanceView.getTextKo());
        }

        if (workflowButton != null) {
            view.actionButton.setParentViewClass(AssistanceEmailView.class);
            view.actionButton.setAnalyticsPropertyHolder(analyticsData);
            view.actionButton.setVisibility(View.VISIBLE);
            final String textButton = workflowButton.getLabelButton();
            final boolean goToHome = workflowButton.isHomepage();
            final int type = workflowButton.getButtonType();
            // Type 1 gets the emergency style, using one red colour for both the text and the
            // hidden number. Type 0 gets an enabled text button that follows the home-page flag.
            // Any other type leaves the button visible with only its parent class and analytics
            // holder set.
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
     * Sends a pagina_conferma screen view with numbered custom dimensions, but only when
     * analyticsData exists and has a non-empty page id. Dimension 5 joins the page name,
     * pagina_conferma and the step through TextFormatUtils.joinWithDash. Dimension 6 is
     * richiesta_inviata when result is true and richiesta_non_inviata otherwise.
     */
    private void trackConfirmationPage(boolean result) {
        if (analyticsData != null && !TextUtils.isEmpty(analyticsData.getPageId())) {
            String param_122 = analyticsData.getPageName();
            // String.valueOf turns the numeric step into text, so dimensions 3 and 5 carry it as a
            // string. For example, step 3 becomes "3".
            String param_155 = String.valueOf(analyticsData.getStepNumber());
            String param_303 = analyticsData.getPageCategory();
            String subProduct = TextFormatUtils.productTypeToKey(analyticsData.getProductType());

            List<Pair2<Integer, String>> params = new ArrayList<>();
            params.add(Pair2.of(1, param_122));
            params.add(Pair2.of(2, "pagina_conferma"));
            params.add(Pair2.of(3, param_155));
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

    /**
     * The layout is inflated with this view as the attached root, so its children become children
     * of this LinearLayout and findViewById can resolve text and action_button.
     */
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_assistance_email, this, true);
        messageView = (HtmlTextView) findViewById(R.id.text);
        actionButton = (WorkflowButton) findViewById(R.id.action_button);
    }

    /**
     * String.valueOf turns a null argument into the literal "null" before it reaches the
     * HtmlTextView.
     */
    public void setText(CharSequence text) {
        messageView.setHtmlText(String.valueOf(text));
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    /**
     * Puts the shared button into type 0 and sets only its text, enabled state and home-page flag.
     */
    public void showTextButton(CharSequence text, boolean enabled, boolean goToHome) {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setButtonType(0);
        actionButton.setText(text);
        actionButton.setEnabled(enabled);
        actionButton.setGoToHomepage(goToHome);
    }

    /**
     * Puts the button into type 1 and applies every emergency property. create passes null for the
     * number and its background and hides the number.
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
        return "ACT_ASSISTENCE_EMAIL";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
        // Registers before posting, so any event sent back in reply to the AssistanceRequestEvent can
        // already reach this view.
        AssistanceRequestEvent event = new AssistanceRequestEvent();
        // The request is tagged with this view's class, the same class the handlers below test
        // with matchesClass.
        event.setClass(AssistanceEmailView.class);
        EventBus.post(event);
    }

    /**
     * No class check is done here, so any CallAssistanceEvent posted while the view is registered
     * updates it. FlagEvent2(false) is posted first, pairing with FlagEvent2(true) from the open
     * handler.
     */
    @Subscribe
    public void onConsumeNetworkAssistenceSendMailResponseEvent(CallAssistanceEvent event) {
        EventBus.post(new FlagEvent2(false));
        if (event.isSuccessful()) {
            // On success, successText passes through HtmlFormatter.replaceUserPhone with the phone
            // number and the #telefonoUtente# token. On failure, failureText is shown as it is.
            setText(String.valueOf(HtmlFormatter.replaceUserPhone(successText, userPhoneNumber, "#telefonoUtente#")));
        } else {
            setText(failureText);
        }
        trackConfirmationPage(event.isSuccessful());
        // The message fades to full alpha over the short animation time. A visible button starts
        // its fade after half that time: if the short time were 200, the delay would be 100
        // through integer division.
        int animTime = AnimationUtils2.getShortAnimTime();
        messageView.animate().alpha(1).setDuration(animTime).setInterpolator(new AccelerateInterpolator());
        if (actionButton.getVisibility() == View.VISIBLE) {
            actionButton.animate().setStartDelay(animTime / 2).alpha(1).setInterpolator(new AccelerateInterpolator());
        }
    }

    /**
     * Only clicks from dialogs tagged with this class count. Button types 3, 2 and 1 map to
     * annulla, procedi and chiudi_popup and are tracked as flow details; any other type is
     * ignored.
     */
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {
        if (event.matchesClass(AssistanceEmailView.class)) {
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
     * Acts only on open events tagged with this class. It posts FlagEvent2(true), then a
     * NetworkEventLocation with eventoAga as name, the coordinates, the address as city and the
     * phone number as street.
     */
    @Subscribe
    public void onConsumeUIActAssistenceResponseEvent(AssistanceOpenEvent event) {
        if (event.matchesClass(AssistanceEmailView.class)) {
            EventBus.post(new FlagEvent2(true));
            NetworkEventLocation locationEvent = new NetworkEventLocation();
            locationEvent.setName(eventoAga);
            locationEvent.setLatitude(userLatitude);
            locationEvent.setLongitude(userLongitude);
            // A null or empty address falls back to label_my_position. Because the fallback is
            // written back to the field, it is reused on later events.
            if (TextUtils.isEmpty(userAddress)) {
                userAddress = getContext().getString(R.string.label_my_position);
            }
            locationEvent.setCity(userAddress);
            locationEvent.setStreet(userPhoneNumber);
            EventBus.post(locationEvent);
        }
    }

    /**
     * Unregistering balances the register in onAttachedToWindow. Attaching again registers the
     * view again and posts a fresh request.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }
}
