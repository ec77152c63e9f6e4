package app.workflow;

import app.claim.AnswerResolver;
import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.Resolver;
import app.session2.Step;
import app.session2.UserInput;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Workflow step for a question node. Its title is the node type, which is also the key used to
 * pick the view handler.
 */
public class QuestionState extends StepState<QuestionItem> {

    private static final Logger LOG = LoggerFactory.getLogger(QuestionState.class);

    /**
     * Create a new state for that node
     *
     * @param key  node key
     * @param item node use case object
     */
    public QuestionState(int key, QuestionItem item) {
        super(key, item);
    }

    @Override
    public String getTitle() {
        return getItem().getType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEnter(FlowContext context) {

        // Set the shared context element
        updateSharedElement(context);

        // First check the user input
        UserInput input = context.getUserInputItem(getKey());
        // The shared element is already resolved at this point, so the view is set whatever
        // happens next. When this key has no stored input, neither branch runs and super.onEnter
        // is skipped.
        if (input != null) {
            if (input.getInputType() == 99) {
                LOG.info("Updating QuestionState with key ... " + getKey());

                input = context.getUserInputItem(getKey());
                if (input != null && input.getInputType() == 99) {
                    final QuestionItem item = getItem();
                    // For input type 99, the stored answer's getTo() selects the next step, and
                    // super.onEnter is not called on this path.
                    QuestionItem.Answer answer = (QuestionItem.Answer) input.convert(item);
                    if (answer != null) {
                        // Ask to the workflow to navigate to the next step
                        Step s = context.getWorkflow().getStepAt(answer.getTo());
                        context.getWorkflow().addStep(s);
                    } else {
                        LOG.error("Can't find the answer for question : " + item.getKey() + ", fsm don't change state!");
                    }
                }
            } else {
                super.onEnter(context);
            }
        }

    }

    @Override
    public void onExit(FlowContext context) {
        LOG.info("Exit from QuestionState with key ... " + getKey());

        // Set the visible shared (hidden) object to null
        context.setFlow(null);

        // must call at last
        super.onExit(context);
    }

    @Override
    public void onReturn(FlowContext context) {
        LOG.info("Entering QuestionState with key ... " + getKey());

        // Create a default input for this question if previously not present
        UserInput input = context.getUserInputItem(getKey());
        // The default input is stored before the view is resolved and before super.onReturn runs,
        // so both happen after this key has been given an input.
        if (input == null) {
            input = AnswerResolver.forNo(ReportStep.empty());
            context.putUserInput(getKey(), input);
        }

        // Set the shared context element
        updateSharedElement(context);

        super.onReturn(context);

    }

    /**
     * Resolves the shared flow element for this item and stores it in the context.
     */
    @SuppressWarnings("unchecked")
    private void updateSharedElement(FlowContext context) {

        LOG.info("updateSharedElement in QuestionState with key ... " + getKey());

        final QuestionItem item = getItem();

        if (context != null) {
            // Try to get the handler for that type of item
            Resolver<FlowSessionData, QuestionItem> handler = context.getVariableHandler(item.getType());
            // With FlowWorkflow this is never null, since each getter falls back to a default
            // resolver. The warning is reached only through other FlowContext implementations.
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
