/*
 * Shows the final summary of a suspension flow. On first load it requests the session's
 * ClaimFormData; when that arrives, the date range is checked and an out-of-range session is sent
 * to another screen, the step is tracked for analytics, and the header, days and period or note
 * texts are filled. The status picks both the analytics name and the date and note formatting,
 * with statuses 0 to 2 sharing one branch. The home button just goes back through the activity.
 */
package app.suspension;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;

import com.zennevia.extra.utils.DateFormatter;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.extra.utils.Task2;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimFormData;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import app.event.ClassEvent;
import app.event.DataPayloadEvent;
import sospensione.MessageKind;
import app.ui.BaseAccordionFragment;
import eventbus.EventBus;
import subscription.Subscribe;
import navigation.NavigationManager;

import java.util.Date;

public class SospensioneRcaSummaryFragment extends BaseAccordionFragment {
    private static final Logger log = LoggerFactory.getLogger(SospensioneRcaSummaryFragment.class);

    private ConstraintLayout rootLayout;
    private HtmlTextView headerText;
    private HtmlTextView periodText;
    private HtmlTextView noteText;
    private HtmlTextView daysText;
    private WorkflowButton homeButton;

    private ClaimFormData flowData;

    /**
     * Null unless isActive(); populateSummary and the home handler skip their work then.
     */
    private SospensioneRcaActivity getSospensioneActivity() {
        if (isActive()) return ((SospensioneRcaActivity) getActivity());
        return null;
    }

    /**
     * Reads flowData directly, so callers run it only once flowData is set: trackSummaryFlow after
     * a non-null payload, and populateSummary inside its null check. Status 0, 1 or 2 share one
     * task, 3 runs reactivate, 4 delete, any other value illegal.
     */
    private void dispatchSummaryStep(Task2 createAndModify, Task2 reactivate, Task2 delete, Task2 illegal) {
        switch (flowData.getStatus()) {
            case 0:
            case 1:
            case 2:
                if (createAndModify != null) createAndModify.execute();
                break;
            case 3:
                if (reactivate != null) reactivate.execute();
                break;
            case 4:
                if (delete != null) delete.execute();
                break;
            default:
                if (illegal != null) illegal.execute();
                break;
        }
    }

    /**
     * Reached only for statuses 0 to 2: status 0 sends the creation step name, 1 and 2 the
     * modification one.
     */
    private void trackSummaryScreen() {
        if (flowData.getStatus() == 0)
            SuspensionUtils.sendSuspensionNotice(
                    "sospensione_mid_step4_riepilogo_richiesta", "sospensione_mid_step4_riepilogo_richiesta"
            );
        else
            SuspensionUtils.sendSuspensionNotice(
                    "modifica_sospensione_mid_richiesta_step3", "modifica_sospensione_mid_richiesta_step3"
            );
    }

    private void trackSummaryFlow() {
        dispatchSummaryStep(
                () -> trackSummaryScreen(),
                () -> SuspensionUtils.sendSuspensionNotice(
                        "riattiva_sospensione_mid_richiesta_completata_step4",
                        "riattiva_sospensione_mid_richiesta_completata_step4"
                ),
                () -> SuspensionUtils.sendSuspensionNotice(
                        "cancella_sospensione_mid_in_attesa_richiesta_cancellata_step3",
                        "cancella_sospensione_mid_in_attesa_richiesta_cancellata_step3"
                ),
                () -> log.error("Could not track screen!")
        );
    }

    private void checkSessionOrRedirect() {
        // Checks the auxiliary and final values from the session; on failure the user is sent to
        // the OUT_OF_RANGE screen, though the caller still goes on to track and populate the
        // summary.
        boolean isValidSession = SuspensionUtils.isDateInRange(flowData.getAuxiliaryValue(), flowData.getFinalValue());

        if (!isValidSession) {
            NavigationManager.goTo(getSospensioneActivity(), MessageKind.OUT_OF_RANGE);
        }
    }

    /**
     * The period line needs both dates; the note needs the end date and a non-empty comment.
     * Otherwise those views are left untouched.
     */
    private void showCreateModifyDetails(Date startDate, Date endDate, SospensioneRcaActivity activity, String comment) {
        log.info("Create and Modify Flow");

        if (startDate != null && endDate != null) {
            periodText.setVisibility(View.VISIBLE);
            periodText.setHtmlText(DateFormatter.formatDateRangeByType(activity, flowData.getStatus(), startDate, endDate));
        }

        if (endDate != null && !TextUtils.isEmpty(comment)) {
            noteText.setVisibility(View.VISIBLE);
            noteText.setHtmlText(DateFormatter.formatEmailRange(activity, flowData.getStatus(), comment, endDate));
        }
    }

