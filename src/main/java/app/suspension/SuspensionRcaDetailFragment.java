/*
 * Shows the details of the stored suspension data and offers continue, suspend, activate and home
 * actions. On first load it posts a request for session data tagged with this class; the matching
 * response replaces suspensionData and calls updateViews, which builds the texts and sets each
 * view's visibility from the data's flags. The three action buttons each write a status code onto
 * the same data object and navigate the hosting activity with a message kind, while the home
 * button is only flagged so that the bus handler finishes the activity. The end date is read from
 * firstName in day-month-year form and the time from lastName.
 */
package app.suspension;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.event.ClassEvent;
import app.event.DataPayloadEvent;
import app.ui.BaseAccordionFragment;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimFormData;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import eventbus.EventBus;
import navigation.NavigationManager;
import sospensione.MessageKind;
import subscription.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SuspensionRcaDetailFragment extends BaseAccordionFragment {
    private static final Logger LOGGER;
    private HtmlTextView suspensionText;
    private HtmlTextView insuranceText;
    private HtmlTextView reasonText;
    private HtmlTextView endDateText;
    private WorkflowButton continueButton;
    private WorkflowButton suspendButton;
    private WorkflowButton activateButton;
    private WorkflowButton homeButton;
    private LinearLayout actionsLayout;
    /**
     * Stays null until a successful response with a payload arrives; a later null payload keeps
     * the previous data.
     */
    private ClaimFormData suspensionData;

    /**
     * Compares the minutes from now until the end date against the warning period for the data's
     * level, and returns false when the date cannot be parsed. Example: a 3-day warning gives 4320
     * minutes; an end date about 4 days away is about 5760 minutes, so the result is true, while a
     * past date gives negative minutes and false.
     */
    private boolean isBeyondSuspensionLimit() {
        // warning days converted to minutes (1440 minutes per day)
        long limitMinutes = SuspensionUtils.getWarningDays(this.suspensionData.getLevel()) * 1440L;
        Date now = Calendar.getInstance()
                .getTime();
        Date date = this.parseDate(this.suspensionData.getFirstName());
        if (date != null) {
            long diffInMillis = date.getTime() - now.getTime();
            // The conversion truncates, so a gap of 59 seconds counts as 0 minutes.
            long minutes = TimeUnit.MINUTES.convert(diffInMillis, TimeUnit.MILLISECONDS);
            return minutes > limitMinutes;
        }
        return false;
    }

    /**
     * Uses the same measure as isBeyondSuspensionLimit but against a fixed single day: an end date
     * 23 hours away is 1380 minutes and returns false, as does a date that does not parse.
     */
    private boolean isEndDateBeyondOneDay() {
        Date now = Calendar.getInstance()
                .getTime();
        Date date = this.parseDate(this.suspensionData.getFirstName());
        if (date != null) {
            long diffInMillis = date.getTime() - now.getTime();
            long minutes = TimeUnit.MINUTES.convert(diffInMillis, TimeUnit.MILLISECONDS);
            return minutes > 1440L;
        }
        return false;
    }

    /**
     * Returns null whenever the fragment is not active.
     */
    private SospensioneRcaActivity getRcaActivity() {
        return this.isActive() ? (SospensioneRcaActivity) this.getActivity() : null;
    }

    /**
     * Moves the parsed end date back by the period's warning days and formats it into the reminder
     * string; Calendar carries across month boundaries, so day 2 minus 3 days lands near the end
     * of the previous month. Returns null when the date does not parse.
     */
    private String buildReminderText(Context context, SuspensionUtils.PeriodType periodType, String firstName) {
        Date parsed = this.parseDate(firstName);
        if (parsed != null) {
            int warningDays = periodType.getWarningDays();
            int resId = R.string.suspension_rca_detail_res_id;
            Object[] args = new Object[1];
            Calendar cal = Calendar.getInstance();
            cal.setTime(parsed);
            cal.add(Calendar.DAY_OF_MONTH, -warningDays);
            args[0] = DateUtils2.formatDdMmYyyy(cal.getTime());
            return context.getString(resId, args);
        }
        return null;
    }

    /**
     * Chooses among four strings: isLimit picks the _3/_4 pair over the plain/_2 pair. Within a
     * pair, a time that is present and not "00:00" selects the variant that takes notes, time and
     * date, while a null or midnight time selects the one with only notes and date.
     */
    private String buildSuspensionText(Context context, String notes, String firstName, String lastName, boolean isLimit) {
        if (isLimit) {
            return lastName != null && !lastName.equals("00:00") ? context.getString(R.string.suspension_rca_detail_text_3, notes, lastName, firstName) : context.getString(R.string.suspension_rca_detail_text_4, notes, firstName);
        }
        return lastName != null && !lastName.equals("00:00") ? context.getString(R.string.suspension_rca_detail_text, notes, lastName, firstName) : context.getString(R.string.suspension_rca_detail_text_2, notes, firstName);
    }

    private void onContinueClicked(WorkflowButton v) {
        SospensioneRcaActivity rcaActivity;
        // Status 2 when the sequence counts as active, otherwise 1; it is written onto the shared
        // data object before navigating.
        int status = SuspensionUtils.isActive(this.suspensionData.getSequence()) ? 2 : 1;
        this.suspensionData.setStatus(status);

        rcaActivity = this.getRcaActivity();

        NavigationManager.goTo(rcaActivity, MessageKind.PROCEED);
    }

    private void onSuspendClicked(WorkflowButton v) {
        SospensioneRcaActivity rcaActivity;
        // Status 4 marks the suspend choice on the data before the SUSPEND navigation.
        this.suspensionData.setStatus(4);
        rcaActivity = this.getRcaActivity();

        NavigationManager.goTo(rcaActivity, MessageKind.SUSPEND);
    }

    private void onActivateClicked(WorkflowButton v) {
        SospensioneRcaActivity rcaActivity;
        // More than one day left until the end date sets status 3 and proceeds; otherwise the
        // status is left unchanged and the flow goes to the deadline-passed step.
        if (this.isEndDateBeyondOneDay()) {
            this.suspensionData.setStatus(3);
            rcaActivity = this.getRcaActivity();
            NavigationManager.goTo(rcaActivity, MessageKind.PROCEED);
        } else {
            rcaActivity = this.getRcaActivity();
            NavigationManager.goTo(rcaActivity, MessageKind.DEADLINE_PASSED);
        }
    }

    private Date parseDate(String dateString) {
        return DateUtils2.parseDdMmYyyy(dateString);
    }

    /**
     * Fills the views from suspensionData and does nothing until both the activity and the data
     * exist. The suspension, end-date and reason texts are only ever switched to visible here, so
     * a later call keeps whatever an earlier call showed.
     */
    private void updateViews() {
        SospensioneRcaActivity activity = this.getRcaActivity();
        if (activity != null && this.suspensionData != null) {
            // This flag comes from the sequence, the same test onContinueClicked uses, and not
            // from isBeyondSuspensionLimit.
            boolean beyondLimit = SuspensionUtils.isActive(this.suspensionData.getSequence());
            String notes = this.suspensionData.getNotes();
            String endDate = this.suspensionData.getFirstName();
            String time = this.suspensionData.getLastName();
            // The time may be null here; buildSuspensionText then uses the variant without it.
            if (notes != null && endDate != null) {
                this.suspensionText.setVisibility(View.VISIBLE);
                String text = this.buildSuspensionText(activity, notes, endDate, time, beyondLimit);
                this.suspensionText.setHtmlText(text);
            }

            String htmlChoices = SuspensionUtils.buildHtmlList(activity, this.suspensionData.getChoices());
            // Visibility follows whether the list is empty, yet the insurance text is set in both
            // cases.
            this.insuranceText.setVisibility(!TextUtils.isEmpty(htmlChoices) ? View.VISIBLE : View.GONE);
            this.insuranceText.setHtmlText(activity.getString(R.string.suspension_rca_detail_insurance_text_html_text, htmlChoices));
            // The reminder needs the enabled flag, an end date, and more time left than the
            // warning period, so a suspension ending within that period shows no reminder.
            if (this.suspensionData.getEnabled() && endDate != null && this.isBeyondSuspensionLimit()) {
                SuspensionUtils.PeriodType period = SuspensionUtils.PeriodType.fromCode(this.suspensionData.getLevel());
                String reminderText = this.buildReminderText(activity, period, endDate);
                this.endDateText.setHtmlText(reminderText);
                this.endDateText.setVisibility(View.VISIBLE);
            }

            if (this.suspensionData.getVisible()) {
                this.reasonText.setHtmlText(activity.getString(R.string.suspension_rca_detail_reason_text_html_text, this.suspensionData.getExtra()));
                this.reasonText.setVisibility(View.VISIBLE);
            }

            // Each action button mirrors one flag: continue follows enabled, suspend follows
            // visible, and activate follows locked. The actions layout is shown exactly when
            // locked is false.
            this.continueButton.setVisibility(this.suspensionData.getEnabled() ? View.VISIBLE : View.GONE);
            this.suspendButton.setVisibility(this.suspensionData.getVisible() ? View.VISIBLE : View.GONE);
            this.activateButton.setVisibility(this.suspensionData.getLocked() ? View.VISIBLE : View.GONE);
            this.homeButton.setVisibility(View.VISIBLE);
            this.actionsLayout.setVisibility(this.suspensionData.getLocked() ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * The request is tagged with this class so that only this fragment's response handler accepts
     * the reply.
     */
    @Override
    public void onFirstLoad() {
        Class itemClass = SuspensionRcaDetailFragment.class;
        String key = "Session.Key.SospensioneRca";
        EventBus.post(ClassEvent.create(itemClass, key, ClaimFormData.class));
    }

    @Override
    public void onReady() {
        // Navigation is enabled in both directions once ready and disabled in both directions on
        // refresh.
        this.enableNavigation(1);
        this.enableNavigation(-1);
    }

    @Override
    public void onRefresh() {
        this.disableNavigation(1);
        this.disableNavigation(-1);
    }

    @Subscribe
    public void onConsumeGetSessionDataResponseEvent(DataPayloadEvent event) {
        // On success, a null payload keeps the earlier data; on failure, an error dialog appears
        // only if the activity is available. Either way updateViews runs, and it returns early
        // while no data has arrived.
        if (event.matchesClass(SuspensionRcaDetailFragment.class)) {
            if (event.isSuccess()) {
                ClaimFormData data = (ClaimFormData) event.getPayload();
                if (data != null) {
                    this.suspensionData = data;
                }
            } else {
                SospensioneRcaActivity activity = this.getRcaActivity();
                if (activity != null) {
                    SDDialogActivity.showErrorDialogCancelable(activity, activity.getString(R.string.generic_error_title),
                            event.getErrorMessage(), event.getErrorCode(), event.getErrorDetails());
                }
            }

            this.updateViews();
        }

    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {
        // Finishes the activity only for a go-home click tagged with this class.
        if (event.getParentViewClass()
                .equals(SuspensionRcaDetailFragment.class) && event.isGoToHomepage()) {
            this.getRcaActivity()
                    .finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_suspension_rca_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.suspensionText = (HtmlTextView) view.findViewById(R.id.suspension_rca_detail_suspension_text);
        this.insuranceText = (HtmlTextView) view.findViewById(R.id.suspension_rca_detail_insurance_text);
        this.reasonText = (HtmlTextView) view.findViewById(R.id.suspension_rca_detail_reason_text);
        this.endDateText = (HtmlTextView) view.findViewById(R.id.suspension_rca_detail_end_date_text);
        this.continueButton = (WorkflowButton) view.findViewById(R.id.suspension_rca_detail_continue_button);
        this.suspendButton = (WorkflowButton) view.findViewById(R.id.suspension_rca_detail_suspend_button);
        this.activateButton = (WorkflowButton) view.findViewById(R.id.suspension_rca_detail_activate_button);
        this.homeButton = (WorkflowButton) view.findViewById(R.id.suspension_rca_detail_home_button);
        this.actionsLayout = (LinearLayout) view.findViewById(R.id.suspension_rca_detail_actions_layout);
        // Every button is tagged with this class so that its click events can be matched back to
        // this fragment.
        this.continueButton.setButtonStyle(1);
        this.continueButton.setParentViewClass(SuspensionRcaDetailFragment.class);
        this.suspendButton.setButtonStyle(1);
        this.suspendButton.setParentViewClass(SuspensionRcaDetailFragment.class);
        this.activateButton.setButtonStyle(1);
        this.activateButton.setParentViewClass(SuspensionRcaDetailFragment.class);
        this.homeButton.setButtonStyle(0);
        this.homeButton.setParentViewClass(SuspensionRcaDetailFragment.class);
        // The action buttons reach their click handlers through custom listeners, while the home
        // button only gets the go-home flag.
        this.continueButton.setCustomOnClickListener((v) -> {
            this.onContinueClicked(v);
        });
        this.suspendButton.setCustomOnClickListener((v) -> {
            this.onSuspendClicked(v);
        });
        this.activateButton.setCustomOnClickListener((v) -> {
            this.onActivateClicked(v);
        });
        this.homeButton.setGoToHomepage(true);
    }

    static {
        LOGGER = LoggerFactory.getLogger(SuspensionRcaDetailFragment.class);
    }
}
