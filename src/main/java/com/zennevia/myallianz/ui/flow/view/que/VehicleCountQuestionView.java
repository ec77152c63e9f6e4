/*
 * Reuses BaseQuestionView for a VehicleCountQuestion. create tracks the flow step and stores it in
 * the inherited package-private flowStep. It then fills the title, top text, body text and answers
 * through the base setters. Beyond the node id it reports, answer events are handed to the base
 * handler.
 */
package com.zennevia.myallianz.ui.flow.view.que;

import android.content.Context;
import android.util.AttributeSet;

import analytics.Analytics2;
import eventbus.EventBus;
import subscription.Subscribe;

import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.VehicleCountQuestion;
import com.zennevia.myallianz.ui.flow.view.RoundButton;

/**
 * {@link BaseQuestionView} asking for the number of vehicles.
 */
public class VehicleCountQuestionView extends BaseQuestionView {

    public VehicleCountQuestionView(Context context) {
        this(context, null);
    }

    public VehicleCountQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VehicleCountQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public static VehicleCountQuestionView create(Context context, VehicleCountQuestion question,
                                                  AnalyticsPropertyHolder flowStep) {
        // Tracked once per create call, even when question is null.
        Analytics2.getInstance().getTracker().trackFlowEvent(flowStep);

        VehicleCountQuestionView view = new VehicleCountQuestionView(context);
        // Direct field access works because flowStep is package-private in BaseQuestionView and
        // both classes share this package.
        view.flowStep = flowStep;
        if (question != null) {
            view.setTitleUseCase(question.getTitleUseCase());
            view.setTopText(question.getTopText());
            view.setText(question.getText());
            view.setQuestionList(question.getAnswers());
        }
        return view;
    }

    @Override
    public String getNodeId() {
        // Node id that distinguishes this question from the base one.
        return "QUE_DOMANDA_NUMERO_VEICOLI";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    @Subscribe
    public void onConsumeAnswerButtonEvent(RoundButton.AnswerEvent event) {
        // Delegates to the base handler, which tracks the answer text against flowStep.
        super.onConsumeAnswerButtonEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

}
