/*
 * Base class for act views that, after a one-second delay, post the flow session data as tagged
 * data under the tooltip key. A subclass calls scheduleTooltip, which posts a loading flag and
 * queues showTooltip on a main-thread handler. A subclass that forwards a FlagData response to
 * onConsumePutSessionDataResponseEvent gets the loading flag cleared and a modal activity started
 * for its node id. Detaching cancels any pending post and unregisters the view from the event bus.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.event.FlagData;
import app.event.FlagEvent2;
import app.event.TaggedData;
import app.event.TargetedEvent;
import app.uievent.StartModalActivityEvent;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import eventbus.EventBus;

/**
 * abstract class that implements the tooltip view.
 */
public abstract class TooltipActView extends RelativeLayout {

    private WorkflowButton button;
    /**
     * Set through setWFSharedElement; if it was never set, the tagged event carries null.
     */
    private FlowSessionData sharedElement;
    /**
     * Tied to the main looper, so the delayed task runs on the UI thread whichever thread
     * scheduled it.
     */
    private final Handler tooltipHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks on detach cancels exactly the tasks posted by
     * scheduleTooltip.
     */
    private final Runnable tooltipTask = this::showTooltip;

    public TooltipActView(Context context) {
        this(context, null);
    }

    public TooltipActView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TooltipActView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void showTooltip() {
        // The tag and the event's target are both the runtime subclass, not this base class.
        TargetedEvent event = TaggedData.create(getClass(), "Session.Key.TooltipView", sharedElement, FlowSessionData.class);
        event.setClass(this.getClass());
        EventBus.post(event);
    }

    protected void scheduleTooltip() {
        //show loading
        TargetedEvent event = new FlagEvent2(true);
        // The show flag targets TooltipActView.class, the same class the hide flag in
        // onConsumePutSessionDataResponseEvent uses.
        event.setClass(TooltipActView.class);
        EventBus.post(event);

        // Each call queues one more task after 1000 ms; all pending ones are removed on detach.
        tooltipHandler.postDelayed(tooltipTask, 1000);
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_tooltip_act_view, this, true);

        button = findViewById(R.id.aw_tooltip_button);
    }

    /**
     * Get the id for this view.
     *
     * @return element id
     */
    public abstract String getNodeId();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subclasses that override this call super first, so the view is registered before they
        // post anything.
        EventBus.register(this);
    }

    protected void onConsumePutSessionDataResponseEvent(FlagData response) {
        //hide loading
        TargetedEvent event = new FlagEvent2(false);
        event.setClass(TooltipActView.class);
        EventBus.post(event);

        AnalyticsPropertyHolder eventHolder = sharedElement != null ? sharedElement.getAnalyticsPropertyHolder() : null;
        // The modal activity is keyed by the node id that the subclass provides.
        EventBus.post(new StartModalActivityEvent(getNodeId()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling before unregistering stops a queued tooltip from posting once the view is
        // gone.
        tooltipHandler.removeCallbacks(tooltipTask);
        EventBus.unregister(this);
    }


    public void setWFSharedElement(FlowSessionData wfData) {
        this.sharedElement = wfData;
    }
}
