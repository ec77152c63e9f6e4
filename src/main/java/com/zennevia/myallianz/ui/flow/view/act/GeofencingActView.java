/*
 * Tooltip-based act view that reports the node id ACT_GEOFENCING. create builds it and passes only
 * the flow session data to the inherited setWFSharedElement, ignoring the other arguments. On
 * attach it calls scheduleTooltip after the superclass attach work. It re-declares the
 * session-data response handler with @Subscribe, delegating straight to the superclass.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;

import app.event.FlagData;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.SestoSensoViewPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import subscription.Subscribe;

public class GeofencingActView
    extends TooltipActView {

    public GeofencingActView(Context context) {
        super(context);
    }

    public static GeofencingActView create(Context context, SestoSensoViewPropertyHolder activityProps,
        WorkflowButton2 sharedElement,
        AnalyticsPropertyHolder analyticsProps, FlowSessionData wfr) {
        GeofencingActView ui = new GeofencingActView(context);
        ui.setWFSharedElement(wfr);
        return ui;
    }

    @Override
    public String getNodeId() {
        return "ACT_GEOFENCING";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTooltip();
    }

    @Override
    @Subscribe
    public void onConsumePutSessionDataResponseEvent(FlagData response) {
        super.onConsumePutSessionDataResponseEvent(response);
    }
}
