/*
 * Shows a summary of a suspension request and lets the user confirm it. On first load it posts a
 * ClassEvent asking for session data, and the DataPayloadEvent reply stores the ClaimFormData in
 * request, checks its date range, sends a screen notice and renders the view. The request status
 * picks one of three paths through dispatchByStep: statuses 0 to 2, status 3 or status 4. That
 * choice drives both tracking and rendering. A workflow-button click posts an activate request on
 * the event bus, and the matching response either shows an error dialog or navigates to the
 * activated message.
 */
package app.suspension;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;

import app.base.ui.SlidableActivity;
import app.event.ClassEvent;
import app.event.DataPayloadEvent;
import app.event.NetworkPostSospensioneRcaActivateRequestEvent;
import app.event.SospensioneRcaActivateResponse;
import app.ui.BaseAccordionFragment;

import analytics.Analytics2;

import com.zennevia.extra.utils.DateFormatter;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.extra.utils.Task2;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimFormData;
import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import com.zennevia.myallianz.ui.WebActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.NavigationBarView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import eventbus.EventBus;

import app.format.HtmlFormatter;

import navigation.NavigationManager;

import sospensione.MessageKind;

import subscription.Subscribe;

import java.util.Date;

/**
 * Fragment of the RCA suspension flow that shows the request summary.
 *
 * @see SospensioneRcaActivity
 */
public class SuspensionRcaFragment extends BaseAccordionFragment {
    private static final Logger LOG = LoggerFactory.getLogger(SuspensionRcaFragment.class);

    /**
     * Claim data from the session reply. It stays null until a successful reply with a non-null
     * payload arrives; renderContent and the button handler skip their work while it is null.
     */
    private ClaimFormData request;

    private WorkflowButton workflowButton;

    private HtmlTextView customerText;
    private HtmlTextView periodText;

    private HtmlTextView noticeText;
    private HtmlTextView phoneText;
    private HtmlTextView footerText;

    private HtmlTextView modifiedDateText;

    private ConstraintLayout rootLayout;
    private LinearLayout resultContainer;

    /**
     * In the status-4 path its checked state enables the workflow button, and each click re-runs
     * renderContent.
     */
    private SDFAppCompatCheckBox consentCheckBox;

    /**
     * Returns the host activity cast to SospensioneRcaActivity while the fragment is active, and
     * null otherwise.
     */
    private SospensioneRcaActivity getSuspensionActivity() {
        return isActive() ? (SospensioneRcaActivity) getActivity() : null;
    }

    // Runs the task that matches the status of the current request.
    private void dispatchByStep(
            @Nullable Task2 step1,
            @Nullable Task2 step2,
            @Nullable Task2 step3,
            @Nullable Task2 otherwise
    ) {
        // Statuses 0, 1 and 2 share the first task, while 3 and 4 each get their own, and any
        // other value falls to otherwise. A null task for the matched branch means nothing runs.
        // The switch reads request, so it must already be set.
        switch (request.getStatus()) {
            case 0:
            case 1:
            case 2:
                if (step1 != null) {
                    step1.execute();
                }
                break;

            case 3:
                if (step2 != null) {
                    step2.execute();
                }
                break;

            case 4:
                if (step3 != null) {
                    step3.execute();
                }
                break;

            default:
                if (otherwise != null) {
                    otherwise.execute();
                }
                break;
        }
    }

    /**
     * Sends one analytics notice per status branch, passing the same string as both arguments; an
     * unknown status only logs an error.
     */
    private void trackScreen() {
        dispatchByStep(
                // step1
                () -> SuspensionUtils.sendSuspensionNotice(
                        "sospensione_mid_step2_riepilogo_richiesta",
                        "sospensione_mid_step2_riepilogo_richiesta"
                ),
                // step2
                () -> SuspensionUtils.sendSuspensionNotice(
                        "riattiva_sospensione_mid_richiesta_step3",
                        "riattiva_sospensione_mid_richiesta_step3"
                ),
                // step3
                () -> SuspensionUtils.sendSuspensionNotice(
                        "cancella_sospensione_mid_in_attesa_richiesta_conferma_cancella_step2",
                        "cancella_sospensione_mid_in_attesa_richiesta_conferma_cancella_step2"
                ),
                // other
                () -> LOG.error("Could not track screen!")
        );
    }

