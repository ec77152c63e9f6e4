/*
 * Represents a notification step built from an ActionState or UriState, reusing that step's key
 * and payload. Entering it skips the superclass: it pushes the first step of the workflow's step
 * list, or an EndState when the list is empty, so forward movement passes straight through.
 * Returning to it resolves the payload with the notification resolver, stores the result as the
 * context flow and then delegates to UserInputState. Exit clears the flow.
 */
package app.workflow.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session2.FlowContext;
import app.session2.Resolver;
import app.session2.Step;
import app.session2.Workflow;
import app.workflow.UserInputState;

import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;

import java.util.List;

public class NotificationState extends UserInputState<PopupMessage>
{
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(NotificationState.class);

    public NotificationState(int key, PopupMessage model)
    {
        super(key, model);
    }

    /**
     * Only ActionState and UriState are accepted as sources; any other step, including null, gives
     * null, which the callers in those classes replace with an EndState.
     */
    public static NotificationState fromPreviousState(Step prev)
    {
        log.info("Creating new instance of DVNotificaitonState");

        if (prev instanceof ActionState)
        {
            ActionState Target = (ActionState) prev;
            return new NotificationState(Target.getKey(), Target.getPayload());

        } else if (prev instanceof UriState)
        {
            UriState Target = (UriState) prev;
            return new NotificationState(Target.getKey(), Target.getPayload());

        } else
        {
            return null;
        }
    }

    /**
     * Same pattern as the other states' mappers: a null context or a missing resolver leaves the
     * flow untouched, and only the warning is logged.
     */
    private void applyNotificationMapper(@Nullable final FlowContext f)
    {
        log.debug("updateSharedElement in DVState with key ... " + getKey());

        PopupMessage action = getPayload();

        if (f != null)
        {
            Resolver handler = f.getResolver("internal_notificaiton");

            if (handler != null)
            {
                FlowSessionData shared = (FlowSessionData) handler.resolve(f, action, false);

                f.setFlow(shared);
            } else
            {
                log.warn("mapper of type " + action.getContentType() + " has no implementation");
            }
        }
    }

    @NonNull
    @Override
    public String getTitle()
    {
        return "internal_notificaiton";
    }

    @Override
    public void onExit(@NonNull final FlowContext f)
    {
        log.debug("Exit from DVNotificationState with key ... " + getKey());

        f.setFlow(null);

        super.onExit(f);
    }

    @Override
    public void onEnter(@NonNull final FlowContext f)
    {
        // Neither the mapper nor super.onEnter runs here; entering only pushes the step chosen by
        // loadNextState.
        Workflow workflow = f.getWorkflow();

        Step next = loadNextState(workflow);

        if (next != null)
        {
            log.debug("update: Changing state to ... " + next.getKey() + " class : " + next.getClass().getName());

            workflow.addStep(next);

        } else
            log.debug("update: Reached last leaf state : ... " + (workflow.getCurrentStep().getKey()) + ", you can't go next anymore ! ");
    }

    @Override
    public void onReturn(@NonNull final FlowContext f)
    {
        log.debug("Entering in DVNotificationState with key ... " + getKey());

        //Applico la trasformazione
        applyNotificationMapper(f);

        super.onReturn(f);
    }

    /**
     * Takes the first entry of getSteps rather than searching for this step's position; for
     * example, steps [A, B, C] give A. A null or empty list gives a new EndState, so the result is
     * never null.
     */
    protected Step loadNextState(@NonNull final Workflow workflow)
    {
        Step n;

        log.debug("Loading next states from workflow ... ");

        List<Step> nexts = workflow.getSteps();

        if (nexts != null && !nexts.isEmpty())
        {
            n = nexts.get(0);
        } else
            n = null;

        if (n == null)
            n = EndState.createEndState();

        return n;
    }
}
