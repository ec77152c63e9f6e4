/*
 * Workflow node carrying an ActionItem that keeps the FlowContext's current flow in step with the
 * item. On entering or returning, it picks a Resolver by the item's type and stores the resolved
 * FlowSessionData as the context's flow. On exit it clears that flow before the base class's exit
 * handling. On return, when no input is recorded under this key, it first records
 * AnswerResolver.forNo with an empty ReportStep, so the base class finds an input there.
 */
package app.workflow;

import app.claim.AnswerResolver;
import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.Resolver;
import app.session2.UserInput;

import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

public class ActionState extends UserInputState<ActionItem>
{
    
    private static final org.slf4j.Logger LOG2 = org.slf4j.LoggerFactory.getLogger(ActionState.class);

    public ActionState(int key, ActionItem value)
    {
        super(key, value);
    }

    /**
     * A null context is ignored. When the context has no resolver for the item's type, only a
     * warning is logged and the current flow is left as it was. resolve gets false as its third
     * argument, and its result is cast to FlowSessionData.
     */
    private void updateSharedElement(FlowContext flowContext)
    {
    	LOG2.debug("updateSharedElement in QuestionState with key ... " + getKey());
        ActionItem actionItem = getPayload();
        if (flowContext != null)
        {
            Resolver resolver = flowContext.getFlowHandler(actionItem.getType());
            if (resolver != null)
            {
                FlowSessionData flowSessionData = (FlowSessionData) resolver.resolve(flowContext, actionItem, false);
                flowContext.setFlow(flowSessionData);
            }
            else
            {
                LOG2.warn("mapper of type " + actionItem.getType() + " has no implementation");
            }
        }
    }

    @Override
    public String getTitle()
    {
        return getPayload().getType();
    }

    @Override
    public void onExit(FlowContext context)
    {
    	LOG2.debug("Exit from ActionState with key ... " + getKey());
        context.setFlow(null);
        super.onExit(context);
    }

    @Override
    public void onEnter(FlowContext flowContext)
    {
    	LOG2.debug("Updating ActionState with key ... " + getKey());
        updateSharedElement(flowContext);
        super.onEnter(flowContext);
    }

	@Override
    public void onReturn(FlowContext flowContext)
    {
		LOG2.debug("Entering in ActionState with key ... " + getKey());
		// This runs before updateSharedElement and before the base return handling, so both see
		// the auto-made answer.
		if (flowContext.getUserInputItem(this.getKey()) == null)
		{
			UserInput autoInput = AnswerResolver.forNo(ReportStep.empty());
			flowContext.putUserInput(this.getKey(), autoInput);
		}
		updateSharedElement(flowContext);
		super.onReturn(flowContext);
    }
}
