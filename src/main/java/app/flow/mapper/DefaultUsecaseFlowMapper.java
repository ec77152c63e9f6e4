/*
 * Maps a use case step through BaseFlowMapper.mapStep for the header, bars, button and analytics.
 * It then sets an EmptyView, tagged with the step type, as the node, so the step carries no
 * content of its own.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import app.session2.Resolver;
import com.zennevia.myallianz.extmodule.model.flow.EmptyView;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UsecaseItem;

/**
 * Use case step: the bars and button of the step around an empty node.
 */
public class DefaultUsecaseFlowMapper implements Resolver<FlowSessionData, UsecaseItem> {

    @Override
    public FlowSessionData resolve(FlowContext ctx, UsecaseItem item, boolean isReadMode) {
        FlowSessionData result = BaseFlowMapper.mapStep(item);
        EmptyView view = new EmptyView();
        view.setNodeIdentifier(item.getType());
        result.setNode(view);
        return result;
    }
}
