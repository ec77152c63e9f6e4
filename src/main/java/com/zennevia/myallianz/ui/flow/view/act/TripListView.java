/*
 * Trip list act view built on TooltipActView with its own node id. create stores the flow session
 * data; attaching registers the view and schedules the tooltip, and the FlagData subscriber passes
 * the response to the base class.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;

import subscription.Subscribe;
import app.event.FlagData;

import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.SestoSensoViewPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;

public class TripListView extends TooltipActView {

    public TripListView(Context context) {
        super(context);
    }

    public static TripListView create(Context context, SestoSensoViewPropertyHolder sestoSensoViewPropertyHolder, WorkflowButton2 button2Model, AnalyticsPropertyHolder eventHolder, FlowSessionData wfData) {
        // The base constructor inflates the tooltip layout and finds its button.
        TripListView theView = new TripListView(context);
        // The stored session data is what the delayed tooltip post carries.
        theView.setWFSharedElement(wfData);
        return theView;
    }

    @Override
    public String getNodeId() {
        return "ACT_LISTA_VIAGGI";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super runs first, so the view is on the bus before the tooltip is scheduled.
        scheduleTooltip();
    }

    @Override
    @Subscribe
    public void onConsumePutSessionDataResponseEvent(FlagData flagData) {
        super.onConsumePutSessionDataResponseEvent(flagData);
    }
}
