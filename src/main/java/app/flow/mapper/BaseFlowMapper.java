package app.flow.mapper;

import android.text.TextUtils;

import app.session2.FlowContext;
import app.session2.Resolver;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.BreadcrumbData;
import com.zennevia.myallianz.extmodule.model.flow.FlowHeader;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.NavigationBarData;
import com.zennevia.myallianz.extmodule.model.flow.TooltipData;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButtonSummary;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FlowStepBase;

/**
 * Base of the action mappers: fills what every node shows around its view (header, breadcrumbs,
 * navigation bar, tooltip, button, summary title, analytics) from the step; subclasses add the
 * node itself. The third argument of resolve is the read mode (summary) flag.
 */
public class BaseFlowMapper implements Resolver<FlowSessionData, ActionItem> {

    @Override
    public FlowSessionData resolve(FlowContext ctx, ActionItem item, boolean isReadMode) {
        return mapToFlow(ctx, item, isReadMode);
    }

    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        return mapStep(actionItem);
    }

    /**
     * The parts shared by action, question and use case steps.
     */
    static FlowSessionData mapStep(FlowStepBase step) {
        FlowSessionData result = new FlowSessionData();
        if (step == null) {
            return result;
        }
        result.setHeader(new FlowHeader(step.getTitleUsecase()));

        // breadcrumbs only for a step that names its bar
        if (!TextUtils.isEmpty(step.getNavigationBar())) {
            result.setBreadcrumbData(new BreadcrumbData(step.getNavigationBar(), step.getStep(), step.getStepTotal()));
        }

        NavigationBarData navigation = new NavigationBarData();
        navigation.setLabelBack(step.getLabelBack());
        navigation.setLabelNext(step.getLabelForward());
        navigation.setSkipNext(step.isSkipNext());
        navigation.setNotForward(step.isNotForward());
        navigation.setHideBackIcon(TextUtils.isEmpty(step.getLabelBack()));
        navigation.setHideNextIcon(TextUtils.isEmpty(step.getLabelForward()));
        result.setNavigationData(navigation);

        if (!TextUtils.isEmpty(step.getTooltip())) {
            result.setTooltipData(new TooltipData(step.getTooltip(), step.isClosable()));
        }

        // eButton is the button type as a number; a step without a button label has no button
        if (!TextUtils.isEmpty(step.getLabelButton())) {
            WorkflowButton2 button = new WorkflowButton2();
            button.setLabelButton(step.getLabelButton());
            button.setHomepage(step.isHomepage());
            button.setButtonType(parseButtonType(step.getButton()));
            result.setButton(button);
        }

        WorkflowButtonSummary summary = new WorkflowButtonSummary();
        summary.setTitleSummary(step.getTitleSummary());
        result.setSummary(summary);

        AnalyticsPropertyHolder analytics = new AnalyticsPropertyHolder();
        analytics.setUseCase(step.getTitleUsecase());
        analytics.setScreenName(step.getId());
        analytics.setPosition(step.getStep());
        analytics.setDetail(step.getTitleSummary());
        result.setAnalytics(analytics);
        return result;
    }

    private static int parseButtonType(String button) {
        if (button != null) {
            try {
                return Integer.parseInt(button.trim());
            } catch (NumberFormatException e) {
                // not a number: the navigation button
            }
        }
        return 0;
    }
}
