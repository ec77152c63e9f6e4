/*
 * Lets the user choose the start date, end date and end time of a suspension for the session's
 * ClaimFormData, shows a summary of the interval, and sends the chosen values back to the session
 * on confirm. Data arrives through a chain of EventBus messages: onFirstLoad publishes a request,
 * the ComponentEvent handler then asks for the session entry, and the DataPayloadEvent handler
 * stores it in rcaData and redraws. Picker dialogs report their results as events that update the
 * date fields and change flags before refreshUi runs again. The numeric status of rcaData picks
 * the variant through runByStep (0 create, 1 modify planned, 2 modify ongoing, 3 reactivate),
 * which changes which rows are editable and how the summary is built. The confirm button is
 * enabled only when both dates are set, something differs from the stored values, and the terms
 * box is checked.
 */
package app.suspension;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;

import app.cardhealth.CardHealthRecord;
import app.event.ClassEvent;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.DataPayloadEvent;
import app.event.FlagData;
import app.event.TargetedEvent;
import app.event.TaggedData;
import app.pickers.DatePickerFragment;
import app.pickers.TimePickerFragment;
import app.ui.BaseAccordionFragment;
import app.util.Pair2;
import analytics.Analytics2;
import eventbus.EventBus;
import subscription.Subscribe;
import sospensione.MessageKind;
import navigation.NavigationManager;

