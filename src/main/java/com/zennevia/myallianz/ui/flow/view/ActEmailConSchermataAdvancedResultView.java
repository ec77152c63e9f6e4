/*
 * Shows the outcome of sending an email in a workflow step, with an optional action button.
 * requestEmail posts FlagEvent2(true) and an EmailRequest tagged with this class and the current
 * nodeActionId. While the view is attached to a window it is registered on the EventBus, and the
 * matching EmailResponse posts FlagEvent2(false) and fills the text with the success or failure
 * message. Call setNodeActionId before requestEmail, and keep the view attached until the reply
 * arrives, or the reply is not delivered to it.
 */
package com.zennevia.myallianz.ui.flow.view;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.act.EmailSchermataView;

import java.lang.ref.WeakReference;

import eventbus.EventBus;

import app.event.FlagEvent2;

import app.email.EmailRequest;
import app.email.EmailResponse;

import subscription.Subscribe;

public class ActEmailConSchermataAdvancedResultView extends LinearLayout {
    private static final Logger logger = LoggerFactory.getLogger(ActEmailConSchermataAdvancedResultView.class);

    private HtmlTextView textView;
    private WorkflowButton button;

    private String textSuccess, textFailure;
    /**
     * Held weakly so this view does not keep the parent widget alive; get() may return null once
     * the parent is collected.
     */
    private WeakReference<EmailSchermataView> parentWidget;
    private String nodeActionId;

    public ActEmailConSchermataAdvancedResultView(Context context) {
        this(context, null);
    }

    public ActEmailConSchermataAdvancedResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActEmailConSchermataAdvancedResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_act_email_con_schermata_advanced_result, this, true);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);

        setFocusable(true);
        setFocusableInTouchMode(true);

        textView = findViewById(R.id.aecsarv_text);

        button = findViewById(R.id.aecsarv_button);
    }

    public void requestEmail() {
        EventBus.post(new FlagEvent2(true));
        EmailRequest targetedEvent = new EmailRequest();
        targetedEvent.setClass(ActEmailConSchermataAdvancedResultView.class);
        targetedEvent.setNodeActionId(nodeActionId);
        EventBus.post(targetedEvent);
    }

    public void showButton(CharSequence text, boolean isEnabled, boolean isHomepage) {
        button.setVisibility(VISIBLE);
        // Type 0 is the plain button; showEmergencyButton uses type 1 together with the extra
        // emergency fields.
        button.setButtonType(0);
        button.setText(text);
        button.setEnabled(isEnabled);
        button.setGoToHomepage(isHomepage);
    }

    public void showEmergencyButton(CharSequence text, int textColor, Drawable emergencyCallDrawable, CharSequence emergencyNumber, boolean emergencyNumberVisible, int emergencyNumberTextColor, Drawable emergencyNumberBackground) {
        button.setVisibility(VISIBLE);
        button.setButtonType(1);
        button.setText(text);
        button.setTextColor(textColor);
        button.setEmergencyCallDrawable(emergencyCallDrawable);
        button.setEmergencyNumber(emergencyNumber);
        button.setEmergencyNumberVisible(emergencyNumberVisible);
        button.setEmergencyNumberTextColor(emergencyNumberTextColor);
        button.setEmergencyNumberBackground(emergencyNumberBackground);
    }

    /**
     * Needs setParentWidgetView first, since the reference field is otherwise null; it may return
     * null after the parent is collected.
     */
    public EmailSchermataView getParentWidgetView() {
        return parentWidget.get();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with the unregister in onDetachedFromWindow, so replies reach only an attached
        // view.
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.unregister(this);
    }

    @Subscribe
    public void onNetworkWorkflowActEmailResponseEvent(final EmailResponse EmailResponse) {
        {
            // Replies meant for another class or another node action are ignored. TextUtils.equals
            // counts two null ids as equal, so an unset id matches a reply that carries none.
            if (!EmailResponse.matchesClass(ActEmailConSchermataAdvancedResultView.class) || !TextUtils.equals(EmailResponse.getNodeActionId(), nodeActionId)) {
                return;
            }
            // Clears the flag that requestEmail raised as true, once for each matching reply.
            EventBus.post(new FlagEvent2(false));
            if (EmailResponse.isSuccessful()) {
                // A preset success text wins. Otherwise the reply's message is cached, so a later
                // successful reply with message B still shows the first message A.
                if (TextUtils.isEmpty(textSuccess)) {
                    textSuccess = EmailResponse.getMessage();
                }
                setText(textSuccess);
            } else {
                if (TextUtils.isEmpty(textFailure)) {
                    textFailure = EmailResponse.getMessage();
                }
                setText(textFailure);
            }
            final int animTime = AnimationUtils2.getShortAnimTime();
            if (button.getVisibility() == VISIBLE) {
                // Fades the visible button to full opacity after half the short animation time,
                // for example after 100 ms when that time is 200 ms.
                button.animate().setStartDelay(animTime / 2).alpha(1.0F).setInterpolator(new AccelerateInterpolator());
            }
        }
    }

    /**
     * A null holder hides the button. Otherwise the button is made visible and styled by its type:
     * 0 gives a standard button, 1 an emergency one, and any other type keeps the button visible
     * with its current settings.
     */
    public void setButtonPropertyHolder(WorkflowButton2 workflowButton) {
        if (workflowButton == null) {
            button.setVisibility(GONE);
            return;
        }
        button.setVisibility(VISIBLE);
        String label = workflowButton.getLabelButton();
        boolean isHomepage = workflowButton.isHomepage();
        int buttonType = workflowButton.getButtonType();
        if (buttonType != 0) {
            if (buttonType == 1) {
                // The same color is used for the text and for the emergency number, which is
                // passed as null and hidden, with no number background.
                int color = androidx.core.content.ContextCompat.getColor(getContext(), R.color.pager_indicator_filled_background_color);
                showEmergencyButton(label, color, androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_emergency_button), null, false, color, null);
            }
            return;
        } else {
            // Type 0 buttons are always enabled here, with the homepage flag taken from the
            // holder.
            showButton(label, true, isHomepage);
        }
    }

    public void setNodeActionId(String nodeActionId) {
        this.nodeActionId = nodeActionId;
    }

    public void setParentWidgetView(EmailSchermataView _parentWidget) {
        parentWidget = new WeakReference<>(_parentWidget);
    }

    /**
     * String.valueOf turns a null text into the string null before it is rendered as HTML.
     */
    public void setText(CharSequence text) {
        textView.setHtmlText(String.valueOf(text));
    }

    public void setTextFailure(String textFailure) {
        this.textFailure = textFailure;
    }

    public void setTextSuccess(String textSuccess) {
        this.textSuccess = textSuccess;
    }
}
