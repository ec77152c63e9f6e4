/*
 * Builds a question screen from a BaseQuestion. create records the flow step with analytics,
 * inflates the layout through initView, then fills the title, top text, body text and answer list.
 * Answers are sorted by their order value and passed to a private adapter. The adapter inflates
 * one item per answer; when the item is a RoundButton, it binds the item to its AnswerItem and
 * fits its text after layout. While attached to a window, the view is registered on the EventBus
 * and reports each RoundButton.AnswerEvent as a flow detail for the stored flowStep.
 */
package com.zennevia.myallianz.ui.flow.view.que;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import analytics.Analytics2;
import eventbus.EventBus;
import subscription.Subscribe;

import com.zennevia.extra.utils.ViewUtils;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.AnswerItem;
import com.zennevia.myallianz.extmodule.model.flow.BaseQuestion;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.RoundButton;

import java.util.Collections;
import java.util.List;

/**
 * Question view that lists its answers as round buttons, fits their text to the button size
 * and tracks the chosen answer.
 */
public class BaseQuestionView extends LinearLayout {
    /**
     * Used by the adapter to log a missing item layout.
     */
    private final static Logger logger = LoggerFactory.getLogger(BaseQuestionView.class);

    private SDListLinearLayout answerList;
    private HtmlTextView textView;

    private HtmlTextView topTextView;
    private String title;

    /**
     * Layout inflated for each answer. It is read when setQuestionList builds the adapter, so call
     * setItemLayoutResourceId before setQuestionList for a new layout to apply.
     */
    private int itemLayoutResId = R.layout.item_base_question;

    /**
     * Flow step given to create and reused for every answer event. It is package-private so a
     * subclass's create in this package can set it, and it stays null when the view is built
     * through a constructor.
     */
    AnalyticsPropertyHolder flowStep;


    public BaseQuestionView(Context context) {
        this(context, null);
    }

    public BaseQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs inside the constructor, so the child views exist before any setter is
        // called.
        initView(context, attrs, defStyleAttr);
    }

    public static BaseQuestionView create(Context context, BaseQuestion question,
                                          AnalyticsPropertyHolder flowStep) {
        // The step is tracked before the view is built, once per create call, even when question
        // is null.
        Analytics2.getInstance().getTracker().trackFlowEvent(flowStep);

        BaseQuestionView view = new BaseQuestionView(context);
        view.flowStep = flowStep;
        // A null question yields a view with the layout's default content and no answers.
        if (question != null) {
            view.setTitleUseCase(question.getTitleUseCase());
            view.setTopText(question.getTopText());
            view.setText(question.getText());
            view.setQuestionList(question.getAnswers());
        }
        return view;
    }

    /**
     * Instantiate the view, floor layout & inflate the dedicate xml scheme
     */
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the findViewById calls below can resolve them.
        inflater.inflate(R.layout.view_base_question, this, true);

        topTextView = findViewById(R.id.base_question_top_text_view);
        textView = findViewById(R.id.base_question_text_view);
        answerList = findViewById(R.id.base_question_answer_list);
    }

    public String getNodeId() {
        // Fixed node id; VehicleCountQuestionView overrides it.
        return "QUE_DOMANDA_NORMALE";
    }

    public String getTitleUseCase() {
        return title;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow limits event delivery to the
        // time the view is attached to a window.
        EventBus.register(this);
    }

    @Subscribe
    public void onConsumeAnswerButtonEvent(RoundButton.AnswerEvent event) {
        // The tracked value is the answer's text, not its answer id. It stays null when the event
        // carries no answer object, and the detail is still tracked.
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
        // Null or empty lists are ignored, leaving any adapter set earlier in place.
        if (questionList != null && !questionList.isEmpty()) {
            // Sorts the passed list itself by ascending order. Collections.sort is stable, so
            // equal orders keep their input order. Example: orders 3, 1, 2 become 1, 2, 3.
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
            // The adapter keeps a reference to the sorted list and the item layout id in force at
            // this moment.
            answerList.setAdapter(new AnswerAdapter(questionList, itemLayoutResId));
        }
    }

    /**
     * Set the main body text for the question
     */
    public void setText(CharSequence text) {
        // String.valueOf turns a null text into the string "null", but the next line then hides
        // the view because TextUtils.isEmpty treats null as empty.
        textView.setText(String.valueOf(text));
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitleUseCase(String title) {
        this.title = title;
    }

    protected void setTopText(String text) {
        // An empty or null text leaves the top view's visibility as the layout defines it; it is
        // never hidden here.
        if (topTextView != null && !TextUtils.isEmpty(text)) {
            topTextView.setText(text);
            topTextView.setVisibility(VISIBLE);
        }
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
            // When built by setQuestionList, answers is always a non-empty list.
            return answers != null ? answers.get(position) : null;
        }

        @Override
        public int getCount() {
            return answers != null ? answers.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so ids cannot tell answers apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            AnswerItem answer = getItem(position);
            try {
                // convertView is ignored, so each call inflates a new item view.
                view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);

                // Item layouts whose root is not a RoundButton are returned without any answer
                // data.
                if (view instanceof RoundButton) {
                    RoundButton button = ((RoundButton) view);
                    button.setText(String.valueOf(answer.getText()));
                    button.setSelected(answer.isSelected());
                    button.setAnswerId(answer.getAnswerId());
                    button.setAnswerObject(answer);
                    // once laid out, shrink the button text so that it fits
                    button.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first, so the fitting runs only once, on
                            // the first layout pass, when the button has its size.
                            button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // 10 sp converted to pixels with the display's scaled density; for
                            // example, 20 px when scaledDensity is 2.
                            float maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                                    parent.getContext().getResources().getDisplayMetrics());
                            // Step size in pixels, read from a dimension resource; both sizes are
                            // handed to ViewUtils.fitTextToView.
                            int stepTextSize = parent.getContext().getResources().getDimensionPixelSize(R.dimen.choose_contacts_text_size);
                            ViewUtils.fitTextToView(button, maxTextSize, stepTextSize);
                        }
                    });
                }
                return view;
            } catch (Resources.NotFoundException e) {
                logger.error("resource not found: ", e);
            }
            return view;
        }
    }
}