    /**
     * When the auxiliary and final values fail SuspensionUtils.isDateInRange, navigates to the
     * out-of-range message; otherwise the flow goes on unchanged.
     */
    private void validateRequest() {
        if (!SuspensionUtils.isDateInRange(
                request.getAuxiliaryValue(),
                request.getFinalValue()
        )) {
            NavigationManager.goTo(getSuspensionActivity(), MessageKind.OUT_OF_RANGE);
        }
    }

    private void renderContent() {
        // Animates the visibility changes made below as one transition.
        TransitionManager.beginDelayedTransition(rootLayout);
        final SospensioneRcaActivity activity = getSuspensionActivity();
        // Both checks are needed: a failed session reply leaves request null, and the fragment may
        // no longer be active.
        if (activity != null && request != null) {
            // The name comes from getAddress and the surname from getDescription, and the header
            // is shown only when both are non-empty.
            String customerName = request.getAddress();
            String customerSurname = request.getDescription();
            if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(customerSurname)) {
                customerText.setVisibility(View.VISIBLE);
                customerText.setText(activity.getString(
                        R.string.sospensione_rca_summary_header_text_text,
                        customerName,
                        customerSurname
                ));
            }

            // For status 4 the period dates are parsed from the notes and first-name strings and
            // written back into request before they are read below.
            if (request.getStatus() == 4) {
                request.setOpenedDate(DateUtils2.parseDdMmYyyy(request.getNotes()));
                request.setClosedDate(DateUtils2.parseDdMmYyyy(request.getFirstName()));
            }

            final Date dateOpened = request.getOpenedDate();
            final Date dateClosed = request.getClosedDate();

            // The period row appears only when both dates exist, and the branch methods fill its
            // text under the same condition.
            if (null != dateOpened && null != dateClosed) {
                periodText.setVisibility(View.VISIBLE);
            }

            // Each lambda captures the dates and activity read above, so whichever branch runs
            // works on the same values.
            dispatchByStep(
                    // step1
                    () -> bindCreateModifyFlow(dateOpened, dateClosed, activity),
                    // step2
                    () -> bindReactivateFlow(dateOpened, dateClosed, activity),
                    // step3
                    () -> bindDeleteFlow(dateOpened, dateClosed, activity),
                    // other
                    () -> LOG.info("Illegal Flow")
            );
        }
    }

    /**
     * Handles statuses 0 to 2. It fills the period and the modified date, builds the notice with
     * clickable links, and sets the assistance phone line and the footer.
     */
    private void bindCreateModifyFlow(@Nullable Date dateOpened, @Nullable Date dateClose, @NonNull SospensioneRcaActivity activity) {
        LOG.info("Create and Modify Flow");

        if (dateOpened != null && dateClose != null) {
            periodText.setHtmlText(DateFormatter.formatSuspensionPeriod(activity, dateOpened, dateClose));
            modifiedDateText.setVisibility(View.VISIBLE);
            // The modified-date text depends on the request status as well as on the end date.
            modifiedDateText.setHtmlText(DateFormatter.formatModifiedDate(
                    getSuspensionActivity(),
                    request.getStatus(),
                    dateClose
            ));
        }

        noticeText.setVisibility(View.VISIBLE);
        // The notice template takes one argument: the extra string when the request is approved,
        // or an empty string otherwise.
        Spannable text = HtmlFormatter.toSpannable(noticeText, activity.getString(
                R.string.suspension_rca_html_formatter_to_spannable,
                request.getApproved() ?
                        activity.getString(R.string.suspension_rca_html_formatter_to_spannable_2) :  ""
        ));
        // Links are rewritten before setText, and LinkMovementMethod is what lets the
        // ClickableSpans receive taps.
        makeLinksClickable(text);
        noticeText.setText(text);
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());

        String assistance = SuspensionUtils.getAssistanceText(activity, request.getChoices());
        // The phone line is hidden when the assistance text for the request's choices is empty,
        // though its text is still set.
        phoneText.setVisibility(!TextUtils.isEmpty(assistance) ? View.VISIBLE : View.GONE);
        phoneText.setText(activity.getString(R.string.suspension_rca_phone_text_text, assistance));
        footerText.setVisibility(View.VISIBLE);
    }

    /**
     * Handles status 3. It shows only a reactivation date built from the end date, plus the phone
     * line and the footer; the start date only decides whether the period text is set.
     */
    private void bindReactivateFlow(@Nullable Date dateOpened, @Nullable Date dateClose, @NonNull SospensioneRcaActivity activity) {
        LOG.info("Reactivate Flow");

        if (dateOpened != null && dateClose != null) {
            periodText.setHtmlText(DateFormatter.formatReactivationDate(activity, dateClose));
        }

        String assistance = SuspensionUtils.getAssistanceText(activity, request.getChoices());
        phoneText.setVisibility(!TextUtils.isEmpty(assistance) ? View.VISIBLE : View.GONE);
        phoneText.setText(activity.getString(R.string.suspension_rca_phone_text_text, assistance));
        footerText.setVisibility(View.VISIBLE);
    }

    /**
     * Handles status 4. It shows the deletion period, the result container and a fixed notice, and
     * enables the workflow button only while the consent box is checked.
     */
    private void bindDeleteFlow(@Nullable Date dateOpened, @Nullable Date dateClose, @NonNull SospensioneRcaActivity activity) {
        LOG.info("Delete Flow");

        if (dateOpened != null && dateClose != null) {
            periodText.setHtmlText(DateFormatter.formatDeletionPeriod(activity, dateOpened, dateClose));
        }

        resultContainer.setVisibility(View.VISIBLE);
        noticeText.setHtmlText(activity.getString(R.string.suspension_rca_notice_text_html_text));
        noticeText.setVisibility(View.VISIBLE);
        workflowButton.setEnabled(consentCheckBox.isChecked());
    }

    /**
     * Re-renders the whole summary so that bindDeleteFlow reads the new checkbox state.
     */
    private void onCheckBoxClicked(View view) {
        renderContent();
    }

    /**
     * Replaces each URLSpan with a ClickableSpan over the same range, adding an underline and a
     * blue colour. The ClickableSpan opens the link in WebActivity. Null text yields an empty
     * array, so nothing changes.
     */
    private void makeLinksClickable(@Nullable Spannable text) {
        final URLSpan[] links = text == null ?
                new URLSpan[0] :
                text.getSpans(0, text.length(), URLSpan.class);
        if (links != null) {
            for (final URLSpan span : links) {
                int startPos = text.getSpanStart(span);
                int endPos = text.getSpanEnd(span);
                // The original span is removed so that a tap reaches only the replacement span.
                text.removeSpan(span);
                ClickableSpan clickable = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // The activity is looked up at tap time, because the fragment may no
                        // longer be active by then.
                        SospensioneRcaActivity owner = activityOf(SuspensionRcaFragment.this);
                        if (owner != null) {
                            AdvancedToolbar toolbar = owner.getToolbar();
                            CharSequence currentTitle;
                            if (toolbar != null) {
                                currentTitle = toolbar.getTitle();
                            } else {
                                currentTitle = "";
                            }
                            String url = span.getURL();
                            // Passes the link, the current toolbar title (empty when there is no
                            // toolbar or title), back navigation and launch mode 2 to WebActivity,
                            // then starts it with a slide.
                            Bundle extras = new Bundle(4);
                            extras.putString("WebActivity.Extra.UrlToLoad", url);
                            extras.putString("WebActivity.Extra.TitleToLoad", currentTitle != null ? currentTitle.toString() : "");
                            extras.putBoolean("WebActivity.Extra.BackNavigationEnabled", true);
                            extras.putInt("WebActivity.Extra.LaunchMode", 2);
                            activityOf(SuspensionRcaFragment.this).applyExitTransition();
                            SlidableActivity.startWithSlide(owner, WebActivity.class, extras, toolbar, 5, false);
                            Analytics2.getInstance().getTracker().trackEventWithLabel(
                                    "tap",
                                    "sospensione_rca",
                                    "step_1_click_url"
                            );
                        }
                    }
                };
                text.setSpan(clickable, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new UnderlineSpan(), startPos, endPos, 0);
                text.setSpan(new ForegroundColorSpan(Color.BLUE), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Static helper that gives the anonymous span code access to the fragment's activity lookup.
     */
    static SospensioneRcaActivity activityOf(SuspensionRcaFragment fragment) {
        return fragment.getSuspensionActivity();
    }

    @Override
    public void onFirstLoad() {
        // Asks for the session entry under this key, typed as ClaimFormData and tagged with this
        // class, which the reply handler below matches on.
        EventBus.post(ClassEvent.create(SuspensionRcaFragment.class, "Session.Key.SospensioneRca", ClaimFormData.class));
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

    @Subscribe
    public void onConsumeGetSessionDataResponseEvent(@NonNull DataPayloadEvent event) {
        // Replies tagged for other classes are ignored.
        if (event.matchesClass(SuspensionRcaFragment.class)) {
            if (event.isSuccessful()) {
                ClaimFormData data = (ClaimFormData) event.getPayload();
                if (data != null) {
                    // Only a non-null payload replaces request, and the range check and tracking
                    // run only in that case.
                    request = data;
                    validateRequest();
                    trackScreen();
                }
            } else {
                SospensioneRcaActivity activity = getSuspensionActivity();
                if (activity != null) {
                    SDDialogActivity.showErrorDialogCancelable(
                            activity,
                            activity.getString(R.string.generic_error_title),
                            event.getErrorMessage(),
                            event.getErrorCode(),
                            event.getErrorDetails()
                    );
                }
            }

            // Runs on success and failure alike; renderContent draws nothing while request is
            // still null.
            renderContent();
        }
    }

    @Subscribe
    public void onConsumeNavigationBarViewEvent(@NonNull final NavigationBarView.NavigationEvent event) {
        // Only back events are handled, and they are forwarded to the activity's back handling.
        if (event.isBack()) {
            SospensioneRcaActivity activity = getSuspensionActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Subscribe
    public void onConsumeNetworkPostSospensioneRcaActivateResponseEvent(@NonNull SospensioneRcaActivateResponse event) {
        if (event.matchesClass(SuspensionRcaFragment.class)) {
            // Clears the loading indicator turned on by the button handler before either outcome.
            workflowButton.setLoadingIndicatorVisible(false);

            if (!event.isSuccessful()) {
                SDDialogActivity.showErrorDialogCancelable(
                        getSuspensionActivity(),
                        getString(R.string.generic_error_title),
                        event.getErrorMessage(),
                        event.getErrorCode(),
                        event.getErrorDetails()
                );
            } else {
                NavigationManager.goTo(getSuspensionActivity(), MessageKind.ACTIVATED);
            }
        }
    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(@NonNull WorkflowButton.ButtonClickEvent event) {
        // Acts only on non-homepage clicks from this fragment's own button, and only once request
        // is loaded.
        if (event.getParentViewClass().equals(SuspensionRcaFragment.class) && !event.isGoToHomepage() && request != null) {
            workflowButton.setLoadingIndicatorVisible(true);
            NetworkPostSospensioneRcaActivateRequestEvent e = new NetworkPostSospensioneRcaActivateRequestEvent();
            // The body is the code SuspensionUtils derives from the request status, and the class
            // tag set next routes the response back to this fragment.
            e.setRequestBody(SuspensionUtils.toStatusCode(request.getStatus()));
            e.setClass(SuspensionRcaFragment.class);
            EventBus.post(e);
            Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "sospensione_rca", "step_1_richiedi_sms");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_suspension_rca, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootLayout = view.findViewById(R.id.root);
        workflowButton = view.findViewById(R.id.workflow_button);
        customerText = view.findViewById(R.id.customer_data_text);
        periodText = view.findViewById(R.id.period_text);
        noticeText = view.findViewById(R.id.info_text);
        phoneText = view.findViewById(R.id.phone_text);
        footerText = view.findViewById(R.id.footer_text);
        modifiedDateText = view.findViewById(R.id.modified_date_text);
        resultContainer = view.findViewById(R.id.result_container);
        consentCheckBox = view.findViewById(R.id.consent_checkbox);
        // Tagging the button with this class lets the click handler tell its events apart from
        // those of other fragments' buttons.
        workflowButton.setButtonStyle(1);
        workflowButton.setParentViewClass(SuspensionRcaFragment.class);
        consentCheckBox.setOnClickListener(this::onCheckBoxClicked);
    }
}
