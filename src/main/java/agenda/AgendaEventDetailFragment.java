/*
 * Shows one agenda appointment and lets the user delete or edit it, communicating through the
 * event bus. Once onRefresh has seen flag 19, initialize() posts a class-tagged data request. The
 * UiItemEvent reply supplies the Selection's selected appointment, which bindEvent() copies into
 * the header, category, date, plate, reminder and notes views. Tapping the row opens a
 * confirmation dialog, and button type 2 there stores a "DELETE" request that the next
 * initialize() posts instead of reloading. A successful EmptyUiEvent2 reply navigates back, and
 * the edit menu item opens the edit screen.
 */
package agenda;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennevia.extra.utils.ContactCalendarUtils;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.AgendaActivity;

import analytics.Analytics2;
import app.agenda2.AgendaScreens;
import app.event.BaseEvent;
import app.event.DataTextEvent;
import app.event.EmptyUiEvent2;
import app.event.NetworkEventText;
import app.event.TargetedEvent;
import app.event.UiItemEvent;
import app.ui.BaseAccordionFragment;
import eventbus.EventBus;
import subscription.Subscribe;
import org.slf4j.LoggerFactory;
import org.slf4j.Logger;
import navigation.NavigationManager;

public class AgendaEventDetailFragment extends BaseAccordionFragment implements View.OnClickListener {

    private static final Logger LOG = LoggerFactory.getLogger(AgendaEventDetailFragment.class);
    private Appointment event;

    private SDFTextView titleText, subtitleText, plateText, policyHolderText, notesText, categoryText, typeText, statusText, plateLabel;

    private LinearLayout headerLayout;
    private SDComplexTitleValueRowLayout rowLayout;
    // Delete request posted on the next initialize()
    private BaseEvent pendingDelete;

    /**
     * Returns the hosting activity cast to AgendaActivity while the fragment is active, and null
     * otherwise.
     */
    private AgendaActivity activity() {
        if (isActive()) {
            return (AgendaActivity) getActivity();
        }
        return null;
    }

    private void requestCurrentAgenda() {
        // The request is tagged with this class but, unlike the category picker's request, sets no
        // name.
        TargetedEvent event = new DataTextEvent();
        event.setClass(AgendaEventDetailFragment.class);
        EventBus.post(event);
    }

    private void deleteEvent() {
        // The class tag set here is what the EmptyUiEvent2 handler matches to recognise the delete
        // reply.
        NetworkEventText event = new NetworkEventText();
        event.setTitleText("DELETE");
        event.setClass(AgendaEventDetailFragment.class);
        this.pendingDelete = event;
    }

    //--------------------------------------------------
    // VIEW
    //--------------------------------------------------
    public void bindEvent() {
        // With no appointment loaded, nothing is touched and the views keep whatever they showed
        // before.
        if (event != null) {
            String category = event.getCategory();
            // The category string drives both the displayed name and one colour, which is used for
            // the header background and the category text alike.
            String categoryName = ContactCalendarUtils.getCategoryName(activity(), category);
            int color = ContactCalendarUtils.getCategoryColor(activity(), category);
            headerLayout.setBackgroundColor(color);
            String type = ContactCalendarUtils.getEventType(event);
            String status = ContactCalendarUtils.getEventStatus(event);
            typeText.setText(type);
            statusText.setText(status.toUpperCase());
            categoryText.setText(categoryName);
            categoryText.setTextColor(color);
            titleText.setText(event.getTitle());
            // The second argument is true for all-day appointments and for the category
            // COMPLEANNI, compared ignoring case; the plate checks below compare the category
            // case-sensitively.
            subtitleText.setText(DateUtils2.formatBirthday(event.getStartDate(), event.isAllDay() || event.getCategory().equalsIgnoreCase("COMPLEANNI")));
            // The plate rows show for MOTOR always, but for POLIZZE only when a vehicle is
            // attached. For example, POLIZZE with a null vehicle falls to the else branch and
            // hides both views.
            if (category.equals("MOTOR")) {
                plateText.setVisibility(View.VISIBLE);
                plateLabel.setVisibility(View.VISIBLE);
                plateText.setText(ContactCalendarUtils.getVehicleLabel(event.getVehicle()));
            } else if (category.equals("POLIZZE")&& event.getVehicle() != null) {
                plateText.setVisibility(View.VISIBLE);
                plateLabel.setVisibility(View.VISIBLE);
                plateText.setText(ContactCalendarUtils.getVehicleLabel(event.getVehicle()));
            }else{
                plateText.setVisibility(View.GONE);
                plateLabel.setVisibility(View.GONE);
            }
            Appointment.Reminder reminder = event.getReminder();
            // The no_reminder text is shown when the reminder is null or isEnabled() is true.
            // Otherwise the reminder date is formatted when advanceNotice is null, or a label is
            // built from advanceNotice; the result goes into policyHolderText.
            if(reminder == null || reminder.isEnabled()){
                policyHolderText.setText(getString(R.string.no_reminder));
            }else {
                String advanceNotice = reminder.getAdvanceNotice();
                if (advanceNotice == null) {
                    policyHolderText.setText(DateUtils2.formatBirthday(reminder.getDate(), false));
                } else {
                    policyHolderText.setText(ContactCalendarUtils.getReminderLabel(activity(), advanceNotice));
                }
            }
            // Null or empty notes set an empty string explicitly, so text from an earlier binding
            // does not remain.
            if (!TextUtils.isEmpty(event.getNotes())) {
                notesText.setText(event.getNotes());
            }else {
                notesText.setText("");
            }
            // The row is the only view with a click listener, so hiding it when the sync flag is
            // off also removes the way to delete.
            rowLayout.setVisibility(event.isSyncFlag() ? View.VISIBLE : View.GONE);
        }
    }


