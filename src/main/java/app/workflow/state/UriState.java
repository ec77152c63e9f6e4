/*
 * Shows one PopupMessage through the "uri" resolver, with the payload's content type as its title.
 * onEnter and onReturn first call isFilteredOut. A filtered step skips the resolver and the
 * superclass and pushes its successor directly. loadNextStates reads the ReportStep answer stored
 * for this step's key and adds or withdraws the current step's name in the excluded-tag list at
 * context index 3. It then chooses a NotificationState from the notification mode and the
 * third-party flag, falling back to EndState.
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

public class UriState extends UserInputState<PopupMessage>
{
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(UriState.class);

    public UriState(int key, PopupMessage model)
    {
        super(key, model);
    }

    /**
     * Unlike ActionState, this method both adds and removes. With repetition mode 0, or a report
     * that is injured or has a third-party vehicle, the lower-cased current-step name goes into
     * index 3; otherwise it is removed. Mode 3 leaves the list as it is. Deduplication comes
     * first, so remove deletes the only remaining copy. Example: tags [x, y, x], name "Y", mode 1
     * and neither flag set give [x].
     */
    private void updateTagsFromSource(ReportStep report, FlowContext f)
    {
        Step prev = f.getWorkflow().getCurrentStep();

        if (prev != null)
        {
            PopupMessage action = (PopupMessage) prev.getPayload();

            if (action != null)
            {
                int repitationMode = action.getRepetitionMode();

                if (3 != repitationMode)
                {
                    boolean show = (report.isInjured() || report.isThirdPartyVehicle());

                    show = (0 == repitationMode) || show;

                    // index 3: excluded tags
                    List<String> tags = f.getValue(3, List.class);

                    if (tags == null)
                        tags = new ArrayList<>();

                    //Remove duplicates
                    LinkedHashSet<String> hs = new LinkedHashSet<>();
                    hs.addAll(tags);
                    tags.clear();
                    tags.addAll(hs);

                    if (show)
                    {
                        tags.add(action.getName().toLowerCase());
                    } else
                    {
                        tags.remove(action.getName().toLowerCase());
                    }

                    // The write-back matters when the slot was empty and a new list was created
                    // above.
                    f.putValue(3, tags);
                }
            }
        }

    }

    /**
     * Same rules as ActionState.isFiltered. Method 0 hides a step whose payload name matches a
     * non-empty tag at index 3, ignoring case. Method 1 hides every step whose name differs from
     * the one at index 4, and any step when either name is empty. Any other method shows the step.
     */
    private boolean isFilteredOut(FlowContext f)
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
                        } else
                        {
                            if (getPayload() != null && !TextUtils.isEmpty(getPayload().getName()))
                            {
                                String name = getPayload().getName();

                                if (tag.equalsIgnoreCase(name))
                                    return true;

                            } else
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
                    return true;
                }

                if (getPayload() != null && !TextUtils.isEmpty(getPayload().getName()))
                {
                    String name = getPayload().getName();
                    return !itemName.equalsIgnoreCase(name);
                } else
                {
                    log.error("data object name is empty");
                    return true;
                }
        }

        return false;
    }


    /**
     * A null context reduces the call to a log line; filtered steps rely on this so they never set
     * a flow.
     */
    private void applyUriMapper(@Nullable final FlowContext f)
    {
        log.debug("updateSharedElement in DVState with key ... " + getKey());

        PopupMessage action = getPayload();

        if (f != null)
        {
            Resolver handler = f.getResolver("uri".toLowerCase());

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

    /**
     * Unlike the other states, the title comes from the payload, so the payload must be set before
     * this is called.
     */
    @NonNull
    @Override
    public String getTitle()
    {
        return getPayload().getContentType();
    }

    @Override
    public void onExit(@NonNull final FlowContext f)
    {
        // The flow is cleared before the superclass exit, so content resolved for this step does
        // not remain in the context.
        log.debug("Exit from ActionState with key ... " + getKey());

        f.setFlow(null);

        super.onExit(f);
    }

    @Override
    public void onEnter(@NonNull FlowContext f)
    {
        // A filtered step is passed over by pushing its successor, and super.onEnter runs only for
        // visible steps.
        boolean filteredOut = isFilteredOut(f);

        if(filteredOut)
        {
            applyUriMapper(null);

            Step next = loadNextStates(f);

            f.getWorkflow().addStep(next);
        }
        else
        {
            applyUriMapper(f);

            super.onEnter(f);
        }
    }

    @Override
    public void onReturn(@NonNull FlowContext f)
    {
        // Mirrors onEnter, so returning to a hidden step also moves past it.
        boolean filteredOut = isFilteredOut(f);

        if (filteredOut)
        {
            applyUriMapper(null);

            Step next = loadNextStates(f);

            f.getWorkflow().addStep(next);
        }
        else
        {
            applyUriMapper(f);

            super.onReturn(f);
        }
    }

    /**
     * Starts from the superclass successor; only a visible step updates tags and may switch to a
     * notification. When onEnter or onReturn call this for a filtered step, only the EndState
     * fallback applies.
     */
    @NonNull
    @Override
    protected Step loadNextStates(FlowContext f)
    {
        Step next = super.loadNextStates(f);

        boolean filteredOut = isFilteredOut(f);

        if(!filteredOut)
        {


            // index 1: force end flag
            boolean forceEnd = f.getValue(1, Boolean.class);

            // Stays false when there is no ReportStep answer, so mode 1 then gives no
            // notification.
            boolean is3rdParty = false;

            Object value;

            UserInput holder = f.getUserInputItem(getKey());

            if (holder != null)
            {
                if ((value = holder.getValue()) instanceof ReportStep)
                {
                    ReportStep report = (ReportStep) value;

                    is3rdParty = report.isThirdPartyVehicle();

                    //Controllo tags
                    updateTagsFromSource(report, f);

                }
            }

            int mode = getPayload().getNotificationMode();

            // Mode 2 always notifies, mode 1 only with a third-party vehicle, and any other mode
            // never does. Example: mode 1, isThirdPartyVehicle true and false at index 1 give a
            // NotificationState with this key and payload.
            boolean isNotification =
                    2 == mode
                            ||
                            (1 == mode && is3rdParty);


            if (!forceEnd && isNotification)
            {
                Step n = NotificationState.fromPreviousState(this);

                next = n;
            }
        }

        // Covers a null superclass successor and a null from fromPreviousState, so callers that
        // push the result never push null.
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