import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.extra.utils.Task2;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimFormData;
import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SospensioneRcaDatesFragment extends BaseAccordionFragment implements View.OnClickListener {

    private static final Logger LOG = LoggerFactory.getLogger(SospensioneRcaDatesFragment.class);

    private LinearLayout containerLayout;
    private HtmlTextView hintText;
    private WorkflowButton confirmButton;
    private SDComplexTitleValueRowLayout startDateRow;
    private SDComplexTitleValueRowLayout endDateRow;
    private SDComplexTitleValueRowLayout timeRow;
    private SDFTextView statusText;
    private SDFTextView infoText;
    private SDFTextView extraText;
    private HtmlTextView descriptionText;
    private HtmlTextView summaryText;
    private LinearLayout detailsLayout;
    private SDFAppCompatCheckBox termsCheckBox;

    private CardHealthRecord appData;

    /**
     * Null until the session response arrives; refreshUi and onClick check for that, while the
     * picker and button handlers and the helpers they call dereference it directly.
     */
    private ClaimFormData rcaData;
    /**
     * Null until loaded or picked; picking a new start date sets endDate back to null.
     */
    private Date startDate = null;
    private Date endDate = null;
    /**
     * One Date object mutated in place through setTime and never reassigned, so it is never null;
     * only its hour and minute are read later.
     */
    private Date selectedTime = Date.from(Instant.now());
    /**
     * Set by refreshDates or setupCreateFlow and sent to analytics on confirm.
     */
    private int daysCount;
    /**
     * The three flags are set once the user picks a value different from the stored one, so that
     * refreshDates stops overwriting that field with the stored text.
     */
    private boolean startDateChanged = false;
    private boolean endDateChanged = false;
    private boolean timeChanged = false;
    /**
     * True only for a renewable form in status 3; it changes the day count, the summary date and
     * the end picker's upper bound.
     */
    private boolean isRenewal = false;


    /**
     * Leaves the flow for the NOT_AVAILABLE screen when SuspensionUtils rejects the form's title
     * name and detail.
     */
    private void checkValidity() {
        if (!SuspensionUtils.isValid(rcaData.getTitleName(), rcaData.getTitleDetail()))
            NavigationManager.goTo(getSospensioneActivity(), MessageKind.NOT_AVAILABLE);
    }

    /**
     * Reloads each untouched field from rcaData's stored texts, then builds the summary from the
     * gap between the stored end date (maxDate) and the selected end date. Example: a gap of 5
     * days, not a renewal, gives daysCount 6; a gap of -3 gives 3; a renewal with a gap of 5 gives
     * 5.
     */
    private void refreshDates(String menuDebugLog) {
        // if the start date was never changed by the user, reload it from the stored value
        if (!startDateChanged){
            // Re-parses the stored start text on every refresh, so the row keeps showing the
            // stored start date until the user picks another.
            rcaData.setStartDate(DateUtils2.parseDate(rcaData.getStartDateText()));
            startDate = rcaData.getStartDate();
        }
        // if the end date was never changed by the user, reload it from the stored value
        Date maxDate = DateUtils2.parseDate(rcaData.getEndDateText());
        if (!endDateChanged && maxDate != null){
            // A clone is stored, so endDate is a separate object from maxDate, which stays the
            // reference for the day difference below.
            rcaData.setEndDate((Date)maxDate.clone());
            endDate = rcaData.getEndDate();
        }
        // if the time was never changed by the user, reload it from the stored value
        Date rcaDate = DateUtils2.parseTime(rcaData.getEndTimeText());
        // Copies the stored time into the existing selectedTime object instead of replacing it.
        if (!timeChanged && rcaDate != null)
            selectedTime.setTime(rcaDate.getTime());
        // display the summary only when both dates are available
        if ( startDate != null && endDate != null && maxDate != null){
            // difference in days between the stored end date and the selected one
            int days = DateUtils2.getDaysBetween(maxDate, endDate);
            String time = DateUtils2.formatTime(selectedTime);
            // Midnight is detected by the formatted text; it selects the summary without a time
            // and the day-after display.
            boolean isMidnight = time.equals("00:00");

            // the last day is counted too, unless renewing or the difference is negative
            daysCount = Math.abs(days) + ((!isRenewal && days >= 0 )  ? 1 : 0 ) ;

            // at midnight the summary shows the day after the end date
            Date displayedDate = endDate;
            // Example: the end is 10 March, the time is 00:00 and it is not a renewal, so the
            // summary shows 11 March; a renewal keeps 10 March.
            if(!isRenewal && days >= 0 && isMidnight) {
                Calendar calendar =  Calendar.getInstance();
                calendar.setTime(endDate);
                calendar.add(Calendar.DATE, 1);
                displayedDate = calendar.getTime();
            }

            String endDateString = DateUtils2.formatDate(displayedDate);
            // Non-midnight times use the summary that includes both the time and the date;
            // midnight uses the date-only one.
            String info = !isMidnight ? getSospensioneActivity().getString(R.string.sospensione_rc_auto_fixed_date_interval_summary, time, endDateString) :getSospensioneActivity().getString(R.string.sospensione_rc_auto_standard_date_interval_summary, endDateString);
            summaryText.setHtmlText(info);
        }
    }

    /**
     * Combines the calendar day of endDate with the hour and minute of selectedTime. Example:
     * endDate 15 March and selectedTime 18:30 give 15 March 18:30. Seconds and milliseconds come
     * from endDate, and endDate must be set.
     */
    private Date buildEndDateTime(){
        Calendar endCalendar = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        endCalendar.setTime(endDate);
        endTime.setTime(selectedTime);
        endCalendar.set(Calendar.HOUR_OF_DAY, endTime.get(Calendar.HOUR_OF_DAY));
        endCalendar.set(Calendar.MINUTE, endTime.get(Calendar.MINUTE));
        return endCalendar.getTime();
    }

    /**
     * Returns null while isActive() is false; openDatePicker, openTimePicker and onClick check for
     * that before use.
     */
    private SospensioneRcaActivity getSospensioneActivity() {
        return (isActive()) ? (SospensioneRcaActivity) getActivity() : null;
    }

    /**
     * Runs at most one task, chosen by rcaData's status; any status outside 0 to 3 runs
     * illegalFlow, and a null task is skipped.
     */
    private void runByStep(Task2 createFlow, Task2 modifyPlannedFlow, Task2 modifyOngoingFlow, Task2 reactivateFlow, Task2 illegalFlow) {
        switch (rcaData.getStatus()) {
            case 0:
                if (createFlow != null) {createFlow.execute();} break;
            case 1:
                if (modifyPlannedFlow != null) {modifyPlannedFlow.execute();} break;
            case 2:
                if (modifyOngoingFlow != null) {modifyOngoingFlow.execute();} break;
            case 3:
                if (reactivateFlow != null) {reactivateFlow.execute();} break;
            default:
                if(illegalFlow != null) {illegalFlow.execute(); } break;
        }
    }

    /**
     * The create flow does not reload stored values; it counts days inclusively and always uses
     * the date-only summary. Example: if getDaysBetween gives 9 for 1 to 10 March, daysCount is 10
     * and the summary shows 11 March.
     */
    private void setupCreateFlow(boolean canShowSummary) {
        LOG.info("Create Flow");

        // set the specific info value
        infoText.setVisibility(View.VISIBLE);

        // if both dates are selected
        if (canShowSummary){
            // calculate days (last day included) and setup the summary info
            daysCount = DateUtils2.getDaysBetween(startDate, endDate) + 1;
            Calendar calendar =  Calendar.getInstance();
            calendar.setTime(endDate);
            calendar.add(Calendar.DATE,1);
            String endDateString = DateUtils2.formatDate(calendar.getTime());
            String info = getSospensioneActivity().getString(R.string.sospensione_rc_auto_standard_date_interval_summary, endDateString);
            summaryText.setHtmlText(info);
        }
    }

    private void setupModifyPlannedFlow() {
        LOG.info("Modify Planned Flow");

        // set the specific info value
        infoText.setVisibility(View.VISIBLE);

        refreshDates("Modify Planned");
    }

    /**
     * Like the planned variant, but the start date is locked and the time row is shown, so only
     * the end date and time can change.
     */
    private void setupModifyOngoingFlow() {
        LOG.info("Modify Ongoing Flow");

        // set the specific info value
        infoText.setVisibility(View.VISIBLE);

        refreshDates("Modify Ongoing");

        // refreshUi binds the rows before calling runByStep, so this lock overrides the enabling
        // done by bindDateRow.
        startDateRow.setEnabled(false);
        startDateRow.setClickable(false);
        timeRow.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the stopped status text instead of the info text, then locks the start date and
     * exposes the time row like the ongoing flow.
     */
    private void setupReactivateFlow() {
        LOG.info("Reactivate Flow");

        statusText.setText(R.string.sospensione_rc_auto_status_stopped);

        refreshDates("Reactivate");

        startDateRow.setEnabled(false);
        startDateRow.setClickable(false);
        timeRow.setVisibility(View.VISIBLE);
    }

    /**
     * Sets selectedTime to 00:00 today; seconds and milliseconds keep their current values, which
     * nothing reads. Called when the view is created and after every end-date pick, so a new end
     * date starts from the midnight summary.
     */
    private void resetSelectedTime() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        selectedTime.setTime(cal.getTimeInMillis());
    }

    /**
     * Only ever shows the extra text; nothing here hides it again.
     */
    private void updateExtraInfo() {
        if ( rcaData.hasExtraInfo() ) {
            extraText.setVisibility(View.VISIBLE);
            extraText.setText(R.string.sospensione_rc_auto_info_extra);
        }

    }

    /**
     * Works out the selectable range for the chosen picker and opens it only when both bounds
     * parsed and max is after min; otherwise it logs and shows an invalid-interval dialog. A
     * stored text that does not parse gives a bound of 0, which fails the check.
     */
    private void openDatePicker(boolean isStartDatePicker) {
        int daysLeft = 0;

        FragmentActivity activity = getSospensioneActivity();
        long minRange = 0;
        long maxRange = 0;

        if (activity != null) {
            if (isStartDatePicker) {
                Date minDate = DateUtils2.parseDate(rcaData.getMinStartDateText());
                minRange = minDate != null ? minDate.toInstant().toEpochMilli() : 0;
                Date maxDate = DateUtils2.parseDate(rcaData.getMaxStartDateText());
                maxRange = maxDate != null ? maxDate.toInstant().toEpochMilli() : 0;
            } else {

                Date minDate = DateUtils2.parseDate(rcaData.getMinEndDateText());
                // The lower bound of the end picker is the later of the stored minimum end date
                // and startDate; startDate must be set here.
                minRange = minDate != null && startDate.before(minDate)  ? minDate.toInstant().toEpochMilli() : startDate.toInstant().toEpochMilli();

                // True for status 1, which runByStep handles as the modify-planned flow.
                boolean isStatusOngoing = rcaData.getStatus() == 1;

                if (isRenewal) {
                    Date maxDateRenewal = DateUtils2.parseDate(rcaData.getEndDateText());
                    maxRange = maxDateRenewal != null ? maxDateRenewal.toInstant().toEpochMilli() : 0;
                } else if (isStatusOngoing){
                    // the end date is bounded by the days left plus the currently selected interval
                    daysLeft = rcaData.getDaysLeft() + Math.abs(DateUtils2.getDaysBetween(endDate, startDate));

                    Date calcEndDate = DateUtils2.addDays(startDate, daysLeft);
                    Date apiEndDate = DateUtils2.parseDate(rcaData.getMaxEndDateText());

                    // pick between the API's max end date and the calculated one
                    Date finalMaxDate = DateUtils2.getEarlierDate(apiEndDate, calcEndDate);
                    maxRange =finalMaxDate != null ? finalMaxDate.toInstant().toEpochMilli() : 0;
                    // Logs only when the computed date is the tighter bound.
                    if (calcEndDate.before(apiEndDate))
                        LOG.debug("PICKER MAX_END_DATE DYNAMIC CHANGE TO {}\n\tcalculated ({}) is before API's maxEndDate ({}), used daysLeft ({})" , DateUtils2.formatDate(finalMaxDate), DateUtils2.formatDate(calcEndDate), DateUtils2.formatDate(apiEndDate), daysLeft);

                } else {
                    Date maxDateRenewal = DateUtils2.parseDate(rcaData.getMaxEndDateText());
                    maxRange = maxDateRenewal != null ? maxDateRenewal.toInstant().toEpochMilli() : 0;
                }
            }

            if (minRange > 0 && maxRange > 0 && maxRange > minRange) {
                Calendar date = Calendar.getInstance();
                Date dateToSet = null;

                if (isStartDatePicker) {
                    dateToSet = startDate;
                } else {
                    dateToSet = endDate;
                }
                // The picker opens on the current value of its field, or on the lower bound when
                // that field is still empty.
                date.setTime(dateToSet != null ? dateToSet : new Date(minRange));

                // The tag tells onConsumeDatePickerSetEvent which field the picked date belongs
                // to.
                DatePickerFragment.newInstanceWithRange(date, minRange, maxRange, isStartDatePicker ? "START_DATE_PICKER_TAG" : "END_DATE_PICKER_TAG")
                .show(activity.getSupportFragmentManager(), "datePickerDialog");
            } else {
                LOG.error("Something went wrong initializing DatePicker min and max selectable bounds.");
                SDDialogActivity.showSimpleDialog(getSospensioneActivity(), getString(R.string.generic_date_interval_title), getString(R.string.sospensione_rc_auto_invalid_days_count_error_message));
            }
        }
    }

    /**
     * Seeds the time picker with selectedTime; the result comes back through
     * onConsumeTimePickerSetEvent.
     */
    private void openTimePicker() {
        FragmentActivity activity = getSospensioneActivity();

        if (activity != null) {
            Calendar rcaDate = Calendar.getInstance();
            rcaDate.setTime(selectedTime);
            TimePickerFragment.newInstance(rcaDate).show(activity.getSupportFragmentManager(), "timePickerDialog");
        }
    }

    /**
     * Sends one screen notice for each known status and logs an error for any other.
     */
    private void trackScreen() {
        runByStep(
                () -> SuspensionUtils.sendSuspensionNotice("sospensione_mid_step1_richiesta_sospensione", "sospensione_mid_step1_richiesta_sospensione"),
                () -> SuspensionUtils.sendSuspensionNotice("modifica_sospensione_mid_in_attesa_richiesta_step2", "modifica_sospensione_mid_in_attesa_richiesta_step2"),
                () -> SuspensionUtils.sendSuspensionNotice("modifica_sospensione_mid_richiesta_step2", "modifica_sospensione_mid_richiesta_step2"),
                () -> SuspensionUtils.sendSuspensionNotice("riattiva_sospensione_mid_richiesta_step2", "riattiva_sospensione_mid_richiesta_step2"),
                () -> LOG.error("Could not track screen!")
        );
    }

    /**
     * The row stays enabled when the caller allows it or when it already holds a date, and it
     * shows placeholder text when the date is null. Example: an end date loaded while startDate is
     * null still leaves the end row enabled.
     */
    private void bindDateRow(SDComplexTitleValueRowLayout dateRow, Date date, boolean isEnabled) {
        isEnabled = isEnabled || date != null;

        dateRow.setEnabled(isEnabled);
        dateRow.setClickable(isEnabled);

        if (date == null) {
            dateRow.setValueText(getSospensioneActivity().getString(R.string.generic_month_date_text));
        } else {
            dateRow.setValueText(DateUtils2.formatDate(date));
        }
    }

    /**
     * selectedTime is never null in this class, so the time row is always enabled and always shows
     * the formatted time.
     */
    private void bindTimeRow(SDComplexTitleValueRowLayout timeRow, Date date, boolean isEnabled) {
        isEnabled = isEnabled || date != null;

        timeRow.setEnabled(isEnabled);
        timeRow.setClickable(isEnabled);

        if (date == null) {
            timeRow.setValueText(getSospensioneActivity().getString(R.string.generic_hour_text));
        } else {
            timeRow.setValueText(DateUtils2.formatTime(date));
        }
    }

    /**
     * Binds the rows, works out when confirm is allowed, then runs the status flow last so that
     * its row locks and summary text win.
     */
    private void refreshUi() {
        // Animates the visibility changes made below inside the container layout.
        TransitionManager.beginDelayedTransition(containerLayout);

        // Calculate summary conditions
        bindDateRow(startDateRow, startDate, true);
        bindDateRow(endDateRow, endDate, startDate != null);
        bindTimeRow(timeRow, selectedTime, endDate != null);
        boolean canShowSummary = startDate != null && endDate != null ;
        // Status 0 always has something to save, even if the values match the stored texts.
        boolean hasNewStatus = rcaData != null && rcaData.getStatus() == 0;
        // Comparisons use the formatted text against the stored text, so picking the same day or
        // time again does not count as a change.
        boolean hasChangedStartDate = rcaData != null && startDate != null && !DateUtils2.formatDate(startDate).equals(rcaData.getStartDateText());
        boolean hasChangedEndDate = rcaData != null && endDate != null && !DateUtils2.formatDate(endDate).equals(rcaData.getEndDateText());
        boolean hasChangedTime = rcaData != null && selectedTime != null && !DateUtils2.formatTime(selectedTime).equals(rcaData.getEndTimeText());
        boolean needsToBePersisted = hasNewStatus || hasChangedStartDate || hasChangedEndDate || hasChangedTime ;
        boolean checkTermsAndConditions = termsCheckBox.isChecked();

        int splitted = 0;

        confirmButton.setEnabled(canShowSummary && needsToBePersisted && checkTermsAndConditions);
        detailsLayout.setVisibility(canShowSummary ? View.VISIBLE : View.GONE);

        if (rcaData != null) {
            splitted = rcaData.getDaysLeft();
            // The hint is shown only when days are left, and nothing hides it again on a later
            // refresh.
            if (splitted > 0) {
                hintText.setVisibility(View.VISIBLE);
                hintText.setHtmlText(getSospensioneActivity().getString(R.string.sospensione_rc_auto_amount_splitted, splitted));
            }
            descriptionText.setText(getSospensioneActivity().getString(R.string.sospensione_rc_auto_title_intro, rcaData.getTitleName(),rcaData.getTitleDetail()));
            updateExtraInfo();
            runByStep(
                    () -> setupCreateFlow(canShowSummary),
                    () -> setupModifyPlannedFlow(),
                    () -> setupModifyOngoingFlow(),
                    () -> setupReactivateFlow(),
                    () -> LOG.info("Illegal Flow")
            );
        }
    }

    /**
     * Starts the loading chain by publishing a request event targeted at this class.
     */
    @Override
    public void onFirstLoad() {
        TargetedEvent targetedEvent = new ClassEvent2();
        targetedEvent.setTargetClass(SospensioneRcaDatesFragment.class);
        EventBus.publish(targetedEvent);
    }

    @Override
    public void onReady() {
        applyFlag(1);
        applyFlag(-1);
    }

    @Override
    public void onRefresh() {
        hasFlag(1);
        hasFlag(-1);
    }

    /**
     * In status 0 any picked start date is accepted; in other statuses a start date is taken, and
     * marked changed, only if it falls on a different day. An event with an empty tag only
     * refreshes the UI.
     */
    @Subscribe
    public void onConsumeDatePickerSetEvent( DatePickerFragment.DateSelectedEvent event) {
        String tag = event.getTag();
        Date selectedDate = event.getCalendar().getTime();

        if (!TextUtils.isEmpty(tag)) {
            boolean canChange = rcaData.getStatus() == 0;
            switch (tag) {
                case "START_DATE_PICKER_TAG":
                    if(!canChange && !DateUtils2.isSameDay(selectedDate, startDate)){
                        startDate = selectedDate;
                        startDateChanged = true;
                    } else if (canChange) {
                        startDate = selectedDate;
                    }
                    // Any start pick, even on the same day, clears the end date, because the end
                    // picker's lower bound depends on the start.
                    endDate = null;
                    break;
                case "END_DATE_PICKER_TAG":
                    // Outside status 0 an existing end date is replaced, and marked changed, only
                    // by a different day; an empty end date always takes the pick.
                    if(!canChange && endDate != null && !DateUtils2.isSameDay(selectedDate, endDate)){
                        endDate = selectedDate;
                        endDateChanged = true;
                    } else if (endDate == null || canChange) {
                        endDate = selectedDate;
                    }
                    // Every end pick resets the time to midnight and marks it changed, so
                    // refreshDates will not restore the stored time over it.
                    resetSelectedTime();
                    timeChanged = true;
                    break;
            }
        }
        refreshUi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return  inflater.inflate(R.layout.fragment_sospensione_rca_dates, container, false);
    }

    /**
     * Binds the views, routes clicks on the three rows and the checkbox to onClick, and starts
     * with a midnight time.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        containerLayout = view.findViewById(R.id.mlParentLayout);
        hintText  = view.findViewById(R.id.tvHint);
        confirmButton  = view.findViewById(R.id.btConfirm);
        startDateRow  = view.findViewById(R.id.cvtrStartDate);
        endDateRow  = view.findViewById(R.id.cvtrEndDate);
        timeRow  = view.findViewById(R.id.cvtrTime);
        statusText  = view.findViewById(R.id.tvStatus);
        infoText  = view.findViewById(R.id.tvInfo);
        extraText  = view.findViewById(R.id.tvInfoExtra);
        descriptionText  = view.findViewById(R.id.tvDescription);
        summaryText = view.findViewById(R.id.tvSummary);
        detailsLayout = view.findViewById(R.id.mlSummary);
        termsCheckBox = view.findViewById(R.id.cbTerms);

        confirmButton.setButtonStyle(1);
        // Tags the button with this class so onConsumeWorkflowButtonEvent can ignore clicks from
        // other screens.
        confirmButton.setParentViewClass(SospensioneRcaDatesFragment.class);
        startDateRow.setOnClickListener(this);
        endDateRow.setOnClickListener(this);
        timeRow.setOnClickListener(this);
        termsCheckBox.setOnClickListener(this);

        resetSelectedTime();
    }

    /**
     * Needs rcaData to be set, since the picked time is compared with its stored end time text.
     */
    @Subscribe
    public void onConsumeTimePickerSetEvent(TimePickerFragment.TimeSelectedEvent event) {
        Date pickedDate = event.getCalendar().getTime();
        // The picked time always replaces selectedTime. Only a time different from the stored end
        // time sets the changed flag.
        selectedTime.setTime(pickedDate.getTime());
        if(!DateUtils2.formatTime(pickedDate).equals( rcaData.getEndTimeText())) {
            timeChanged = true;
        }
        refreshUi();
    }

    /**
     * Second step of the loading chain: on success it stores the payload and asks for the session
     * entry under the form key, typed as ClaimFormData; on failure nothing happens.
     */
    @Subscribe
    public void onConsumeDataAppDataRequestEvent(ComponentEvent event) {
        // Check target class
        if (event.matchesClass(SospensioneRcaDatesFragment.class)) {
            // Check received data
            boolean hasPayload = event.isSuccessful();

            if(hasPayload) {
                // Store data
                appData = event.getData();

                // Build event
                TargetedEvent data = ClassEvent.create(SospensioneRcaDatesFragment.class, "Session.Key.SospensioneRca", ClaimFormData.class);

                // Publish get event
                EventBus.publish(data);
            }
        }
    }

    /**
     * Last step of the loading chain. On success with data it stores the form, may leave through
     * checkValidity, sends the screen notice and sets isRenewal before refreshUi reads it. On
     * failure it shows an error dialog, and refreshUi still runs with rcaData unchanged.
     */
    @Subscribe
    public void onConsumeGetSessionDataResponseEvent(DataPayloadEvent event) {
        // Check target class
        if (event.matchesClass(SospensioneRcaDatesFragment.class)) {
            // Check received data
            if (event.isSuccessful()) {
                // Store data
                ClaimFormData receivedData = event.getData();
                if (receivedData != null) {
                    rcaData = receivedData;
                    checkValidity();
                    trackScreen();
                    isRenewal = rcaData.isRenewable() && rcaData.getStatus()  == 3;
                }
                refreshUi();
            } else {
                // Show the error dialog
                SDDialogActivity.showErrorDialogForOwner(
                        getSospensioneActivity(),
                        getSospensioneActivity().getString(R.string.generic_system_error_dialog_title),
                        event.getErrorMessage(),
                        event.getErrorCode(),
                        event.getErrorId()
                );
            }
            refreshUi();
        }
    }

    /**
     * Handles only clicks from this class's button that do not go to the homepage: it writes the
     * start date and combined end date-time into rcaData, publishes the form to the session, and
     * sends daysCount as both a dimension and a metric of the tap event.
     */
    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {
        // Filter event for this view
        if (event.getParentViewClass().equals(SospensioneRcaDatesFragment.class)) {
            // Nothing to store when going to the homepage
            if(!event.isGoToHomepage()) {
                rcaData.setStartDate(startDate);
                // endDate is set here, because the button is enabled only when both dates are
                // present.
                rcaData.setEndDate(buildEndDateTime());

                // Forward event
                EventBus.publish(TaggedData.create(SospensioneRcaDatesFragment.class, "Session.Key.SospensioneRca", rcaData, ClaimFormData.class));

                List<Pair2<Integer, String>> dimensionList = new ArrayList<>();
                List<Pair2<Integer, Integer>> metricList = new ArrayList<>();
                dimensionList.add(Pair2.of(27, String.valueOf(daysCount)));
                metricList.add(Pair2.of(12, daysCount));
                Analytics2.getInstance().getTracker().trackCustomEvent("tap", "sospensione_rca", "step_0_imposta_date", dimensionList, metricList);
            }
        }
    }

    /**
     * Moves to the next step when the save result for this class succeeds; otherwise it shows the
     * error dialog and stays on this screen.
     */
    @Subscribe
    public void onConsumePutSessionDataResponseEvent(FlagData event) {
        // Check target class
        if (event.matchesClass(SospensioneRcaDatesFragment.class)) {
            // Check received data
            boolean isSuccessful = event.isSuccessful();

            if (isSuccessful) {
                NavigationManager.goTo(getSospensioneActivity(), MessageKind.NEXT_STEP);
            } else {
                // Show the error dialog
                SDDialogActivity.showErrorDialogForOwner(
                        getSospensioneActivity(),
                        getSospensioneActivity().getString(R.string.generic_system_error_dialog_title),
                        event.getErrorMessage(),
                        event.getErrorCode(),
                        event.getErrorId()
                );
            }
        }
    }

    /**
     * Date rows do nothing until rcaData is loaded and open a picker only when at least 2 days are
     * left, otherwise they show an error dialog. The checkbox only refreshes the UI so that the
     * confirm button follows its state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvtrStartDate:
            case R.id.cvtrEndDate:
                if (rcaData == null) {
                    break;
                }
                if(rcaData.getDaysLeft() >= 2) {
                    openDatePicker(v.getId() == R.id.cvtrStartDate);
                } else {
                    SospensioneRcaActivity activity = getSospensioneActivity();
                    if (activity != null) {
                        SDDialogActivity.showErrorDialog(activity, activity.getString(R.string.sospensione_rc_auto_date_select_error_title), activity.getString(R.string.sospensione_rc_auto_days_left_error), -1);
                    }
                }
                break;
            case R.id.cvtrTime:
                openTimePicker();
                break;
            case R.id.cbTerms:
                refreshUi();
                break;
        }
    }
}
