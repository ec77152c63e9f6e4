/*
 * Base workflow node that turns the user input stored under its key into navigation. Input type 1
 * adds the first of the workflow's steps. Type -1 adds a step looked up by the input map's count
 * or taken from the workflow history. onEnter and onReturn both save the user input map and pass
 * the chosen step to workflow.addStep. onExit drops an auto-made backward input so a later visit
 * finds none, and ManualInput marks the inputs this class places on neighbouring steps itself.
 */
package app.workflow;

import app.claim.AnswerResolver;
import app.claim.ReportStep;
import app.graph3.Node;
import app.session2.FlowContext;
import app.session2.Step;
import app.session2.UserInput;
import app.session2.Workflow;

import java.util.List;

public abstract class UserInputState<T> extends Node<T>
{

    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(UserInputState.class);

    public UserInputState(int key, T value)
    {
        super(key, value);
    }

    @Override
    public void onExit(FlowContext context)
    {
        UserInput currentInput = context.getUserInputItem(getKey());
        // Only a ManualInput of type -1 is removed, and within this class only onEnter creates
        // those for a previous step; other inputs stay in the map.
        if (currentInput != null && currentInput instanceof ManualInput && currentInput.getInputType() == -1)
        {
            // clear current for next attempts
            LOG.debug("exit: Removing current user input (AutoSkip) from map, the target node key : " + getKey());
            context.removeUserInput(getKey());
        }
    }

    @Override
    public void onEnter(FlowContext context)
    {
        LOG.debug("update: Saving user input map from node with key : " + getKey());
        context.saveUserInputMap();
        Workflow workflow = context.getWorkflow();
        UserInput currentInput = context.getUserInputItem(getKey());
        if (currentInput != null && workflow != null)
        {
            // Type 1 advances. The added step gets a ManualInput(1) only when this input is valid.
            // ManualInput.isValid returns false, so a step advancing on a ManualInput places no
            // input on the step after it.
            if (currentInput.getInputType() == 1)
            {
                Step nextState = loadNextStates(context);
                if (nextState != null)
                {
                    if (currentInput.isValid())
                    {
                        context.putUserInput(nextState.getKey(), new ManualInput(1, null));
                    }
                    LOG.debug("update: Changing state to ... " + nextState.getKey() + " class : " + nextState.getClass().getName());
                    workflow.addStep(nextState);
                }
                else
                {
                    LOG.debug("update: Reached last leaf state : ... " + workflow.getCurrentStep().getKey() + ", you can't go next anymore ! ");
                }
            }
            else if (currentInput.getInputType() == -1)
            {
                Step prevState = loadPreviousStates(context);
                if (prevState != null)
                {
                    // The previous step's input is replaced only when it is already a ManualInput,
                    // so a real answer there is kept. The type -1 marker is what that node's
                    // onExit later removes.
                    if (context.getUserInputItem(prevState.getKey()) instanceof ManualInput)
                    {
                        context.putUserInput(prevState.getKey(), new ManualInput(-1, null));
                    }
                    // clear current for next attempts
                    LOG.debug("update: Removing current user input from map, the target node is, key : " + getKey());
                    // The backward request under this key is dropped and the map saved again, so
                    // the stored map no longer holds it and a later visit finds no input for this
                    // key.
                    context.removeUserInput(getKey());
                    // clear and save
                    LOG.debug("update: Saving user input map from node with key : " + getKey());
                    context.saveUserInputMap();
                    LOG.debug("update: Reverting to previous state from current : ... " + workflow.getCurrentStep().getKey());
                    workflow.addStep(prevState);
                }
                else
                {
                    LOG.debug("update: The state hasn't previous states, current : ... " + workflow.getCurrentStep().getKey()
                            + ", it could be the root of the graph! ");
                }
            }
        }
    }

    @Override
    public void onReturn(FlowContext context)
    {
        LOG.debug("enter: Saving user input map from node with key : " + getKey());
        // Records this step as the current one, so a reopened flow resumes here.
        context.getUserInputMap().removeEntry(getKey());
        context.saveUserInputMap();
        Workflow workflow = context.getWorkflow();
        UserInput currentInput = context.getUserInputItem(getKey());
        // Unlike onEnter, only inputs created by this class trigger navigation here, and no inputs
        // are placed on neighbouring steps.
        if (currentInput != null && currentInput instanceof ManualInput)
        {
            if (currentInput.getInputType() == -1)
            {
                Step prevState = loadPreviousStates(context);
                if (prevState != null)
                {
                    LOG.debug("enter: Reverting to previous state from current : ... " + workflow.getCurrentStep().getKey());
                    workflow.addStep(prevState);
                }
                else
                {
                    LOG.debug("enter: The state hasn't previous states, current : ... " + workflow.getCurrentStep().getKey()
                            + ", it could be the root of the graph! ");
                }
            }
            else if (currentInput.getInputType() == 1)
            {
                Step nextState = loadNextStates(context);
                if (nextState != null)
                {
                    LOG.debug("enter: Changing state to ... " + nextState.getKey() + " class : " + nextState.getClass().getName());
                    workflow.addStep(nextState);
                }
                else
                {
                    LOG.debug("enter: Reached last leaf state : ... " + workflow.getCurrentStep().getKey() + ", you can't go next anymore ! ");
                }
            }
        }
    }

    /**
     * Returns the first entry of the workflow's step list, or null when that list is null or
     * empty; callers treat null as the last leaf.
     */
    protected Step loadNextStates(FlowContext context)
    {
        LOG.debug("Loading next states from workflow ... ");
        List<Step> stepList = context.getWorkflow().getSteps();
        if (stepList != null && !stepList.isEmpty())
        {
            return stepList.get(0);
        }
        return null;
    }

    /**
     * Asks the data source for the item whose index is the input map's count; for example, a map
     * with 3 entries asks getItem(3). It falls back to the first entry of the workflow history
     * when the count is 0 or getItem returns null, and returns null if both give nothing.
     */
    protected Step loadPreviousStates(FlowContext context)
    {
        Step step = null;
        LOG.debug("Attempting to load previous states from user input history ... ");
        int lastStepIndex = context.getUserInputMap().getCount();
        if (lastStepIndex != 0)
        {
            step = context.getDataSource().getItem(lastStepIndex);
        }

        if (step == null)
        {
            LOG.debug("No user input history, loading previous states from workflow ... ");
            List<Step> stepList = context.getWorkflow().getHistory();
            if (stepList != null && !stepList.isEmpty())
            {
                step = stepList.get(0);
            }

        }

        return step;
    }

    /**
     * Input this class creates for neighbouring steps; onReturn reacts only to this type, and
     * onExit removes it when its type is -1.
     */
    private static final class ManualInput extends AnswerResolver
    {

        public ManualInput(int inputType, ReportStep reportStep)
        {
            super(inputType, reportStep);
        }

        @Override
        public boolean isValid()
        {
            return false;
        }
    }
}
