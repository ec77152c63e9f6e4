/*
 * Builds a question screen from a NormalQuestion. create records the flow step with analytics,
 * inflates the layout in initView, then fills the title, top text, body text and answer buttons.
 * Answers are sorted by their order value and shown through a private adapter, which inflates one
 * item per answer and binds it when the item is a RoundButton. While attached to a window, the
 * view listens on the EventBus and reports each RoundButton.AnswerEvent as a flow detail for the
 * stored flowStep. Unlike BaseQuestionView, the top text is set as HTML and button text is not
 * resized after layout.
 */
package com.zennevia.myallianz.ui.flow.view.que;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import analytics.Analytics2;
import eventbus.EventBus;
import subscription.Subscribe;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.AnswerItem;
import com.zennevia.myallianz.extmodule.model.flow.NormalQuestion;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.RoundButton;

import java.util.Collections;
import java.util.List;

/**
 * Question view that lists its answers as round buttons and tracks the chosen answer.
 */
public class NormalQuestionView extends LinearLayout {
    /**
     * Logs a missing item layout from the adapter.
     */
    private final static Logger logger = LoggerFactory.getLogger(NormalQuestionView.class);

    private SDListLinearLayout answerList;
    private HtmlTextView bodyText;
    private HtmlTextView topTextView;
    private String title;

    /**
     * Item layout read when setQuestionList builds the adapter; call setItemLayoutResourceId
     * before setQuestionList for it to apply.
     */
    private int itemLayoutResId = R.layout.item_normal_question;

    /**
     * Set only by create; it stays null for views built through a constructor and is passed as is
     * to every answer tracking call.
     */
    private AnalyticsPropertyHolder flowStep;


    public NormalQuestionView(Context context) {
        this(context, null);
    }

    public NormalQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs during construction, so every setter can rely on the child views being present.
        initView(context, attrs, defStyleAttr);
    }

    public static NormalQuestionView create(Context context, NormalQuestion question,
                                            AnalyticsPropertyHolder flowStep) {
        // Tracking happens once per create call, before the view exists and even when question is
        // null.
        Analytics2.getInstance().getTracker().trackFlowEvent(flowStep);

        NormalQuestionView view = new NormalQuestionView(context);
        view.flowStep = flowStep;
        if (question != null) {
            view.setTitleUseCase(question.getTitleUseCase());
            view.setTopText(question.getTopText());
            view.setText(question.getBodyText());
            view.setQuestionList(question.getAnswers());
        }
        return view;
    }

    private void setTopText(String text) {
        if (topTextView != null && !TextUtils.isEmpty(text)) {
            // The top text goes through setHtmlText; empty or null text leaves the view's layout
            // visibility unchanged.
            topTextView.setHtmlText(text);
            topTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Instantiate the view, floor layout & inflate the dedicate xml scheme
     */
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view lets the findViewById calls below resolve the inflated children.
        inflater.inflate(R.layout.view_normal_question, this, true);

        topTextView = findViewById(R.id.normal_question_top_text_view);
        bodyText = findViewById(R.id.normal_question_body_text);
        answerList = findViewById(R.id.normal_question_answer_list);
    }

    public String getNodeId() {
        // Same node id as BaseQuestionView.
        return "QUE_DOMANDA_NORMALE";
    }

    public String getTitleUseCase() {
        return title;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached; onDetachedFromWindow unregisters, so a detached view
        // stops tracking answers.
        EventBus.register(this);
    }

    @Subscribe
    public void onConsumeAnswerButtonEvent(RoundButton.AnswerEvent event) {
        // The answer text, not its answer id, is tracked; it is null when the event has no answer
        // object.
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

    public void setDividerEnabled(boolean enable) {
        answerList.setDividerEnabled(enable);
    }

    /**
     * set the answer layout id
     */
    public void setItemLayoutResourceId(int layoutRes) {
        this.itemLayoutResId = layoutRes;
    }


    /**
     * Set Question List to populate the items defined as answers
     */
    public void setQuestionList(List<AnswerItem> questionList) {
        // Null or empty lists leave the current adapter unchanged.
        if (questionList != null && !questionList.isEmpty()) {
            // Sorts the caller's list itself, ascending by order and stable for ties. Orders 2, 2,
            // 1 become 1, 2, 2, with the two 2s kept in input order.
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
            // The adapter holds the sorted list and the item layout id in force now.
            answerList.setAdapter(new AnswerAdapter(questionList, itemLayoutResId));
        }
    }

    /**
     * Set the main body text for the question
     */
    public void setText(CharSequence questionText) {
        // A null text becomes the string "null", yet the next line hides the view because
        // TextUtils.isEmpty counts null as empty.
        bodyText.setText(String.valueOf(questionText));
        bodyText.setVisibility(TextUtils.isEmpty(questionText) ? GONE : VISIBLE);
    }

    public void setTitleUseCase(String title) {
        this.title = title;
    }

    private static class AnswerAdapter extends BaseAdapter {
        private final int itemLayoutId;
        private List<AnswerItem> answers;

        public AnswerAdapter(List<AnswerItem> answers, int itemLayoutId) {
            this.answers = answers;
            this.itemLayoutId = itemLayoutId;
        }

        @Override
        public AnswerItem getItem(int position) {
            // answers is a non-empty list whenever the adapter comes from setQuestionList.
            return answers != null ? answers.get(position) : null;
        }

        @Override
        public int getCount() {
            return answers != null ? answers.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // All items share id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            AnswerItem answer = getItem(position);
            try {
                // convertView is ignored, so each call inflates a new item view.
                view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);

                // Item layouts that are not a RoundButton are returned without any answer data.
                if (view instanceof RoundButton) {
                    RoundButton button = ((RoundButton) view);
                    button.setText(String.valueOf(answer.getText()));
                    button.setSelected(answer.isSelected());
                    button.setAnswerId(answer.getAnswerId());
                    button.setAnswerObject(answer);
                }
                return view;
            } catch (Resources.NotFoundException e) {
                logger.error("resource not found: ", e);
            }
            return view;
        }
    }
}
