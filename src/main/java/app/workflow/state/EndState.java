/*
 * Terminal workflow step with key -1 and no payload. Each lifecycle callback clears the context's
 * flow before delegating to UserInputState, so no earlier content stays in the context. It has no
 * successor, so loadNextStates returns null, while going back is left to the superclass.
 */
package app.workflow.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session2.FlowContext;
import app.session2.Step;
import app.workflow.UserInputState;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;

public class EndState extends UserInputState<PopupMessage>
{
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(EndState.class);

    public EndState(int key, PopupMessage model)
    {
        super(key, model);
    }

    /**
     * The other states use this as their fallback successor whenever none is found; because the
     * payload is null, getPayload on this step returns null.
     */
    public static Step createEndState()
    {
        return new EndState(-1, null);
    }

    private void clearSharedElement(@NonNull final FlowContext f)
    {
        log.debug("updateSharedElement in DVState with key ... " + getKey());

        f.setFlow(null);
    }

    @Override
    public String getTitle()
    {
        return "internal_end";
    }

    @Override
    public void onExit(@NonNull final FlowContext f)
    {
        log.debug("Exit from DVEndState with key ... " + getKey());

        clearSharedElement(f);

        super.onExit(f);
    }

    @Override
    public void onEnter(@NonNull final FlowContext f)
    {
        log.debug("Updating DVEndState with key ... " + getKey());

        clearSharedElement(f);

        super.onEnter(f);
    }

    @Override
    public void onReturn(@NonNull final FlowContext f)
    {
        log.debug("Entering in DVEndState with key ... " + getKey());

        clearSharedElement(f);

        super.onReturn(f);
    }

    @Nullable
    @Override
    protected Step loadNextStates(FlowContext f)
    {
        return null;
    }

    @Nullable
    @Override
    protected Step loadPreviousStates(FlowContext f)
    {
        return super.loadPreviousStates(f);
    }
}