    /**
     * Reactivation shows only the end date; the note rule matches the create and modify branch.
     */
    private void showReactivateDetails(Date endDate, SospensioneRcaActivity activity, String comment) {
        log.info("Reactivate Flow");

        if (endDate != null) {
            periodText.setVisibility(View.VISIBLE);
            periodText.setHtmlText(DateFormatter.formatEndDateOnly(activity, endDate));
        }

        if (endDate != null && !TextUtils.isEmpty(comment)) {
            noteText.setVisibility(View.VISIBLE);
            noteText.setHtmlText(DateFormatter.formatEmailRange(activity, flowData.getStatus(), comment, endDate));
        }
    }

    /**
     * Deletion formats the full range without the status, and its note uses the comment alone,
     * though it still requires an end date.
     */
    private void showDeleteDetails(Date startDate, Date endDate, SospensioneRcaActivity activity, String comment) {
        log.info("Delete Flow");

        if (startDate != null && endDate != null) {
            periodText.setVisibility(View.VISIBLE);
            periodText.setHtmlText(DateFormatter.formatDateRangeFull(activity, startDate, endDate));
        }

        if (endDate != null && !TextUtils.isEmpty(comment)) {
            noteText.setVisibility(View.VISIBLE);
            noteText.setHtmlText(DateFormatter.formatEmail(activity, comment));
        }
    }

    /**
     * Runs after every session response, success or not; without an active activity or flow data
     * it only starts the transition and fills nothing. The header needs both the plate and vehicle
     * strings, while the days text is always shown with the priority value, zero included.
     */
    private void populateSummary() {
        // Reveal transition
        TransitionManager.beginDelayedTransition(rootLayout);

        SospensioneRcaActivity suspensionActivity = getSospensioneActivity();

        if (suspensionActivity != null && flowData != null) {
            String plate = flowData.getAddress();
            String vehicle = flowData.getDescription();

            if (!TextUtils.isEmpty(plate) && !TextUtils.isEmpty(vehicle)) {
                headerText.setVisibility(View.VISIBLE);
                headerText.setText(suspensionActivity.getString(R.string.sospensione_rca_summary_header_text_text, plate, vehicle));
            }

            int refundValue = flowData.getPriority();

            daysText.setVisibility(View.VISIBLE);
            daysText.setHtmlText(suspensionActivity.getString(R.string.sospensione_rca_summary_days_text_html_text, refundValue));

            // Held in effectively final locals so the lambdas below can use them.
            Date startDate = flowData.getOpenedDate();
            Date endDate = flowData.getClosedDate();
            String comment = flowData.getComment();

            dispatchSummaryStep(
                    () -> showCreateModifyDetails(startDate, endDate, suspensionActivity, comment),
                    () -> showReactivateDetails(endDate, suspensionActivity, comment),
                    () -> showDeleteDetails(startDate, endDate, suspensionActivity, comment),
                    () -> log.info("Illegal Flow")
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sospensione_rca_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootLayout = view.findViewById(R.id.summaryRootLayout);
        homeButton = view.findViewById(R.id.genericHomeButton);
        headerText = view.findViewById(R.id.summaryHeaderText);
        periodText = view.findViewById(R.id.summaryPeriodText);
        noteText = view.findViewById(R.id.summaryNoteText);
        daysText = view.findViewById(R.id.summaryDaysProvidedText);

        // Marked as a home-page button so its click is taken by this fragment's handler, which
        // requires isGoToHomepage, and skipped by handlers that ignore such clicks.
        homeButton.setParentViewClass(SospensioneRcaSummaryFragment.class);
        homeButton.setGoToHomepage(true);
    }

    // MARK: - EventBus

    @Override
    public void onFirstLoad() {
        // Same session request as the OTP screen, tagged with this class so only this fragment
        // consumes the answer.
        EventBus.post(ClassEvent.create(SospensioneRcaSummaryFragment.class, "Session.Key.SospensioneRca", ClaimFormData.class));
    }

    @Subscribe
    public void onConsumeGetSessionDataResponseEvent(DataPayloadEvent event) {
        // On success the order is: store flowData, check the date range (possibly navigating
        // away), then track; populateSummary runs in both outcomes.
        if (event.matchesClass(SospensioneRcaSummaryFragment.class)) {
            if (event.isSuccess()) {
                // Consume Session
                ClaimFormData claimFormData = (ClaimFormData) event.getPayload();

                if (claimFormData != null) {
                    flowData = claimFormData;

                    checkSessionOrRedirect();

                    trackSummaryFlow();
                }
            } else {
                // Session gone wrong
                SospensioneRcaActivity activity = getSospensioneActivity();
                if (activity != null)
                    SDDialogActivity.showErrorDialogCancelable(
                            activity, activity.getString(R.string.generic_error_title),
                            event.getErrorMessage(), event.getErrorCode(), event.getErrorDetails()
                    );
            }

            populateSummary();
        }
    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {
        // Home clicks from this screen go back through onBackPressed rather than navigating
        // directly.
        if (event.getParentViewClass().equals(SospensioneRcaSummaryFragment.class) && event.isGoToHomepage()) {
            SospensioneRcaActivity activity = getSospensioneActivity();
            if (activity != null) activity.onBackPressed();
        }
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
}