    //--------------------------------------------------
    // LIFECYCLE
    //--------------------------------------------------

    @Override
    public void onReady() {
        super.onReady();
        applyFlag(19);
        flagsReady = false;
    }

    @Override
    public void initialize() {
        super.initialize();
        activity().showLoading();
        activity().setSaveEnabled(false);

        // A pending delete takes precedence over reloading: it is posted once and cleared so a
        // later initialize() does not resend it, and the data request is skipped.
        if (pendingDelete != null) {
            EventBus.post(pendingDelete);
            pendingDelete = null;
            return;
        }

        if (flagsReady) {
            requestCurrentAgenda();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        flagsReady = hasFlag(19);
    }

    @Override
    public void onClick(View v) {
        // In read-only mode an error dialog replaces the prompt. Otherwise the prompt carries the
        // owner tag "DIALOG_DELETE_PROMPT_OWNER", which onConsumeSDDialogFragmentResponseEvent
        // matches.
        switch (v.getId()) {
            case R.id.agenda_event_rowLayout:
                if (Analytics2.getInstance().isReadOnlyMode()) {
                    SDDialogActivity.showErrorDialog(activity(), getString(R.string.agenda_event_remove), getString(R.string.data_error_client), -1);
                } else {
                    activity().showLoading();
                    SDDialogActivity.showDialogForOwner(activity(), -1, activity().getString(R.string.agenda_event_remove), activity().getString(R.string.agenda_event_remove_message), null, activity().getString(R.string.confirm), activity().getString(R.string.cancel), "DIALOG_DELETE_PROMPT_OWNER");
                }
                break;
        }
    }

    //--------------------------------------------------
    // EVENT CONSUMER
    //--------------------------------------------------

    @Subscribe
    public void onConsumeAgendaEventWSInteractionResponseEvent(EmptyUiEvent2 event) {
        // This is the reply to the delete request. Success leaves the screen, while failure shows
        // an error dialog built from the event's message, drawable and cancelable flag.
        if (event.matchesClass(AgendaEventDetailFragment.class)) {
            activity().hideLoadingOverlayIfShown();
            if (event.isSuccess()) {
                NavigationManager.navigateBack(activity());
            } else {
                SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.agenda_event_remove), event.getMessage(), event.getDrawableRes(), event.isCancelable());
            }
        }
    }

    @Subscribe
    public void onConsumeDataRetrieveCurrentAgendaEventResponseEvent(UiItemEvent event) {
        if (event.matchesClass(AgendaEventDetailFragment.class)) {
            activity().hideLoadingOverlayIfShown();
            if (event.isSuccess()) {
                Selection response = event.getItem();
                // The detail screen uses the Selection's selected appointment, whereas the
                // category picker uses the primary one.
                this.event = response.getSelectedAppointment();
                // The edit item is selected only for a non-null appointment with the pending flag;
                // every other case passes -1.
                boolean pending = this.event != null && this.event.isPendingFlag();
                activity().setSelectedMenuItem(pending ? R.id.action_sdp_edit : -1);
                bindEvent();
            } else {
                SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.agenda_event_remove), event.getMessage(), event.getDrawableRes(), event.isCancelable());
            }
        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentResponseEvent(SDDialogFragment.ButtonClickEvent event) {
        if (event.matchesClassName("DIALOG_DELETE_PROMPT_OWNER")) {
            switch (event.getButtonType()) {
                // Only button type 2 starts the delete; other button types do nothing here.
                case 2:
                    activity().showLoading();
                    deleteEvent();
                    break;
            }
        }
    }

    @Subscribe
    public void onConsumeUIMenuItemClickedEvent(AgendaActivity.MenuItemClickedEvent event) {
        // Unlike the other handlers, this one checks no class tag, only the option id.
        switch (event.getOptionId()) {
            case R.id.action_sdp_edit:
                Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "scadenze", "modifica_evento");
                NavigationManager.goTo(activity(), AgendaScreens.agendaEdit);
                break;
        }
    }

    //----------------------------------------------
    // FRAGMENT STUFF
    //----------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agenda_event_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity().setCenterTitle(getResources().getString(R.string.events));
        setHostBackEnabled(false);
        titleText = (SDFTextView) view.findViewById(R.id.agenda_event_detail_title);
        subtitleText = (SDFTextView) view.findViewById(R.id.agenda_event_detail_subtitle);
        plateText = (SDFTextView) view.findViewById(R.id.agenda_event_detail_plate);
        plateLabel = (SDFTextView) view.findViewById(R.id.agenda_event_detail_plate_label);
        policyHolderText = (SDFTextView) view.findViewById(R.id.agenda_event_detail_policyholder);
        notesText = (SDFTextView) view.findViewById(R.id.agenda_event_detail_notes);
        categoryText = (SDFTextView) view.findViewById(R.id.agenda_event_detail_category);
        typeText = (SDFTextView) view.findViewById(R.id.agenda_event_detail_type);
        statusText = (SDFTextView) view.findViewById(R.id.agenda_event_detail_status);
        headerLayout = (LinearLayout) view.findViewById(R.id.agenda_event_detail_header);
        rowLayout = (SDComplexTitleValueRowLayout) view.findViewById(R.id.agenda_event_rowLayout);
        // The fragment itself is the click listener, and onClick dispatches on the view id.
        rowLayout.setOnClickListener(this);

    }

}
