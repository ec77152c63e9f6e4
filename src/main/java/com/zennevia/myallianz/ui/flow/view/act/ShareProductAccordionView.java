/*
 * Shows a flow step with top text, an expandable accordion, bottom text, a share button and an
 * optional workflow button. create tracks the flow start, copies the model's texts into the views
 * and configures the workflow button by its type, hiding it when no button model is given.
 * Pressing share records a flow detail with the share action label when analytics data was stored,
 * then always posts a ShareProductEvent on the EventBus. Each text setter hides its view when the
 * text is null or empty.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import analytics.Analytics2;
import app.util.Pair2;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.ShareProductAccordionData;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;
import eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShareProductAccordionView extends LinearLayout {

    private HtmlTextView topText, bottomText;
    private AccordionWidget accordion;
    private WorkflowButton workflowButton;
    /**
     * Set only by create. When it is null, onShare skips tracking but still posts the share event.
     */
    private AnalyticsPropertyHolder analyticsData;
    private AnimateButton shareButton;

    public ShareProductAccordionView(final Context context) {
        this(context, null);
    }

    public ShareProductAccordionView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareProductAccordionView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs, defStyle);
    }

    /**
     * Tracks the flow event first, even with null analyticsData, then builds the view. A null
     * model leaves every text at its layout default.
     */
    public static ShareProductAccordionView create(final Context context,
                                                   final ShareProductAccordionData model,
                                                   final WorkflowButton2 workflowButtonModel,
                                                   final AnalyticsPropertyHolder analyticsData) {

        // track analytics start flow
        Analytics2.getInstance().getTracker().trackFlowEvent(analyticsData);
        final ShareProductAccordionView inflated = new ShareProductAccordionView(context);
        // save reference for later
        inflated.analyticsData = analyticsData;
        if (model != null) {
            inflated.setTopText(model.getTextBegin());
            inflated.setBottomText(model.getTextEnd());
            inflated.setAccordionText(model.getTextAccordionClosed(), model.getTextAccordionOpen());
        }
        if (workflowButtonModel != null) {
            inflated.workflowButton.setParentViewClass(ShareProductAccordionView.class);
            inflated.workflowButton.setAnalyticsPropertyHolder(analyticsData);
            // The button is made visible before its type is checked, so a type other than 0 or 1
            // leaves a visible button with only its parent class and analytics holder set.
            inflated.workflowButton.setVisibility(VISIBLE);
            final CharSequence buttonText = workflowButtonModel.getLabelButton();
            final boolean enabledWorkflowButton = true;
            final boolean goToHomepage = workflowButtonModel.isHomepage();

            final int buttonType = workflowButtonModel.getButtonType();
            switch (buttonType) {
                case 0:
                    inflated.setPrimaryButton(buttonText, enabledWorkflowButton, goToHomepage);
                    break;
                case 1:
                    // Emergency variant: white text and the emergency icon, with the number hidden
                    // and null and its background left null.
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
        } else {
            inflated.workflowButton.setVisibility(GONE);
        }
        return inflated;
    }

    /**
     * Looks up the child views and applies the accordion background and the share button's
     * background and text colour in code. The layout must contain every id used here.
     */
    protected void initViews(final Context context, final AttributeSet attrs, final int defStyle) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.view_share_product_accordion, this, true);
        topText = rootView.findViewById(R.id.topText);
        accordion = rootView.findViewById(R.id.infoAccordion);
        bottomText = rootView.findViewById(R.id.bottomText);
        workflowButton = rootView.findViewById(R.id.workflowButton);
        shareButton = rootView.findViewById(R.id.shareButton);
        final Drawable accordionBackground = ContextCompat.getDrawable(getContext(), R.drawable.bkg_share_accordion);
        accordion.setBackground(accordionBackground);
        // The share button uses a method reference instead of this view acting as the listener, so
        // the view does not implement OnClickListener.
        shareButton.setOnClickListener(this::onShare);
        shareButton.getButton().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bkg_share_btn));
        shareButton.getButton().setTextColor(ContextCompat.getColor(getContext(), R.color.colorShareBkg));
    }

    /**
     * Tracks the share action and then posts the share event. The event is sent whether or not
     * analytics data exists.
     */
    private void onShare(final View view) {
        //track
        AnalyticsPropertyHolder data = analyticsData;
        if (data != null) {
            final String flow = data.getSubject();
            final String step = data.getFlowId();
            final String Id = String.valueOf(data.getProductId());
            final List<Pair2<Integer, String>> properties = new ArrayList<>();
            // The same localized action string is passed to trackFlowDetail as its label.
            final String action = getResources().getString(R.string.analytics_action_share);
            properties.add(
                    new Pair2<>(4, TextFormatUtils.valueOrEmptyPlaceholderAlt(action, true)));
            properties.add(new Pair2<>(5, TextFormatUtils.joinWithDash(flow, step, Id)));
            properties.add(new Pair2<>(6, TextFormatUtils.htmlToPlainText(data.getDescription())));

            Analytics2.getInstance().getTracker().trackFlowDetail(data, action);
        }

        //send share event
        EventBus.post(new ShareProductActionView.ShareProductEvent());
    }

    public void setPrimaryButton(final CharSequence text, final boolean enable, final boolean goToHomepage) {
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
        workflowButton.setButtonType(1);
        workflowButton.setText(text);
        workflowButton.setTextColor(buttonTextColor);
        workflowButton.setEmergencyCallDrawable(drawableEmergencyCall);
        workflowButton.setEmergencyNumber(emergencyNumber);
        workflowButton.setEmergencyNumberVisible(emergencyNumberVisible);
        workflowButton.setEmergencyNumberTextColor(emergencyNumberTextColor);
        workflowButton.setEmergencyNumberBackground(emergencyNumberBackground);
    }

    /**
     * The header goes straight onto the accordion, while the content is written into a child with
     * id accordionText inside the accordion's content layout, which must contain that child.
     */
    public void setAccordionText(final String headerText, final String contentText) {
        accordion.setHeaderText(headerText);
        View contentLayout = accordion.getContentLayout();
        final HtmlTextView accordionText = contentLayout.findViewById(R.id.accordionText);
        accordionText.setHtmlText(contentText);
    }

    /**
     * Returns a fixed node id string for this step type.
     */
    public String getNodeId() {
        return "ACT_CONDIVIDI_PRODOTTO_ACCORDION";
    }


    /**
     * String.valueOf turns a null text into "null", but the visibility check runs on the original
     * text, so a null or empty value hides the view.
     */
    public void setBottomText(final CharSequence text) {
        bottomText.setHtmlText(String.valueOf(text));
        bottomText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Same null and empty handling as setBottomText: the view is hidden rather than showing
     * "null".
     */
    public void setTopText(final CharSequence text) {
        topText.setHtmlText(String.valueOf(text));
        topText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

}
