/*
 * A workflow step backed by a UsecaseItem. On entering or returning it resolves its item through
 * the context's output handler and publishes the result as the context's shared flow data, then
 * clears that data on exit.
 */
package app.workflow;

import app.claim.AnswerResolver;
import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.Resolver;
import app.session2.UserInput;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UsecaseItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UsecaseState extends StepState<UsecaseItem> {

    private static final Logger LOG = LoggerFactory.getLogger(UsecaseState.class);

    public UsecaseState(int key, UsecaseItem item) {
        super(key, item);
    }

    @Override
    public String getTitle() {
        return getItem().getType();
    }

    @Override
    public void onEnter(FlowContext context) {
        LOG.info("Updating UsecaseState with key ... " + getKey());

        // Set the shared context element
        updateSharedElement(context);

        super.onEnter(context);
    }

    @Override
    public void onExit(FlowContext context) {
        LOG.info("Exit from UsecaseState with key ... " + getKey());
        // Flow data is cleared before super.onExit, so this step's resolved data does not outlive
        // it.
        context.setFlow(null);
        super.onExit(context);
    }

    @Override
    public void onReturn(FlowContext context) {
        LOG.info("Entering in UsecaseState with key ... " + getKey());

        // Create a default input for this step if previously not present
        UserInput input = context.getUserInputItem(getKey());
        // A step first reached by returning gets a default forNo answer built on an empty
        // ReportStep, so later reads of its input find an entry.
        if (input == null) {
            input = AnswerResolver.forNo(ReportStep.empty());
            context.putUserInput(getKey(), input);
        }

        // Set the shared context element
        updateSharedElement(context);

        super.onReturn(context);
    }

    @SuppressWarnings("unchecked")
    private void updateSharedElement(FlowContext context) {

        LOG.info("updateSharedElement in UsecaseState State with key ... " + getKey());

        final UsecaseItem item = getItem();

        if (context != null) {
            // Try to get the handler for that type of item
            Resolver<FlowSessionData, UsecaseItem> handler = context.getOutputHandler(item.getType());
            // With FlowWorkflow as the context this is never null, since getOutputHandler falls
            // back to DefaultUsecaseFlowMapper.
            if (handler != null) {

                // Execute the handler (update)
                FlowSessionData data = handler.resolve(context, item, false);
                context.setFlow(data);

            } else {
                LOG.warn("View of type " + item.getType() + " not implemented!");
            }
        }
    }
}
