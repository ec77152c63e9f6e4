/*
 * Tooltip screen: create tracks the screen and hands the flow session data to the TooltipActView
 * superclass, and each attach schedules the tooltip once the superclass's attach work has run.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;

import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.SestoSensoViewPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;

import analytics.Analytics2;
import subscription.Subscribe;
import app.event.FlagData;

public class TrovaAutoView extends TooltipActView {
    public TrovaAutoView(Context context) {
        super(context);
    }

    public static TrovaAutoView create(Context context, SestoSensoViewPropertyHolder sestoSensoViewPropertyHolder, WorkflowButton2 workflowButton, AnalyticsPropertyHolder analyticsPropertyHolder, FlowSessionData wFSharedElement) {

        Analytics2.getInstance().getTracker().trackScreen(analyticsPropertyHolder);


        TrovaAutoView toolTipActView = new TrovaAutoView(context);
        toolTipActView.setWFSharedElement(wFSharedElement);


        return toolTipActView;
    }


    @Override
    public String getNodeId() {
        return "ACT_TROVA_LA_MIA_AUTO";
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, after the superclass's attach handling.
        scheduleTooltip();
    }


    @Override
    @Subscribe
    public void onConsumePutSessionDataResponseEvent(FlagData consumeEvent) {
        super.onConsumePutSessionDataResponseEvent(consumeEvent);

    }


}
