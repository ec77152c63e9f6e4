/*
 * Builds the summary node: a FlowConfig holding the item's ok and ko texts and a list of pairs,
 * one for each stored input whose workflow step carries an ActionItem marked for the summary. Each
 * pair joins the read-mode node built by that step's own resolver with the user input stored under
 * the same key, so the other mappers are reused here in read mode.
 */
package app.flow.mapper;

import android.util.Pair;

import app.session2.FlowContext;
import app.session2.Resolver;
import app.session2.Step;
import app.session2.UserInput;
import app.session2.UserInputMap;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import app.flowmodel.FlowConfig;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsFlowMapper extends BaseFlowMapper {

    /**
     * Used to report item types for which no resolver is registered.
     */
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(SearchResultsFlowMapper.class);

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);

        FlowConfig config = new FlowConfig();
        config.setTextOk(actionItem.getTextOk());
        config.setTextKo(actionItem.getTextKo());
        config.setNodeIdentifier(actionItem.getType());
        List<Pair<FlowSessionData, UserInput>> pairing = new ArrayList<Pair<FlowSessionData, UserInput>>();

        UserInputMap inputMap = flowContext.getUserInputMap();
        List<Integer> keys = inputMap.getKeys();
        // With no keys, setFlowPairs is never called, and the config keeps whatever pair list it
        // starts with.
        if(keys != null && !keys.isEmpty()) {
            for( Integer currentKey : keys) {
                //find the corresponding step based on key
                Step step = flowContext.getWorkflow().getStepAt(currentKey);
                if(step.getPayload() != null && step.getPayload() instanceof ActionItem) {
                    ActionItem item = (ActionItem) step.getPayload();
                    // Steps not marked for the summary are skipped and produce no pair.
                    if(item.isInSummary()) {
                        Resolver flowHandler = flowContext.getFlowHandler(item.getType());
                        if(flowHandler != null) {
                            // Passing true requests read mode, so each resolved mapper takes its
                            // read branch.
                            FlowSessionData flowItem = (FlowSessionData) flowHandler.resolve(flowContext, item, true);
                            pairing.add(new Pair<FlowSessionData, UserInput>(
                                    flowItem,
                                    flowContext.getUserInputMap().get(currentKey)
                            ));
                        } else {
                            // A type with no registered resolver is logged and left out, so the
                            // summary shows fewer pairs instead of stopping.
                            log.error("fnol : missed mapper of type " + item.getType());
                        }
                    }
                }
            }
            config.setFlowPairs(pairing);
        }
        result.setNode(config);
        return result;
    }
}
