/*
 * Shows one PopupMessage as HTML content unless the session's filter settings hide it. onEnter and
 * onReturn first call isFiltered. A hidden step calls applyTextMapper(null), which only logs, then
 * pushes the result of loadNextStates onto the workflow. A visible step resolves its payload
 * through the "text/html" resolver, stores that as the context flow and then hands over to
 * UserInputState. loadNextStates records tags from the ReportStep answer into context index 3,
 * which later isFiltered calls read, and picks a NotificationState or EndState as the successor.
 */
package app.workflow.state;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.claim.ReportStep;
import app.session2.FlowContext;
import app.session2.Resolver;
import app.session2.Step;
import app.session2.UserInput;
import app.workflow.UserInputState;

import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ActionState extends UserInputState<PopupMessage>
{
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(ActionState.class);

    /**
     * key identifies the step and is also the key loadNextStates uses to look up this step's user
     * input.
     */
    public ActionState(int key, PopupMessage model)
    {
        super(key, model);
    }

    /**
     * Adds the lower-cased name of the workflow's current step payload to the tag list at index 3;
     * names are only added here, never removed. That payload must be a PopupMessage, or the cast
     * fails. Repetition mode 3 skips the whole update. The list is deduplicated before the add,
     * keeping order, so an entry appended now can repeat until the next call. Example: tags [a, a,
     * b], mode 0 and name "C" give [a, b, c].
     */
    private void updateHiddenTags(ReportStep report, FlowContext context)
    {
        Step prevState = context.getWorkflow().getCurrentStep();

        if(prevState != null)
        {
            PopupMessage action = (PopupMessage) prevState.getPayload();

            if(action != null)
            {
                int repitationMode = action.getRepetitionMode();

                if(3 != repitationMode)
                {
                    log.warn("test");

                    boolean serverRepitationMode = 1 == repitationMode
                            || 2 == repitationMode
                            || 4 == repitationMode;

                    // Mode 0 hides whatever the report says, and modes 1, 2 and 4 hide only when
                    // the report is injured. Any other value except 3 leaves hidden false, so only
                    // the deduplication takes effect.
                    boolean hidden = (serverRepitationMode && report.isInjured()) || 0 == repitationMode;

                    // index 3: excluded tags
                    List<String> tags = context.getValue(3, List.class);

                    if (tags == null)
                        tags = new ArrayList<>();

                    //Remove duplicates
                    LinkedHashSet<String> hs = new LinkedHashSet<>();
                    hs.addAll(tags);
                    tags.clear();
                    tags.addAll(hs);

                    if (hidden)
                        tags.add(action.getName().toLowerCase());

                    // Writing back is needed when the slot was empty and a new list was created
                    // above.
                    context.putValue(3, tags);
                }
            }
        }
    }

    /**
     * Decides whether this step is skipped, driven by the filter method at index 2. Method 0 hides
     * the step when any non-empty tag at index 3 equals the payload name, ignoring case; empty
     * tags and a nameless payload are logged and never hide it. Method 1 shows only the step named
     * at index 4 and hides it when either name is empty. Any other method shows the step. Example:
     * method 0, tags ["claim"] and payload name "Claim" give true.
     */
    private boolean isFiltered(FlowContext f)
    {
        // index 2: filter method
        Integer filter = f.getValue(2, Integer.class);

        switch (filter)
        {
            case 0: // filter by excluded tags
                List<String> tags = f.getValue(3, List.class);

                if (tags != null && !tags.isEmpty())
                {
                    for (int i = 0; i < tags.size(); i++)
                    {
                        String tag = tags.get(i);

                        if (TextUtils.isEmpty(tag))
                        {
                            log.error("hidden id is null");
                        }
                        else
                        {
                            if (getPayload() != null && !TextUtils.isEmpty(getPayload().getName()))
                            {
                                String name = getPayload().getName();

                                if (tag.equalsIgnoreCase(name))
                                    return true;
                            }
                            else
                                log.error("data object name is empty");
                        }
                    }
                }
                break;

            case 1: // filter by item name
                String itemName = f.getValue(4, String.class);

                if (TextUtils.isEmpty(itemName))
                {
                    log.error("filter name is null");
                    // With method 1, an empty filter name hides every step, not only unmatched
                    // ones.
                    return true;
                }

                if (getPayload() != null && !TextUtils.isEmpty(getPayload().getName()))
                {
                    String name = getPayload().getName();
                    return !itemName.equalsIgnoreCase(name);
                }
                else
                {
                    log.error("data object name is empty");
                    return true;
                }
        }

        return false;
    }

    /**
     * Turns the payload into FlowSessionData with the "text/html" resolver and makes it the
     * context's current flow. A null context only produces a log line, which is how skipped steps
     * avoid setting a flow. A missing resolver leaves the current flow unchanged.
     */
    private void applyTextMapper(@Nullable final FlowContext f)
    {
        log.debug("updateSharedElement in DVState with key ... " + getKey());

        PopupMessage action = getPayload();

        if (f != null)
        {
            Resolver handler = f.getResolver("text/html".toLowerCase());

            if (handler != null)
            {
                FlowSessionData shared = (FlowSessionData) handler.resolve(f,action, false);

                f.setFlow(shared);
            }
            else
                log.warn("mapper of type " + action.getContentType() + " has no implementation");
        }
    }

    /**
     * Same key as the resolver that applyTextMapper looks up.
     */
    @NonNull
    @Override
    public String getTitle()
    {
        return "text/html";
    }

    @Override
    public void onExit(@NonNull final FlowContext f)
    {
        // The flow is cleared before the superclass exit, so no content set by this step remains
        // in the context.
        log.debug("Exit from ActionState with key ... " + getKey());

        f.setFlow(null);

        super.onExit(f);
    }

    @Override
    public void onEnter(@NonNull final FlowContext f)
    {
        log.debug("Updating ActionState with key ... " + getKey());

        // A filtered step never reaches super.onEnter; it computes its own successor and pushes
        // it, so the workflow moves past without showing anything.
        boolean filteredOut = isFiltered(f);

        if(filteredOut)
        {
            applyTextMapper(null);

            Step next = loadNextStates(f);

            f.getWorkflow().addStep(next);
        }
        else
        {

            applyTextMapper(f);


            super.onEnter(f);
        }
    }

    @Override
    public void onReturn(@NonNull final FlowContext f)
    {
        log.debug("Entering in ActionState with key ... " + getKey());

        // Mirrors onEnter, so coming back to a hidden step also moves past it.
        boolean filteredOut = isFiltered(f);

        if(filteredOut)
        {
            applyTextMapper(null);

            Step next = loadNextStates(f);

            f.getWorkflow().addStep(next);
        }
        else
        {
            applyTextMapper(f);

            super.onReturn(f);
        }
    }

    /**
     * Starts from the superclass successor. For a visible step, it updates tags from the
     * ReportStep stored for this key and, when the payload's notification mode is positive and
     * index 1 does not force the end, replaces the successor with a NotificationState. When
     * onEnter or onReturn call this for a filtered step, that block is skipped and only the
     * EndState fallback applies. A null successor from either source becomes a new EndState, so
     * the result is never null.
     */
    @NonNull
    @Override
    protected Step loadNextStates(FlowContext f)
    {
        Step next = super.loadNextStates(f);

        boolean filteredOut = isFiltered(f);

        if(!filteredOut)
        {
            // index 1: force end flag
            boolean forceEnd = f.getValue(1, Boolean.class);

            // Any positive mode counts here, unlike UriState, which checks specific mode values.
            boolean notification = getPayload().getNotificationMode() > 0;

            Object value;

            UserInput holder = f.getUserInputItem(getKey());

            if (holder != null && (value = holder.getValue()) instanceof ReportStep)
            {
                ReportStep report = (ReportStep) value;

                //Controllo tags
                updateHiddenTags(report, f);

            }

            if (!forceEnd && notification)
                next = NotificationState.fromPreviousState(this);
        }

        if (next == null)
            next = EndState.createEndState();

        return next;
    }

    @Nullable
    @Override
    protected Step loadPreviousStates(FlowContext f)
    {
        return super.loadPreviousStates(f);
    }
}
