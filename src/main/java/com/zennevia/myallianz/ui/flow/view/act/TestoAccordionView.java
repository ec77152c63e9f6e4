/*
 * Builds a screen from an AccordionModel with HTML text on top, an accordion in the middle, more
 * HTML text below and one workflow button. create tracks the screen, fills the three text parts
 * when a model is given and sets up the button from the WorkflowButton2 model. Button type 0 gives
 * the default button; type 1 gives an emergency-call button in the theme colour. With no button
 * model the button is hidden.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AccordionModel;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

import analytics.Analytics2;

public class TestoAccordionView extends LinearLayout {
    private HtmlTextView topText;
    private AccordionWidget accordion;
    private HtmlTextView bottomText;
    private WorkflowButton workflowButton;

    public TestoAccordionView(Context context) {
        this(context, null);
    }


    public TestoAccordionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TestoAccordionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public static TestoAccordionView create(Context context, AccordionModel testoAccordionModel, WorkflowButton2 workflowButtonModel, AnalyticsPropertyHolder analyticsHolder) {

        Analytics2.getInstance().getTracker().trackScreen(analyticsHolder);
        TestoAccordionView testoAccordionView = new TestoAccordionView(context);

        // With no model the texts and accordion keep what the layout gives them.
        if (testoAccordionModel != null) {
            testoAccordionView.setTopText(testoAccordionModel.getTopText());
            testoAccordionView.setBottomText(testoAccordionModel.getBottomText());
            testoAccordionView.setAccordionContent(testoAccordionModel.getHeaderText(), testoAccordionModel.getContentText());

        }

        if (workflowButtonModel != null) {
            // configure workflowButton
            testoAccordionView.workflowButton.setParentViewClass(TestoAccordionView.class);
            testoAccordionView.workflowButton.setAnalyticsPropertyHolder(analyticsHolder);
            testoAccordionView.workflowButton.setVisibility(VISIBLE);

            String labelButton = workflowButtonModel.getLabelButton();
            boolean isHomepage = workflowButtonModel.isHomepage();
            int buttonType = workflowButtonModel.getButtonType();

            // A button type other than 0 or 1 leaves the button visible, with only its parent
            // class and analytics set.
            switch (buttonType) {
                case 0:
                    testoAccordionView.configureDefaultButton(labelButton, true, isHomepage);
                    break;

                case 1:

                    // The theme colour is used both for the label and for the phone number text.
                    int drawableMid = ContextCompat.getColor(context, R.color.siebel_theme_color);
                    Drawable call = ContextCompat.getDrawable(context, R.drawable.emergency_call_normal);

                    // No phone number is passed and it is hidden, and no number background is set.
                    testoAccordionView.configureEmergencyButton(labelButton, drawableMid, call, null, false, drawableMid, null);
                    break;

            }
        } else {
            testoAccordionView.workflowButton.setVisibility(GONE);
        }

        return testoAccordionView;
    }


    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.act_testo_accordion_view, this, true);

        topText = findViewById(R.id.top_html_text);
        accordion = findViewById(R.id.accordion);
        bottomText = findViewById(R.id.bottom_html_text);
        workflowButton = findViewById(R.id.action_button);

        // The accordion's background is set in code and replaces whatever the layout defines.
        accordion.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_flow_text_with_back));


    }

    public void configureDefaultButton(CharSequence label, boolean enabled, boolean isHomepage) {
        workflowButton.setButtonType(0);
        workflowButton.setText(label);
        workflowButton.setEnabled(enabled);
        workflowButton.setGoToHomepage(isHomepage);
    }

    public void configureEmergencyButton(CharSequence label, int textColorFinal, Drawable emergencyCallImage, CharSequence phoneNumberText, boolean isPhoneNumber, int textColorPhoneNumber, Drawable phoneNumberBackground) {
        workflowButton.setButtonType(1);
        workflowButton.setText(label);
        workflowButton.setTextColor(textColorFinal);
        workflowButton.setEmergencyCallDrawable(emergencyCallImage);
        workflowButton.setEmergencyNumber(phoneNumberText);
        workflowButton.setEmergencyNumberVisible(isPhoneNumber);
        workflowButton.setEmergencyNumberTextColor(textColorPhoneNumber);
        workflowButton.setEmergencyNumberBackground(phoneNumberBackground);
    }

    public void setAccordionContent(String headerMessage, String bodyMessage) {
        accordion.setHeaderText(headerMessage);

        // The body is looked up inside the accordion's content layout, so that content must
        // contain a body_view or the next call gets a null view.
        HtmlTextView bodyHtmlTextView = accordion.getContentLayout().findViewById(R.id.body_view);
        bodyHtmlTextView.setHtmlText(bodyMessage);
    }

    public String getNodeId() {
        return "ACT_TESTO_ACCORDION";
    }

    public void setBottomText(CharSequence bottomMessage) {
        bottomText.setHtmlText(String.valueOf(bottomMessage));
        // A null message is passed to the view as the text "null", but TextUtils.isEmpty(null) is
        // true, so the view is hidden.
        bottomText.setVisibility(!TextUtils.isEmpty(bottomMessage) ? VISIBLE : GONE);
    }

    public void setTopText(CharSequence topMessage) {
        topText.setHtmlText(String.valueOf(topMessage));
        topText.setVisibility(!TextUtils.isEmpty(topMessage) ? VISIBLE : GONE);
    }
}
