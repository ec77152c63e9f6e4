/*
 * Shows a question with two answer slots, a left and a right RoundButton taken from the inflated
 * layout. create tracks the flow step, then fills the title, top text, body text and the buttons.
 * setQuestionList sorts the answers by order and binds the first two. While attached to a window,
 * the view is registered on the EventBus and reports each RoundButton.AnswerEvent as a flow detail
 * for the stored flowStep.
 */
package com.zennevia.myallianz.ui.flow.view.que;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import analytics.Analytics2;
import eventbus.EventBus;
import subscription.Subscribe;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.AnswerItem;
import com.zennevia.myallianz.extmodule.model.flow.YesNoQuestion;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.RoundButton;

import java.util.Collections;
import java.util.List;

/**
 * Question view with two answer buttons, left and right, that tracks the chosen answer.
 */
public class YesNoQuestionView extends LinearLayout {
    private final static Logger logger = LoggerFactory.getLogger(YesNoQuestionView.class);

    private RoundButton leftButton;
    private RoundButton rightButton;
    private HtmlTextView textView;
    private HtmlTextView topTextView;
    private String title;

    /**
     * Set only by create; it is null for views made through a constructor.
     */
    private AnalyticsPropertyHolder flowStep;

    public YesNoQuestionView(Context context) {
        this(context, null);
    }

    public YesNoQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public YesNoQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates and looks up the buttons during construction, so setQuestionList can bind them
        // right away.
        initView(context, attrs, defStyleAttr);
    }

    public static YesNoQuestionView create(Context context, YesNoQuestion question,
                                           AnalyticsPropertyHolder flowStep) {
        // The step is tracked once per create call, before the view is built and even with a null
        // question.
        Analytics2.getInstance().getTracker().trackFlowEvent(flowStep);
        YesNoQuestionView view = new YesNoQuestionView(context);
        view.flowStep = flowStep;
        if (question != null) {
            view.setTitleUseCase(question.getTitleUseCase());
            view.setTopText(question.getTopText());
            view.setText(question.getText());
            view.setQuestionList(question.getAnswers());
        }
        return view;
    }

    /**
     * Copies the text, the answer id, the item itself and its selected state onto the left button;
     * item must not be null.
     */
    private void setLeftAnswerButton(AnswerItem item) {
        leftButton.setText(String.valueOf(item.getText()));
        leftButton.setAnswerId(item.getAnswerId());
        leftButton.setAnswerObject(item);
        leftButton.setSelected(item.isSelected());
    }

    /**
     * Same binding as the left button, for the second answer in order.
     */
    private void setRightAnswerButton(AnswerItem item) {
        rightButton.setText(String.valueOf(item.getText()));
        rightButton.setAnswerId(item.getAnswerId());
        rightButton.setAnswerObject(item);
        rightButton.setSelected(item.isSelected());
    }

    private void setTopText(String text) {
        // Empty or null text leaves the top view as the layout defines it.
        if (topTextView != null && !TextUtils.isEmpty(text)) {
            topTextView.setText(text);
            topTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Instantiate the view, floor layout & inflate the dedicate xml scheme
     */
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this view, so the lookups below find both text views and both buttons.
        inflater.inflate(R.layout.view_yes_no_question, this, true);

        textView = findViewById(R.id.yes_no_question_text_view);
        topTextView = findViewById(R.id.yes_no_question_top_text_view);
        leftButton = findViewById(R.id.yes_no_question_left_button);
        rightButton = findViewById(R.id.yes_no_question_right_button);
    }

    public String getNodeId() {
        return "QUE_DOMANDA_SI_NO";
    }

    public String getTitleUseCase() {
        return title;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events reach this view only between this call and unregister in onDetachedFromWindow.
        EventBus.register(this);
    }

    @Subscribe
    public void onConsumeAnswerButtonEvent(RoundButton.AnswerEvent event) {
        // The answer text, not its answer id, is tracked; it is null when the event carries no
        // answer object.
        String answerId = null;
        if (event.getAnswerObject() != null) {
            answerId = event.getAnswerObject().getText();
        }
        Analytics2.getInstance().getTracker().trackFlowDetail(flowStep, answerId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * Set Question List to populate the items defined as answers
     */
    public void setQuestionList(List<AnswerItem> questionList) {
        // Null or empty lists leave both buttons as they are.
        if (questionList != null && !questionList.isEmpty()) {
            // Sorts the caller's list in place, ascending and stable, so the lowest order goes
            // left. Example: orders 2, 1 put the order-1 answer on the left button.
            Collections.sort(questionList, (item, that) -> {
                int order1 = item.getOrder();
                int order2 = that.getOrder();
                if (order1 == order2) {
                    return 0;
                } else if (order1 < order2) {
                    return -1;
                } else {
                    return 1;
                }
            });
            // With fewer than two answers, neither button is bound; answers after the second are
            // ignored.
            if (questionList.size() >= 2) {
                setLeftAnswerButton(questionList.get(0));
                setRightAnswerButton(questionList.get(1));
            }
        }
    }

    /**
     * Set the main body text for the question
     */
    public void setText(CharSequence text) {
        // A null text becomes the string "null", but the view is then hidden, as TextUtils.isEmpty
        // treats null as empty.
        textView.setText(String.valueOf(text));
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitleUseCase(String title) {
        this.title = title;
    }
}
