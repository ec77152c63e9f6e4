package agenda;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.event.ClaimDetailEvent;
import app.event.DataTextEvent;
import app.event.NetworkEventToggle;
import app.event.UiEventFlags;
import app.event.UiItemEvent;
import app.event.AgendaSaveResponseEvent;
import app.ui.BaseAccordionFragment;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.ContactCalendarUtils;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.utils.TrimmingTextWatcher;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.extra.views.SDEditText;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.AgendaActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import eventbus.EventBus;
import navigation.NavigationManager;
import subscription.Subscribe;

/**
 * Fragment that lets the user manage the reminder settings of an agenda item.
 */

public class ReminderFragment extends BaseAccordionFragment implements
        View.OnClickListener, DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener, CompoundButton.OnCheckedChangeListener {

    private SDFTextView timeLabel;
    private SDComplexTitleValueRowLayout dateRow;
    private SDComplexTitleValueRowLayout dateTimeRow;
    private SDComplexTitleValueRowLayout timeSwitchRow;
    private SDComplexTitleValueRowLayout alarmRow;
    private SDComplexTitleValueRowLayout noteRow;
    private SDListLinearLayout intervalList;

    private SwitchCompat alarmSwitch;
    private SwitchCompat timeSwitch;

    private boolean isDateCleared;
    private boolean userChoiceEnabled;

    private IntervalAdapter intervalAdapter;
    private Calendar calendar;
    private Date selectedDate;
    private List<String> intervals;
    private com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection currentAgenda;
    private Appointment agendaItem;
    private TrimmingTextWatcher textWatcher;

    private AgendaActivity getAgendaActivity() {
        // Returns null once the fragment is no longer active, and callers dereference the result
        // directly.
        if (isActive()) return (AgendaActivity) getActivity();
        return null;
    }

    /**
     * Initialize the list of intervals supported by the agenda solution
     */
    private void initIntervals() {
        // List order is display order. Each key is passed to getReminderLabel and findEventDate.
        this.intervals = new ArrayList<>();
        this.intervals.add("5m");
        this.intervals.add("10m");
        this.intervals.add("15m");
        this.intervals.add("1h");
        this.intervals.add("2h");
        this.intervals.add("1d");
        this.intervals.add("2d");
        this.intervals.add("1w");
    }

    /**
     * Reselects the given interval and rebinds the adapter to the interval list
     * @param choice Chosen interval to be reselected
     */
    private void refreshSelection(IntervalAdapter.IntervalChoice choice) {
        if (intervalAdapter == null) return;
        if (choice == null) return;

        try {
            intervalAdapter.setSelected(choice);
            // The adapter is cleared and assigned again, rather than assigned once, so the list
            // takes it afresh even though it is the same instance.
            intervalList.setAdapter(null);
            intervalList.setAdapter(intervalAdapter);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Post an event requesting the user choices for the notification screen
     */
    private void sendUserChoiceRequest() {
        DataTextEvent event = new DataTextEvent();
        event.setClass(ReminderFragment.class);
        event.setName("ALL");
        event.setTitle("SCREEN_TYPE_NOTIFICATION");
        EventBus.post(event);
    }

    /**
     * Post an event to request the current agenda item
     */
    private void requestAgenda() {
        getAgendaActivity().showLoading();
        NetworkEventToggle event = new NetworkEventToggle(false);
        event.setClass(ReminderFragment.class);
        EventBus.post(event);
    }

    /**
     * Mark that a new date must be chosen by clearing any existing interval or date.
     * Change reflects on the interface with an indicator drawable on the first row.
     */
    private void updateDateState(boolean isDateCleared) {
        setDateIndicator(isDateCleared);

        // Clearing resets the interval to the empty choice and blanks the date text.
        if (isDateCleared) {
            setSelectedInterval(new IntervalAdapter.IntervalChoice());
            setDate(null);
        }
    }

    /**
     * Place the status icon of the first row of the settings page depending on if we are setting a reminder
     * or choosing a date from the calendar.
     *
     * @param isDateCleared Flag to indicate if this row needs to be flagged.
     */
    private void setDateIndicator(boolean isDateCleared) {
        this.isDateCleared = isDateCleared;

        if (isDateCleared) {
            // This is the same drawable resource the adapter uses as its check icon.
            Drawable drawable = ContextCompat.getDrawable(dateRow.getContext(), R.drawable.ic_reminder_drawable);
            dateRow.setRightImageDrawable(drawable);
        } else dateRow.setRightImageDrawable(null);
    }

    /**
     * Populates the interface rows with the contained data of the current agenda item
     */
    private void bindAgenda() {
        if (agendaItem == null) return;
        // A missing reminder is replaced by an empty one, so the getters below have an object to
        // read.
        Appointment.Reminder reminder = agendaItem.getReminder() != null ? agendaItem.getReminder() : new Appointment.Reminder();

        initIntervals();
        // The adapter is rebuilt on every bind, starting with no selection.
        intervalAdapter = new IntervalAdapter(getAgendaActivity(), this.intervals);
        intervalAdapter.setSelected(new IntervalAdapter.IntervalChoice());
        intervalList.setAdapter(intervalAdapter);

        // The date text is blanked before the reminder's own date is applied below.
        TextView dummyTextView = (SDFTextView) dateTimeRow.getCustomView();
        dummyTextView.setText("");
        dateTimeRow.setCustomView(dummyTextView);

        // Push stays off unless the user-choice response reported it enabled, whatever the stored
        // reminder says.
        alarmSwitch.setChecked(userChoiceEnabled ? reminder.isPushEnabled() : false);
        timeSwitch.setChecked(reminder.isEmailEnabled());

        String label = reminder.getEmail();
        // With no stored e-mail, the agenda label fills the field. A new appointment (null id)
        // always shows the label.
        noteRow.setValueText(label == null ? currentAgenda.getLabel() : label);

        // A null id marks an appointment not yet saved, so the date starts cleared.
        if (agendaItem.getId() == null) {
            noteRow.setValueText(currentAgenda.getLabel());
            updateDateState(true);
        }

        String timeText;
        if (reminder.getAdvanceNotice() != null) {
            updateDateState(false);
            timeText = ContactCalendarUtils.getReminderLabel(intervalList.getContext(), reminder.getAdvanceNotice());
            IntervalAdapter.IntervalChoice choice = new IntervalAdapter.IntervalChoice(reminder.getAdvanceNotice(), timeText);
            Date date = ContactCalendarUtils.getReminderTime(agendaItem, choice.key);
            // setDate always resets the adapter to an empty choice, so the interval must be set
            // after it or the choice would be wiped.
            setDate(date);
            setSelectedInterval(choice);
            //Refresh the chosen interval after giving time for the adapter to load
            new Handler(Looper.getMainLooper()).postDelayed(() -> refreshSelection(choice), 1000);

            calendar.setTime(date);
            calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        } else if (reminder.getDate() != null) {
            updateDateState(false);
            // setDate also resets the interval, so this call only matters if setDate returns
            // early.
            setSelectedInterval(new IntervalAdapter.IntervalChoice());
            setDate(DateUtils2.parseServerDate(reminder.getDate()));
        } else updateDateState(true);
        
        getAgendaActivity().hideLoadingOverlayIfShown();
    }

    /**
     * Executes the necessary routines for loading the agenda item upon first display
     */
    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        requestAgenda();
    }

    /**
     * Builds the reminder from the view rows, updates the agenda item and posts it to be saved.
     */
    public void saveAgenda() {
        Appointment.Reminder reminder = agendaItem.getReminder();

        IntervalAdapter.IntervalChoice choice = intervalAdapter.getSelected();
        // These custom views are the same SwitchCompat instances held in timeSwitch and
        // alarmSwitch.
        boolean emailNotification = ((SwitchCompat) timeSwitchRow.getCustomView()).isChecked();
        boolean pushNotification = ((SwitchCompat) alarmRow.getCustomView()).isChecked();
        String email = noteRow.getValueText().toString().trim();

        if (reminder == null) reminder = new Appointment.Reminder();
        // Enabled mirrors the date-cleared indicator, and in that case the date is sent as null
        // below.
        reminder.setEnabled(isDateCleared);
        // The key is null when no interval row is chosen, so the advance notice is cleared.
        reminder.setAdvanceNotice(choice.key);
        if (!isDateCleared)
            reminder.setDate(selectedDate != null ? DateUtils2.formatServerDate(selectedDate) : reminder.getDate());
        else reminder.setDate(null);
        reminder.setEmailEnabled(emailNotification);
        reminder.setPushEnabled(pushNotification);
        reminder.setEmail(email);

        agendaItem.setReminder(reminder);
        currentAgenda.setPrimaryAppointment(agendaItem);

        ClaimDetailEvent event = new ClaimDetailEvent();
        event.setClass(ReminderFragment.class);
        event.setTitle("SCREEN_TYPE_NOTIFICATION");
        event.setDetail(currentAgenda);
        EventBus.post(event);
    }

    /**
     * Place the chosen date in the interface, make the applicable changes on other UI elements
     *
     * @param date User chosen date
     */
    public void setDate(Date date) {
        // Calls are ignored until bindAgenda has created the adapter.
        if (intervalAdapter == null) return;
        selectedDate = date;

        // Uses a 24-hour clock and the full month name in the device locale.
        DateFormat format = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault());

        setSelectedInterval(new IntervalAdapter.IntervalChoice());

        TextView dummyTextView = (SDFTextView) dateTimeRow.getCustomView();
        if (date != null) dummyTextView.setText(format.format(date));
        else dummyTextView.setText("");
        dateTimeRow.setCustomView(dummyTextView);
    }

    /**
     * Sets the chosen interval associated with the event
     *
     * @param choice User chosen interval
     */
    public void setSelectedInterval(IntervalAdapter.IntervalChoice choice) {
        // The adapter is created lazily, so this works before bindAgenda. A null choice keeps the
        // current selection.
        if (intervalAdapter == null) intervalAdapter = new IntervalAdapter(getAgendaActivity(), this.intervals);
        if (choice != null) intervalAdapter.setSelected(choice);
        intervalList.setAdapter(intervalAdapter);
    }

    /**
     * Applies the flags of the data this page consumes
     */
    @Override
    public void onReady() {
        applyFlag(19);
        applyFlag(11);
    }

    /**
     * Checks that the user inserted enough reminder data to allow the alarm to function properly
     *
     * @return True if all required data has been inserted
     */
    public boolean validateInput() {
        boolean noErrors = true;

        // Input is checked only when a date or interval is in effect. A cleared date passes with
        // no checks.
        if (!isDateCleared) {
            boolean emailNotification = ((SwitchCompat) timeSwitchRow.getCustomView()).isChecked();
            boolean pushNotification = ((SwitchCompat) alarmRow.getCustomView()).isChecked();

            // At least one of the notification switches must be set
            if (!emailNotification && !pushNotification) {
                String title = getString(R.string.generic_error_title);
                String message = getString(R.string.reminder_message_2);
                String cancelLabel = getString(R.string.reminder_cancel_label);
                SDDialogActivity.showDialogWithViewAndButtons(getAgendaActivity(), -1, title, message, null, cancelLabel, null);
                noErrors = false;
            }

            // The address is checked only while e-mail notification is on.
            if (emailNotification) {
                String emailAddress = noteRow.getValueText().toString();
                if (TextUtils.isEmpty(emailAddress) || !Validators.isValidEmail(emailAddress)) {
                    String message = getString(R.string.reminder_message_3);

                    noteRow.getEditText().setError(message);
                    noErrors = false;
                } else noteRow.getEditText().showValidState();
            }
        }

        return noErrors;
    }

    /**
     * Routine executed when the class is brought into existence
     */
    @Override
    public void initialize() {
        super.initialize();
    }

    /**
     * Routine executed when the page needs to be refreshed.
     */
    @Override
    public void onRefresh() {
        hasFlag(19);
        hasFlag(11);
    }

    /**
     * Listens to the changes on each switch
     *
     * @param button    Switch that fired the event
     * @param isChecked True if it is ON
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button.getId() == timeSwitch.getId()) {
            if (isChecked) {
                timeLabel.setVisibility(View.VISIBLE);
                noteRow.setVisibility(View.VISIBLE);
            } else {
                timeLabel.setVisibility(View.GONE);
                noteRow.setVisibility(View.GONE);
            }
        } else if (button.getId() == alarmSwitch.getId()) {
            // Turning push on without user consent shows a dialog, and its answer can switch push
            // back off.
            if (isChecked && !userChoiceEnabled) {
                String title = getAgendaActivity().getString(R.string.generic_error_title);
                String message = getAgendaActivity().getString(R.string.reminder_message);
                String cancelLabel = getAgendaActivity().getString(R.string.reminder_cancel_label);
                SDDialogActivity.showDialogWithViewAndButtons(getAgendaActivity(), -1, title, message, null, cancelLabel, null);
            }
        }
    }

    /**
     * Listens to the clicks on the rows
     *
     * @param view Row that fired the event
     */
    @Override
    public void onClick(View view) {
        if (view == dateRow) {
            updateDateState(true);
        }

        if (view == dateTimeRow) {
            DatePickerDialog dateDialog = new DatePickerDialog(getAgendaActivity(), this,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Subtracting one second keeps today selectable while earlier days are blocked.
            dateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            dateDialog.show();
        }
    }

    /**
     * Callback that receives the user choice and stores whether push alarms are enabled
     *
     * @param event User choice response data
     */
    @Subscribe
    public void onConsumeDataPneRetrieveUserChoiceResponseEvent(UiEventFlags event) {
        // On success, the flag is stored and a fresh user-choice request is posted.
        if (!event.matchesClass(ReminderFragment.class) || !event.isSuccess()) return;
        userChoiceEnabled = event.isEnabled();
        this.sendUserChoiceRequest();
    }

    /**
     * Callback that listens to the current agenda and loads the reminder preference data into the views
     *
     * @param event Event carrying the current agenda
     */
    @Subscribe
    public void onConsumeDataRetrieveCurrentAgendaEventResponseEvent(UiItemEvent event) {
        // Only successful responses addressed to this class rebind the views.
        if (!event.matchesClass(ReminderFragment.class) || !event.isSuccess()) return;
        currentAgenda = event.getItem();
        agendaItem = currentAgenda.getPrimaryAppointment();
        bindAgenda();
    }

    /**
     * Callback that listens to the agenda setting result and exits the page if the save was successful
     *
     * @param event Agenda save result data
     */
    @Subscribe
    public void onConsumeDataSaveCurrentAgendaResponseEvent(AgendaSaveResponseEvent event) {
        if (!event.matchesClass(ReminderFragment.class) || !event.isSuccess()) return;
        NavigationManager.navigateBack(getAgendaActivity());
    }

    /**
     * Callback that listens to the user choosing an interval from the list
     *
     * @param event Event carrying the chosen interval
     */
    @Subscribe
    public void onConsumeNotificationClickedEvent(IntervalSelectedEvent event) {
        // Clicks that arrive before bindAgenda has created the adapter are dropped.
        if (intervalAdapter == null) return;
        setDateIndicator(false);

        // setDate clears the interval selection, so setSelectedInterval has to follow it for the
        // picked row to keep its check.
        Date date = ContactCalendarUtils.getReminderTime(agendaItem, event.getSelection().key);
        setDate(date);
        setSelectedInterval(IntervalSelectedEvent.extractSelection(event));
    }

    /**
     * Turns the alarm switch off when the dialog is answered with button 1 or 2
     *
     * @param event Event containing which button was chosen in the dialog
     */
    @Subscribe
    public void onConsumeSDDialogFragmentResponseEvent(SDDialogFragment.ButtonClickEvent event) {
        // This is not filtered by class, so any dialog answered with button 1 or 2 turns the push
        // switch off.
        int buttonType = event.getButtonType();

        if (buttonType == 1 || buttonType == 2)
            alarmSwitch.setChecked(false);
    }

    /**
     * Callback for the UI panel back button, saves the data and navigates back one step in the UI
     *
     * @param event Back click event, filtered by its target class
     */
    @Subscribe
    public void onConsumeUIBackItemClickedEvent(AgendaActivity.BackPressedEvent event) {
        // Validation runs first. If it fails, nothing is saved and the page stays open.
        if (!event.matchesClass(this.getClass())) return;
        if (!validateInput()) return;

        // The save is only posted, and navigation does not wait for the save response.
        saveAgenda();
        // When there is no earlier step to return to, the activity is finished.
        if (!NavigationManager.navigateBack(getAgendaActivity())) {
            getAgendaActivity().finish();
        }
    }

    /**
     * Retrieves the inflated view for creating the custom view for this fragment
     *
     * @param inflater           LayoutInflate object associated with the correct context
     * @param container          ViewGroup instance that will receive the generated view
     * @param savedInstanceState Last instance state if any
     *
     * @return Parent view containing all UI views for the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reminder, container, false);
    }

    /**
     * A date has been chosen from the DatePickerDialog, proceed to have the user choose a time
     *
     * @param view       View where the date was chosen
     * @param year       Chosen year
     * @param month      Chosen month
     * @param dayOfMonth Chosen day of month
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Month is zero-based, the same in DatePicker and Calendar.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // The time dialog opens on the calendar's current hour and minute, in 24-hour mode.
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timeDialog = new TimePickerDialog(getAgendaActivity(), this, hourOfDay, minute, true);
        timeDialog.show();
    }

    /**
     * Frees the TrimmingTextWatcher once the UI is unloaded
     */
    @Override
    public void  onDestroy() {
        super.onDestroy();
        textWatcher = null;
    }

    /**
     * Click event listener for the right icon of an edit text
     *
     * @param event Event with the requested click information
     */
    @Subscribe
    public void onEditTextRightButtonClicked(SDEditText.IconTapEvent event) {
        if (!isActive()) return;
        DeviceUtils.hideKeyboard(getAgendaActivity());
        SDDialogActivity.showDialogWithView(getActivity(), event.getIconRes(), event.getTitle(), event.getMessage(), event.getView());
    }

    /**
     * Once the user finished choosing the date and the time, store it and set the status flags
     * to make sure the date has priority when setting the alarm
     *
     * @param view      View where the time was chosen
     * @param hourOfDay Chosen hour
     * @param minute    Chosen minute
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        // The minute goes through MathUtils.roundToMultiple with step 5 before it is stored.
        calendar.set(Calendar.MINUTE, MathUtils.roundToMultiple(minute, 5));

        setDateIndicator(false);

        // The picked fields are read as device-local wall time to build the Date, and then the
        // calendar's previous zone is put back. After bindAgenda that zone is GMT, so later get()
        // calls report the same instant in that zone.
        TimeZone timezone = calendar.getTimeZone();
        calendar.setTimeZone(TimeZone.getDefault());
        Date date = calendar.getTime();
        calendar.setTimeZone(timezone);

        setDate(date);
    }

    /**
     * Binds the views in the parent layout to the Java Objects and set their respective listeners, after that
     * it sets up the toolbar and the note text watcher.
     *
     * @param view               View with all inflated UI elements
     * @param savedInstanceState State of the fragment upon restore, if any
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHostBackEnabled(false);

        timeLabel = (SDFTextView) view.findViewById(R.id.agenda_reminder_at_label);
        dateRow = (SDComplexTitleValueRowLayout) view.findViewById(R.id.agenda_reminder_default_reminder_row);
        intervalList = (SDListLinearLayout) view.findViewById(R.id.agenda_reminder_from_date_list);
        dateTimeRow = (SDComplexTitleValueRowLayout) view.findViewById(R.id.agenda_reminder_date_time_spinner);
        alarmRow = (SDComplexTitleValueRowLayout) view.findViewById(R.id.agenda_reminder_alarm_row);
        timeSwitchRow = (SDComplexTitleValueRowLayout) view.findViewById(R.id.agenda_reminder_time_row);
        // The switches are built in code with a themed context and installed as the rows' custom
        // views. They are fetched back below.
        timeSwitchRow.setCustomView(new SwitchCompat(new ContextThemeWrapper(timeSwitchRow.getContext(), R.style.SwitchThemeOverlay)));
        alarmRow.setCustomView(new SwitchCompat(new ContextThemeWrapper(alarmRow.getContext(), R.style.SwitchThemeOverlay)));
        noteRow = (SDComplexTitleValueRowLayout) view.findViewById(R.id.agenda_reminder_notes_row);

        timeSwitch = (SwitchCompat) timeSwitchRow.getCustomView();
        alarmSwitch = (SwitchCompat) alarmRow.getCustomView();
        timeSwitch.setOnCheckedChangeListener(this);
        alarmSwitch.setOnCheckedChangeListener(this);

        dateRow.setOnClickListener(this);
        dateTimeRow.setOnClickListener(this);

        // The calendar starts at the current time in the default zone, so the pickers open on
        // today.
        calendar = Calendar.getInstance();

        // A placeholder text view is installed so that bindAgenda and setDate can cast the custom
        // view to SDFTextView.
        TextView dummyTextView = new SDFTextView(getAgendaActivity());
        dummyTextView.setText("");
        dateTimeRow.setCustomView(dummyTextView);

        String title = getResources().getString(R.string.reminder_title);
        getAgendaActivity().setCenterTitle(title);
        getAgendaActivity().setNavigationIcon(-1);

        // The watcher is kept in a field and dropped in onDestroy.
        textWatcher = new TrimmingTextWatcher(noteRow.getEditText());
        noteRow.getEditText().addTextChangedListener(textWatcher);
    }

    /**
     * Bus event used to notify the bus when a user selects a row
     */
    @Event(type = Event.Type.UI)
    public static class IntervalSelectedEvent {
        private IntervalAdapter.IntervalChoice selection;

        /**
         * This gives the fragment access to the selection without going through the public getter.
         */
        static IntervalAdapter.IntervalChoice extractSelection(IntervalSelectedEvent event) {
            return event.selection;
        }

        public IntervalAdapter.IntervalChoice getSelection() {
            return selection;
        }

        public void setSelection(IntervalAdapter.IntervalChoice selection) {
            this.selection = selection;
        }
    }

    /**
     * Adapter used to generate the list of selectable date intervals
     */
    public static class IntervalAdapter extends BaseAdapter {
        /**
         * Represents an interval choice made by the user
         */
        public static class IntervalChoice {
            String key;
            String label;

            /**
             * The empty choice has a null key and an empty label, meaning no interval is selected.
             */
            public IntervalChoice() {
                this.key = null;
                this.label = "";
            }

            public IntervalChoice(String key, String label) {
                this.key = key;
                this.label = label;
            }

            public String getLabel() {
                return label;
            }
        }

        private IntervalChoice selected;
        private Drawable checkIcon;
        private List<String> intervals;

        public IntervalAdapter(Context context, List<String> intervals) {
            this.intervals = intervals;
            this.checkIcon = ContextCompat.getDrawable(context, R.drawable.ic_reminder_drawable);
        }

        @Override
        public String getItem(int position) {
            return intervals != null ? this.intervals.get(position) : null;
        }

        public IntervalChoice getSelected() {
            return this.selected;
        }

        public void setSelected(IntervalChoice choice) {
            this.selected = choice;
        }

        @Override
        public int getCount() {
            return intervals != null ? intervals.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String item = getItem(position);
            SDComplexTitleValueRowLayout row = (SDComplexTitleValueRowLayout) LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_reminder, parent, false);

            String valueText = ContactCalendarUtils.getReminderLabel(row.getContext(), item);
            row.setValueText(valueText);
            // Rows are matched to the selection by label, not key. The empty choice's "" label
            // never matches, because empty labels are excluded. selected must be non-null before
            // the first getView, which is why bindAgenda sets an empty choice.
            row.setRightImageDrawable(!TextUtils.isEmpty(valueText) && valueText.equals(selected.getLabel()) ? checkIcon : null);

            row.setOnClickListener(view -> {
                IntervalSelectedEvent event = new IntervalSelectedEvent();
                // The choice carries the raw key and the label shown on the row, which is what
                // getView compares against.
                event.setSelection(new IntervalChoice(item, row.getValueText().toString()));
                EventBus.post(event);
            });

            return row;
        }
    }

}
