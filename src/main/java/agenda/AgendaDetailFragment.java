/*
 * Shows one agenda appointment for creating or editing, and sends the user's changes back through
 * the event bus. onFirstLoad asks for the data, the UiItemEvent reply fills agendaResponse, agenda
 * and vehicles, and populateViews draws them. Row clicks, the pickers and the all-day switch edit
 * agenda and the shared calendar. saveAgenda posts the result tagged with its trigger, and the
 * save reply either posts an ADD request ("confirm") or opens the notification or category screen.
 * Deletion goes through a confirmation dialog and then a request that is queued in pendingRequest
 * and posted from initialize.
 */
package agenda;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.ContactCalendarUtils;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDEditText;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Vehicle2;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.AgendaActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.Analytics2;
import app.agenda2.AgendaScreens;
import app.event.AgendaSaveResponseEvent;
import app.event.BaseEvent;
import app.event.ClaimDetailEvent;
import app.event.EmptyUiEvent2;
import app.event.NetworkEventText;
import app.event.DataTextEvent;
import app.event.UiItemEvent;
import app.ui.BaseAccordionFragment;
import eventbus.EventBus;
import subscription.Subscribe;
import navigation.NavigationManager;

public class AgendaDetailFragment
        extends BaseAccordionFragment
        implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener, CompoundButton.OnCheckedChangeListener {

    /**
     * UI event posted when a vehicle row is tapped; onConsumeVehicleClickedEvent reads its key to
     * move the checkmark.
     */
    @Event(type = Event.Type.UI)
    public static class VehicleSelectedEvent {
        private String vehicleKey;
        /**
         * Vehicle identifier from the adapter row.
         */
        public String getVehicleKey() { return vehicleKey; }
        public void setVehicleKey(String v) { vehicleKey = v; }
    }

    /**
     * Null until the retrieve reply arrives; populateViews returns early while it is null, and the
     * other handlers read it without a check.
     */
    private Appointment agenda;

    private SDComplexTitleValueRowLayout categoryRow;
    private SDComplexTitleValueRowLayout titleRow;
    private SDComplexTitleValueRowLayout allDayRow;
    private SwitchCompat allDaySwitch;
    private SDComplexTitleValueRowLayout dateRow;
    private SDFTextView summaryText;
    private SDFTextView motorHint;
    private SDListLinearLayout vehicleList;
    private SDComplexTitleValueRowLayout notificationRow;
    private SDComplexTitleValueRowLayout noteRow;
    private SDComplexTitleValueRowLayout deleteRow;

    /**
     * Working start date and time: seeded from the sort date in populateViews and from the date
     * picker, changed by the pickers and the all-day switch, then read by saveAgenda for the start
     * date and by the confirm check for the past-date test.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Vehicles from the retrieve reply; the adapter displays them and saveAgenda matches the
     * selected key against their toString values.
     */
    private List<Vehicle2> vehicles;
    private Selection agendaResponse;
    /**
     * Delete request stored by requestDelete and posted once by initialize; while it is non-null,
     * onResume leaves the loading overlay shown.
     */
    private BaseEvent pendingRequest;
    /**
     * Created on first use in showVehicleList and reused after that, so it keeps the vehicles list
     * it was built with.
     */
    private VehicleListAdapter vehicleAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ge_agenda_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /*
         *  View initialization
         */
        setCollapsible(false);
        categoryRow = view.findViewById(R.id.ge_agendaDetailCategory);
        titleRow = view.findViewById(R.id.ge_agendaDetailTitlePicker);
        allDayRow = view.findViewById(R.id.ge_agendaDetailAlldayPicker);

        // The all-day switch is created in code with a themed context and placed in the row; it is
        // read back from the row further down.
        SwitchCompat allsw = new SwitchCompat(new ContextThemeWrapper(allDayRow.getContext(), R.style.ge_switch));
        allDayRow.setCustomView(allsw);

        dateRow = view.findViewById(R.id.ge_agendaDetailDatePicker);
        motorHint = view.findViewById(R.id.ge_agendaDetailVehicles_hint);
        vehicleList = view.findViewById(R.id.ge_agendaDetailVehicles);
        notificationRow = view.findViewById(R.id.ge_agendaDetailNotificationPicker);
        noteRow = view.findViewById(R.id.ge_agendaDetailNote);
        deleteRow = view.findViewById(R.id.ge_agendaDetailDelete);

        /*
         *  Additional custom configuration
         */
        allDaySwitch = (SwitchCompat) allDayRow.getCustomView();

        /*
         *  Additional events assignment
         */
        notificationRow.setOnClickListener(this);
        deleteRow.setOnClickListener(this);
        // The switch reports to onCheckedChanged, and the four rows report to onClick, which
        // dispatches on view id; title and note get no listeners because saveAgenda reads their
        // text directly.
        allDaySwitch.setOnCheckedChangeListener(this);
        dateRow.setOnClickListener(this);
        categoryRow.setOnClickListener(this);
    }

    /**
     * Returns null when the fragment is not active; callers in this class call methods on the
     * result directly, so they must run while the fragment is active.
     */
    private AgendaActivity getAgendaActivity() {
        return isActive() ? (AgendaActivity) getActivity() : null;
    }

    /**
     * Copies the switch, title, vehicle, calendar time and notes into agenda, stores it as the
     * selection's appointment and posts it tagged with menuItemId; the AgendaSaveResponseEvent
     * handler branches on that tag. Needs agendaResponse from the retrieve reply.
     */
    private void saveAgenda(String menuItemId) {
        agenda.setAllDay(allDaySwitch.isChecked());
        agenda.setTitle(titleRow.getValueText().toString());

        /*
         *  Vehicle serve solo per la categoria MOTORE
         */
        if ("MOTOR".equals(agenda.getCategory())) {
            // Matching uses toString against the selected key; when nothing matches, for example a
            // null key, agenda keeps whatever vehicle it already had.
            VehicleListAdapter adapter = (VehicleListAdapter) vehicleList.getAdapter();
            String vehicleId = adapter.getSelectedKey();
            for (Vehicle2 v : vehicles) {
                if (v.toString().equals(vehicleId)) {
                    agenda.setVehicle(v);
                    break;
                }
            }
        } else {
            agenda.setVehicle(null);
        }

        // The start date comes from calendar, not from agenda's own start date, so calendar must
        // hold the latest pick.
        agenda.setStartDate(DateUtils2.formatServerDate(calendar.getTime()));
        agenda.setNotes(noteRow.getValueText().toString());

        agendaResponse.setSelectedAppointment(agenda);

        ClaimDetailEvent cde = new ClaimDetailEvent();
        cde.setTitle("SCREEN_TYPE_EDIT");
        cde.setDetail(agendaResponse);
        cde.setTag(menuItemId);
        EventBus.post(cde);
    }

    /**
     * Only queues the request; initialize posts it, after the dialog flow has shown the loading
     * overlay.
     */
    private void requestDelete() {
        // Posted later from initialize()
        NetworkEventText e = new NetworkEventText();
        e.setTitleText("DELETE");
        e.setSender(AgendaDetailFragment.class);
        pendingRequest  = e;
    }

    public void populateViews() {

        if (agenda == null)
            return;

        getAgendaActivity().setMenuVisible(true);

        // "ALL" is shown as "POLIZZE" and written back to agenda, so the MOTOR check in saveAgenda
        // sees the same category as the screen.
        String category = !agenda.getCategory().equals("ALL") ? agenda.getCategory() : "POLIZZE";
        allDaySwitch.setChecked(agenda.isAllDay());
        agenda.setCategory(category);

        /*
         *  Controllo se è una creazione o un'edit
         */
        String title;
        // A null id means a new appointment, which has nothing to delete, so the delete row is
        // hidden.
        if (agenda.getId() == null) {
            deleteRow.setVisibility(View.GONE);
            title = getAgendaActivity().getString(R.string.ge_agenda_detail_title_create);
        } else {
            title = getAgendaActivity().getString(R.string.ge_edit_event_title);
        }
        getAgendaActivity().setCenterTitle(title);

        /*
         *  Categoria
         */
        String categoryText = ContactCalendarUtils.getCategoryName(getAgendaActivity(), category);
        // Only the MOTOR category offers a vehicle choice; saveAgenda clears the vehicle for every
        // other category.
        if (category.equals("MOTOR")) {
            vehicleList.setVisibility(View.VISIBLE);
            motorHint.setVisibility(View.VISIBLE);

            showVehicleList(agenda.getVehicle());

        } else {
            vehicleList.setVisibility(View.GONE);
            motorHint.setVisibility(View.GONE);
        }



        categoryRow.setValueText(categoryText);
        categoryRow.setLeftImageDrawable(ContactCalendarUtils.getCategoryDrawable(getAgendaActivity(), category));

        /*
         *  Title
         */

        titleRow.setValueText(agenda.getTitle());

        /*
         *  Save button on actionbar
         */
        getAgendaActivity().setSelectedMenuItem(R.id.ge_agenda_detail_confirm);

        /*
         *  Summary text
         */
        showSummary(DateUtils2.formatForDisplay(agenda.getStartDate(), allDaySwitch.isChecked()));

        // When the sort date is null, calendar keeps its earlier value, which at first is the
        // moment the fragment was created.
        if (agenda != null) {
            if (agenda.getSortDate()!= null) {
                calendar.setTime(agenda.getSortDate());
            }
        }

        /*
         *  Reminder
         */
        notificationRow.setValueText("");
        Appointment.Reminder reminder = agenda.getReminder();
        Context context = getAgendaActivity();
        // A null or unset reminder shows the unset label; one with no advance notice shows its
        // absolute date; otherwise the notice is shown as a label.
        if (reminder != null && !reminder.isUnset()) {
            String md = reminder.getAdvanceNotice();

            if (md == null) {
                String absoluteDate = DateUtils2.formatForDisplay(reminder.getDate(), false);
                notificationRow.setValueText(absoluteDate);
            } else {
                notificationRow.setValueText(ContactCalendarUtils.getReminderLabel(getAgendaActivity(), md));
            }
        } else {
            notificationRow.setValueText(context.getString(R.string.ge_admnshift_choosematch_unset));
        }

        noteRow.setValueText(agenda.getNotes());

    }

    /**
     * The summary view is created once and reused; it is set again as the date row's custom view
     * on each call.
     */
    private void showSummary(String datetime) {
        if (summaryText == null) {
            summaryText = new SDFTextView(new ContextThemeWrapper(getAgendaActivity(), R.style.ge_secondarydatalabel), null, 0);
        }
        summaryText.setText(datetime);
        dateRow.setCustomView(summaryText);
    }

    /**
     * Writes both the server-format start date and the sort date, then redraws the summary from
     * the stored start string.
     */
    private void applyDate(Date date, boolean setTimePicker) {

        if (agenda != null) {
            agenda.setStartDate(DateUtils2.formatServerDate(date));
            agenda.setSortDate(date);
        }
        showSummary(DateUtils2.formatForDisplay(agenda.getStartDate(), allDaySwitch.isChecked()));

    }


    /**
     * Passing null keeps the adapter's current selected key; the vehicle-click handler relies on
     * this to rebind the list after it changes the key itself.
     */
    public void showVehicleList(Vehicle2 vehicle) {

        // Seed the adapter with the currently selected motor vehicle.
        if (vehicleAdapter == null) {
            vehicleAdapter = new VehicleListAdapter(getAgendaActivity(), vehicles);
        }
        if (vehicle != null) {
            vehicleAdapter.setSelectedKey(vehicle.toString());
        }
        vehicleList.setAdapter(vehicleAdapter);

    }

    /**
     * Adapter for the vehicle list; the selection is a single string key compared with each
     * vehicle's toString.
     */
    public static class VehicleListAdapter extends BaseAdapter {

        private List<Vehicle2> vehicles;
        private Drawable selectedIcon;
        private String selectedKey;

        public VehicleListAdapter(Context context, List<Vehicle2> vehicles) {

            this.vehicles = vehicles;
            selectedIcon = ContextCompat.getDrawable(context, R.drawable.s_ge_ic_checkbox__selected);

        }

        @Override
        public int getCount() {
            return vehicles != null ? vehicles.size() : 0;
        }

        @Override
        public Vehicle2 getItem(int i) {

            return vehicles != null ? vehicles.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0.
            return 0;
        }

        public String getSelectedKey() {
            return selectedKey;
        }

        public void setSelectedKey(String selectedKey) {
            this.selectedKey = selectedKey;

        }

        /**
         * A new row is inflated on every call. With vehicles "AB123CD" and "EF456GH" and
         * selectedKey "EF456GH", only the second row gets the check icon. A tap posts the row's
         * shown text, the same toString value that saveAgenda matches.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            Vehicle2 vehicle = getItem(i);
            SDComplexTitleValueRowLayout row = (SDComplexTitleValueRowLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ge_agenda_vehicle_item, viewGroup, false);
            String vehicleId = vehicle.toString();
            row.setValueText(vehicleId);
            row.setRightImageDrawable(!TextUtils.isEmpty(vehicleId) && vehicleId.equals(selectedKey)? selectedIcon: null);
            row.setOnClickListener(v -> {
                VehicleSelectedEvent e = new VehicleSelectedEvent();
                e.setVehicleKey(row.getValueText().toString());
                EventBus.post(e);
            });

            return row;
        }
    }

    /**
     * Category and notification taps save first and do not navigate here; navigation waits for the
     * save reply carrying the matching tag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ge_agendaDetailCategory:
                saveAgenda("category");
                break;
            case R.id.ge_agendaDetailNotificationPicker:
                saveAgenda("notifica");
                break;
            case R.id.ge_agendaDetailDelete:

                // In maintenance mode, deletion stops at an error dialog.
                if (Analytics2.getInstance().isMaintenanceMode()) {
                    SDDialogActivity.showErrorDialog(getAgendaActivity(), getString(R.string.ge_error_dialog_title),
                    getString(R.string.ge_mantainance_mantainance_msg), -1);
                    return;
                }

                // The prompt's answer comes back as a ButtonClickEvent matched by the owner name
                // "DIALOG_DELETE_PROMPT_OWNER".
                getAgendaActivity().showLoading();
                SDDialogActivity.showDialogForOwner(getAgendaActivity(), -1, getAgendaActivity().getString(R.string.ge_error_dialog_title),
                getAgendaActivity().getString(R.string.ge_agenda_detail_promptmessage), null,
                getAgendaActivity().getString(R.string.ge_yes),
                getAgendaActivity().getString(R.string.ge_no), "DIALOG_DELETE_PROMPT_OWNER");
                break;

            case R.id.ge_agendaDetailDatePicker:

                // The picker starts from ContactCalendarUtils.getBirthdayDate(agenda), or from now
                // when that is null, and this overwrites calendar before the dialog opens.
                Date d = ContactCalendarUtils.getBirthdayDate(agenda);
                if (d == null)
                    d = new Date();
                calendar.setTime(d);

                DatePickerDialog datePicker = new DatePickerDialog(getAgendaActivity(), this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                // Disabilita la selezione di giorni precedenti a quello odierno
                datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePicker.show();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Turning the switch on cuts the time off via parseDateOnly on the start string; turning
        // it off reuses the sort date as it is. When the result is null, agenda and calendar stay
        // unchanged and only the summary is redrawn with the new flag.
        if (compoundButton.getId() == allDaySwitch.getId()) {

            boolean isAllday = allDaySwitch.isChecked();

            String startDate = agenda.getStartDate();
            Date start = agenda.getSortDate();
            if (isAllday) {
                // Stacco l'orario
                start = DateUtils2.parseDateOnly(startDate);
            }

            if (start != null) {
                startDate = DateUtils2.formatServerDate(start);
                agenda.setStartDate(startDate);
                agenda.setSortDate(start);

                calendar.setTime(start);
            }

            showSummary(DateUtils2.formatForDisplay(startDate, isAllday));
        }
    }

    /**
     * The picked day goes into calendar, which keeps the earlier hour and minute.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // A timed event opens a 24-hour time picker pre-filled from calendar and waits for
        // onTimeSet; an all-day event sets the time to midnight and is applied at once.
        if (!allDaySwitch.isChecked()) {

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            TimePickerDialog td = new TimePickerDialog(getAgendaActivity(), this, hour, minute, true);
            td.show();
        }
        else {

            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            applyDate(calendar.getTime(), false);
        }
    }
    /**
     * calendar already holds the day from onDateSet, so only the hour and the rounded minute
     * change before applyDate stores both.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int h, int m) {
        calendar.set(Calendar.HOUR_OF_DAY, h);
        // Scelgo solo multipli di 5
        calendar.set(Calendar.MINUTE, MathUtils.roundToMultiple(m,5));
        applyDate(calendar.getTime(), true);
    }

    // *************************************************************************
    // Event management
    //**************************************************************************

    @Subscribe
    public void onConsumeDataRetrieveCurrentAgendaEventResponseEvent(UiItemEvent e) {

        // Replies from other senders are ignored; the overlay is hidden on success and failure
        // alike, but only success fills the views.
        if (e.isFrom(AgendaDetailFragment.class)) {
            getAgendaActivity().hideLoadingOverlayIfShown();
            if (e.isSuccess()) {
                // agenda will be the same instance within the selection
                agendaResponse = e.getSelection();
                agenda = agendaResponse.getSelectedAppointment();
                vehicles = agendaResponse.getVehicles();
                populateViews();
            }
        }
    }

    /**
     * Does not filter by sender; any successful save reply is dispatched by its tag, and any
     * failed one shows a cancelable error with the reply's code and extra.
     */
    @Subscribe
    public void onConsumeDataSaveCurrentAgendaEventResponseEvent(AgendaSaveResponseEvent r) {

        if (r.isSuccess()) {
            if (r.hasTag("confirm")) {

                if (r.isSuccess()) {

                    // Maintenance mode blocks the ADD request after a successful confirm save.
                    if (Analytics2.getInstance().isMaintenanceMode()) {
                        SDDialogActivity.showErrorDialog(getAgendaActivity(), getString(R.string.ge_error_dialog_title),
                        getString(R.string.ge_mantainance_mantainance_msg), -1);
                        return;
                    }

                    getAgendaActivity().showLoading();
                    // The ADD request names this fragment as sender, like DELETE, so that replies
                    // filtered by sender reach the handlers here.
                    NetworkEventText e = new NetworkEventText();
                    e.setTitleText("ADD");
                    e.setSender(AgendaDetailFragment.class);
                    EventBus.post(e);
                }
            } else {
                if (r.hasTag("notifica")) {
                    NavigationManager.goTo(getAgendaActivity(), AgendaScreens.agendaNotification);
                } else if (r.hasTag("category")) {
                    NavigationManager.goTo(getAgendaActivity(), AgendaScreens.agendaEditEventCategory);
                }
            }
        } else {

            SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.ge_error_dialog_title),
            r.getErrorMessage(), r.getErrorCode(), r.getErrorExtra());
        }
    }



    /**
     * Only the delete prompt's dialogs count, and only button type 2 shows loading and queues the
     * delete.
     */
    @Subscribe
    public void onConsumeSDDialogFragmentResponseEvent(AlertDialogFragment.ButtonClickEvent e) {
        if (e.matchesClassName("DIALOG_DELETE_PROMPT_OWNER"))
        {
            if (e.getButtonType() == 2)
            {
                getAgendaActivity().showLoading();
                requestDelete();
            }
        }
    }

    /**
     * Asks for the edit-screen data; the reply comes back through the UiItemEvent handler.
     */
    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        getAgendaActivity().showLoading();
        DataTextEvent request = new DataTextEvent();
        request.setTitle("SCREEN_TYPE_EDIT");
        request.setSender(AgendaDetailFragment.class);
        EventBus.post(request);
    }

    @Override
    public void onReady() {
        applyFlag(19);
    }

    @Override
    public void onRefresh() {
        hasFlag(19);
    }

    /**
     * Posts the queued request and clears it, so each queued request goes out a single time.
     */
    @Override
    public void initialize() {

        super.initialize();
        getAgendaActivity().showLoading();
        if (pendingRequest != null) {
            EventBus.post(pendingRequest);
            pendingRequest = null;
        }
    }

    /**
     * With nothing queued there is no request to wait for, so any leftover overlay is removed.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (pendingRequest == null) {
            getAgendaActivity().hideLoadingOverlayIfShown();
        }
    }
    @Subscribe
    public void onConsumeAgendaEventWSInteractionResponseEvent(EmptyUiEvent2 e) {

        // Same sender filter as the retrieve handler; success returns to the events list, and
        // failure shows a cancelable error.
        if (e.isFrom(AgendaDetailFragment.class)) {

            getAgendaActivity().hideLoadingOverlayIfShown();

            if (e.isSuccess())
            {
                NavigationManager.goTo(getAgendaActivity(), AgendaScreens.eventsListScreen);
            }
            else
                SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.ge_error_dialog_title),
                e.getErrorMessage(), e.getErrorCode(), e.getErrorExtra());
        }
    }

    @Subscribe
    public void onEditTextRightButtonClicked(SDEditText.IconTapEvent e) {

        // Ignored while inactive; otherwise hides the keyboard and shows the event's view in a
        // dialog.
        if (isActive()) {

            DeviceUtils.hideKeyboard(getAgendaActivity());
            SDDialogActivity.showDialogWithView(getActivity(), e.getIconRes(), e.getTitle(), e.getMessage(), e.getView());
        }
    }



    /**
     * Validation for the confirm action: the first check that fails shows its message, in the
     * order past start, empty title, reminder within five minutes of now, reminder after the
     * start; only when none fail is saveAgenda called with "confirm".
     */
    @Subscribe
    public void onConsumeUIMenuItemClickedEvent(AgendaActivity.MenuItemClickedEvent e) {

        if (e.getOptionId() != R.id.ge_agenda_detail_confirm) {
            return;
        }

        // now is cut to the minute, and nowMinute is taken before the all-day cut. For example, at
        // 14:37:20 nowMinute is 14:37:00; for an all-day event the past test compares against
        // today 00:00, so an event dated today still passes.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long nowMinute = now.getTimeInMillis();
        if (allDaySwitch.isChecked()) {
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
        }
        Date nowAsDate = now.getTime();

        boolean isInPast = calendar.getTime().before(nowAsDate);

        Appointment.Reminder reminder = agenda != null ? agenda.getReminder() : null;

        Date reminderDate = null;
        boolean reminderInPast = false;
        long diff = -1;
        if (reminder != null) {
            // A relative reminder has its absolute time recomputed from agenda and the notice and
            // written back to agenda; otherwise the stored date string is parsed.
            if (reminder.getAdvanceNotice() != null) {
                reminderDate = ContactCalendarUtils.getReminderTime(agenda, reminder.getAdvanceNotice());
                reminder.setDate(DateUtils2.formatDateTime(reminderDate, true));

                agenda.setReminder(reminder);
            } else if (!TextUtils.isEmpty(reminder.getDate())) {
                reminderDate = DateUtils2.parseDate(reminder.getDate());
            }

            if (reminderDate != null) {
                diff = reminderDate.getTime() - nowMinute;
                // Set when the event start comes before the reminder time, meaning the reminder
                // would fire after the event.
                reminderInPast = calendar.getTime().before(reminderDate);
            }
        }

        // A diff of -1 means no reminder time. A reminder at 14:40 with nowMinute 14:37 gives
        // 180000 ms, 3 minutes, which fails; any reminder already in the past gives a negative
        // diff and fails too.
        long min = TimeUnit.MILLISECONDS.toMinutes(diff);
        boolean reminderBeforeMatch = diff != -1 && min <= 5;

        if (isInPast) {

            SDDialogActivity.showErrorDialog(getAgendaActivity(), getAgendaActivity().getString(R.string.ge_error_dialog_title),
            getAgendaActivity().getString(R.string.ge_agenda_detail_error_past), -1);
        }
        else if (TextUtils.isEmpty(titleRow.getValueText())) {

            titleRow.getEditText().setError(getAgendaActivity().getString(R.string.ge_agenda_detail_error_eventtitle));
        }
        else if (reminderBeforeMatch) {

            SDDialogActivity.showErrorDialog(getAgendaActivity(), getAgendaActivity().getString(R.string.ge_error_dialog_title),
            getAgendaActivity().getString(R.string.ge_notification_error),-1);

        } else if (reminderInPast) {

            SDDialogActivity.showErrorDialog(getAgendaActivity(), getAgendaActivity().getString(R.string.ge_error_dialog_title),
            getAgendaActivity().getString(R.string.ge_agenda_reminder_error), -1);

        } else {

            saveAgenda("confirm");
        }
    }

    /**
     * Ignored until the adapter exists; otherwise it stores the tapped key and rebinds the list so
     * the checkmark moves.
     */
    @Subscribe
    public void onConsumeVehicleClickedEvent(VehicleSelectedEvent event) {
        if (vehicleAdapter != null) {
            vehicleAdapter.setSelectedKey(event.getVehicleKey());
            showVehicleList(null);
        }
    }

}
