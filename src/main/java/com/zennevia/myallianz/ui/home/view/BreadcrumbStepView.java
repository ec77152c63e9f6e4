/*
 * Shows one claim step as a tappable, equally weighted cell in a breadcrumb row and keeps
 * selection in step across the row through the event bus. bind stores the step and its selected
 * state and paints the background. A click posts a BreadcrumbStepEvent carrying this view's step.
 * Each view registered while attached handles that event by marking itself selected only if the
 * event's step equals its own, then repainting.
 */
package com.zennevia.myallianz.ui.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import app.response.StepsResponse.PolicyInfo.Step;
import eventbus.EventBus;
import app.typography.FontStyler;
import subscription.Subscribe;

public class BreadcrumbStepView extends SDFTextView implements View.OnClickListener {
    private boolean selected = false;

    private Step step;

    public BreadcrumbStepView(@NonNull Context context) {
        super(context);

        initView();
    }

    private void initView() {
        // MATCH_PARENT with weight 1 gives every step an equal share of a LinearLayout parent;
        // with three steps, each gets a third of the width.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.small_font_size));
        setMaxLines(3);
        setEllipsize(TextUtils.TruncateAt.END);
        FontStyler.applyTypeface(this, getContext(), getResources().getString(R.string.lato_regular_font_path));
        int paddingDimen = getResources().getDimensionPixelSize(R.dimen.small_padding);
        setPadding(paddingDimen, paddingDimen, paddingDimen, paddingDimen);
    }

    private void updateBackground() {
        if (step == null)
            return;
        // Selected steps always get dark_blue_secondary; unselected steps get hard_blue when the
        // step is visible and faint_blue when it is not.
        setBackgroundColor(step.isVisible() ? selected ? ContextCompat.getColor(getContext(), R.color.dark_blue_secondary) : ContextCompat.getColor(getContext(), R.color.hard_blue) : selected ? ContextCompat.getColor(getContext(), R.color.dark_blue_secondary) : ContextCompat.getColor(getContext(), R.color.faint_blue));
    }

    /**
     * A null step is still stored, so isActionable becomes false and getOrder returns 0, but the
     * text, background and click listener keep whatever an earlier bind set.
     */
    public void bind(Step step, boolean selected) {
        this.step = step;
        this.selected = selected;

        if (step == null)
            return;

        setText(step.getStep());
        updateBackground();
        setClickable(true);
        setOnClickListener(this);
    }

    public boolean isActionable() {
        return step != null && step.isVisible();
    }

    public int getOrder() {
        if (step == null) return 0;
        return step.getSortKey();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so only views on screen take part in the selection
        // broadcast; a detached view keeps its last selected value.
        EventBus.register(this);
    }

    @Override
    public void onClick(View view) {
        EventBus.post(BreadcrumbStepEvent.create(step));
    }

    @Subscribe
    public void onConsumeUIIncidentDetailBreadcrumbStepViewSelectEvent(BreadcrumbStepEvent breadcrumbStepEvent) {
        selected = breadcrumbStepEvent.step.equals(step);
        updateBackground();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    @Event(type = Event.Type.UI)
    public static final class BreadcrumbStepEvent {
        private Step step;

        public static BreadcrumbStepEvent create(Step step){
            BreadcrumbStepEvent event = new BreadcrumbStepEvent();
            event.setStep(step);
            return  event;
        }

        public Step getStep() {
            return step;
        }

        public void setStep(Step step) {
            this.step = step;
        }
    }
}
