/*
 * Shows the result of sending an email as a fading-in message. On attach it registers on the bus
 * and posts an EmailSchemataRequestEvent addressed to this class. When a navigation event arrives
 * it raises a FlagEvent2 and posts an EmailRequest carrying nodeActionId. When an EmailResponse
 * with the same id arrives it lowers the flag, shows the message and fades in the message and
 * button. nodeActionId should be set before the view is attached, because both the request and the
 * response match use it.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import subscription.Subscribe;
import eventbus.EventBus;
import app.event.FlagEvent2;
import app.event.TargetedEvent;
import app.uievent.EmailNavigationEvent;
import app.email.EmailRequest;
import app.email.EmailResponse;
import app.uievent.EmailSchemataRequestEvent;

public class EmailResultView extends LinearLayout {

    WorkflowButton workflowButton;
    HtmlTextView messageText;
    private String nodeActionId;

    public EmailResultView(Context context) {
        this(context, null);
    }

    /**
     * When either text is empty, the reply's own value is shown in its place.
     */
    private String successText;
    private String failureText;

    private void setTextFailure(String textFailureBody) {
        this.failureText = textFailureBody;
    }

    private void setTextSuccess(String textSuccessBody) {
        this.successText = textSuccessBody;
    }

    public EmailResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public EmailResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.act_email_result_view, this, true);
        messageText = findViewById(R.id.message_text);
        workflowButton = findViewById(R.id.action_button);

    }

    public String getNodeId() {
        return "ACT_EMAIL_CON_SCHERMATA";
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
        TargetedEvent requestEmailFlow = new EmailSchemataRequestEvent();
        // Marks the request as coming from this class so the receiver can tell it apart.
        requestEmailFlow.setClass(EmailResultView.class);
        EventBus.post(requestEmailFlow);
    }

    @Subscribe
    public void onConsumeUIActEmailConSchemataResponseEvent(EmailNavigationEvent consumeEvent) {

        // Raised here and lowered in the response handler, so the flag stays up while the email
        // request is in flight.
        EventBus.post(new FlagEvent2(true));

        EmailRequest emailRequest = new EmailRequest();
        emailRequest.setNodeActionId(nodeActionId);
        EventBus.post(emailRequest);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }


    @Subscribe
    public void onNetworkWorkflowActEmailResponseEvent(EmailResponse consumeEvent) {

        // TextUtils.equals counts two nulls as equal, so with no id set, a response whose id is
        // also null is accepted.
        if (TextUtils.equals(consumeEvent.getNodeActionId(), nodeActionId)) {


            EventBus.post(new FlagEvent2(false));

            // Without texts of its own the view shows the backend's reply text.
            if (consumeEvent.isSuccessful()) {
                setText(TextUtils.isEmpty(successText) ? consumeEvent.getValue() : successText);
            } else {
                setText(TextUtils.isEmpty(failureText) ? consumeEvent.getValue() : failureText);
            }


            int duration = AnimationUtils2.getShortAnimTime();

            // The animator starts by itself; the fade goes from whatever alpha the layout gives
            // the message up to fully opaque.
            messageText.animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .setInterpolator(new AccelerateInterpolator());


            if (workflowButton.getVisibility() == VISIBLE) {

                // The button fades in only when visible and starts halfway through the message
                // fade, for example after 100 ms when the short time is 200 ms.
                workflowButton.animate()
                        .setStartDelay(duration / 2)
                        .alpha(1f)
                        .setInterpolator(new AccelerateInterpolator());
            }

        }
    }


    public void setNodeActionId(String nodeActionId) {
        this.nodeActionId = nodeActionId;
    }

    public void setText(CharSequence text) {
        // String.valueOf turns a null text into the word "null".
        messageText.setHtmlText(String.valueOf(text));
    }
}
