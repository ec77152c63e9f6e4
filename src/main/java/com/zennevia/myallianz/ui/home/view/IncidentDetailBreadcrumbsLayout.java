/*
 * Shows a row of step views joined by connector icons, built from a list of steps. setSteps
 * alternates BreadcrumbStepView and StatusIconView children, so each connector sits between two
 * steps. updateConnectors then sets every connector's icon from the selected and actionable flags
 * of its two neighbours. While attached, the view listens for BreadcrumbStepEvent on the bus and
 * recomputes the connectors afterwards.
 */
package com.zennevia.myallianz.ui.home.view;

import app.ui.claims.StatusIconView;
import app.response.StepsResponse;

import eventbus.EventBus;
import subscription.Subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class IncidentDetailBreadcrumbsLayout extends LinearLayout {

    public IncidentDetailBreadcrumbsLayout(Context context) {
        super(context);
    }

    public IncidentDetailBreadcrumbsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    private void refreshConnectorsLater() {
        updateConnectors();
    }

    /**
     * Defers the refresh to the UI thread's queue instead of running it during the bus dispatch.
     */
    @Subscribe
    public void onConsumeUIIncidentDetailBreadcrumbStepViewSelectEvent(
            BreadcrumbStepView.BreadcrumbStepEvent event) {
        post(this::refreshConnectorsLater);
    }


    public void setSteps(List<StepsResponse.PolicyInfo.Step> steps) {
        // Old children are removed first. A null or empty list leaves the layout empty with its
        // visibility unchanged, and a single step leaves it empty and GONE.
        removeAllViews();
        if (steps != null && !steps.isEmpty()) {
            int nStep = steps.size();
            if (nStep < 2) {
                this.setVisibility(GONE);
            } else {
                this.setVisibility(VISIBLE);
                BreadcrumbStepView tv = null;
                boolean selectedStepFound = false;
                for (int i = 0; i < nStep; i++) {
                    final StepsResponse.PolicyInfo.Step step = steps.get(i);
                    tv = new BreadcrumbStepView(getContext());
                    // Only the first step whose isVisible is true is selected. Flags false, true,
                    // true select the second step only.
                    final boolean itemSelected = step.isVisible() && !selectedStepFound;
                    tv.bind(step, itemSelected);
                    addView(tv);
                    //add connector
                    if (i != nStep - 1) {
                        StatusIconView connector = new StatusIconView(getContext());
                        addView(connector);
                    }
                    if (itemSelected) {
                        selectedStepFound = true;
                    }
                }
                updateConnectors();
            }
        }

    }


    /**
     * Children alternate step, connector, step, so a connector at index i has steps at i - 1 and i
     * + 1. The loop stops before the last child, which is always a step, and child 0 is never a
     * connector. Any other child layout would fail these casts.
     */
    public void updateConnectors() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = getChildAt(i);
            if (child instanceof StatusIconView) {
                final BreadcrumbStepView previous = (BreadcrumbStepView) getChildAt(i - 1);
                final BreadcrumbStepView next = (BreadcrumbStepView) getChildAt(i + 1);
                final StatusIconView iconView = (StatusIconView) child;

                iconView.setIconState(previous.isSelected(), previous.isActionable(), next.isSelected(), next.isActionable());
            }
        }
    }
}
