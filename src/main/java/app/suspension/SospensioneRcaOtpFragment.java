/*
 * Runs the OTP confirmation step of a suspension flow. It loads the flow's ClaimFormData from
 * session over the EventBus, titles the send button by flow status, and shows a code field with a
 * countdown while resend stays locked for 20 seconds. An SMS caught through the SMS Retriever API
 * and the receiver registered between onResume and onPause fills the field, and a code of the
 * configured length enables sending. Clicks post either the typed code or a new activate request,
 * tagged with this class so only matching responses are handled; success stores the returned count
 * and navigates onward.
 */
package app.suspension;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.transition.TransitionManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.extra.utils.Task2;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimFormData;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import app.dialog.SmsReceiver;
import app.event.ClassEvent;
import app.event.BaseEvent;
import app.event.DataPayloadEvent;
import app.event.NetworkPostSospensioneRcaActivateRequestEvent;
import app.event.NetworkEventNote;
import app.event.SospensioneRcaActivateResponse;
import app.event.UiEventCount;
import sospensione.MessageKind;
import app.ui.BaseAccordionFragment;
import analytics.Analytics2;
import eventbus.EventBus;
import subscription.Subscribe;
import navigation.NavigationManager;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Passes itself to smsReceiver as its SmsListener; onOtpReceived and onSmsTimeout are the listener
 * methods implemented here.
 */
public class SospensioneRcaOtpFragment extends BaseAccordionFragment implements SmsReceiver.SmsListener {
    private static final Logger log = LoggerFactory.getLogger(SospensioneRcaOtpFragment.class);

    private LinearLayout container;
    private SDComplexTitleValueRowLayout titleValueRow;
    private WorkflowButton sendOtpButton;
    private WorkflowButton resendButton;
    private SDFTextView countdownText;

    /**
     * progressTimer gates the resend button, countdownTimer drives the visible mm:ss text; each is
     * cancelled before being replaced and again in onDestroy.
     */
    private CountDownTimer progressTimer, countdownTimer;

    private ClaimFormData flowData;
    /**
     * resendAllowed turns true only when the 20-second progress timer finishes; otpPending is true
     * from a send click until the verification response. updateResendButtonState enables resend
     * only when the first is true and the second false.
     */
    private boolean resendAllowed = false;
    private boolean otpPending = false;

    private SmsReceiver smsReceiver = new SmsReceiver(this);
    private SmsRetrieverClient smsRetriever;

    /**
     * Returns the host activity only while isActive() holds, otherwise null; callers such as the
     * countdown tick check for null before using it.
     */
    private SospensioneRcaActivity getSospensioneActivity() {
        if (isActive()) return ((SospensioneRcaActivity) getActivity());
        return null;
    }

    /**
     * Runs one task chosen by flowData's status: 0 create, 1 or 2 modify, 3 reactivate, 4 delete,
     * any other value or a null flowData illegal. A null task for the chosen branch means nothing
     * runs; for example status 2 with a null modify task does nothing and does not fall back to
     * illegal.
     */
    private void dispatchFlowByStatus(Task2 create, Task2 modify, Task2 reactivate, Task2 delete, Task2 illegal) {
        if (flowData != null) {
            switch (flowData.getStatus()) {
                case 0:
                    if (create != null) create.execute();
                    break;
                case 1:
                case 2:
                    if (modify != null) modify.execute();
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
        } else {
            if (illegal != null) illegal.execute();
        }
    }

    /**
     * Locks resend for 20000 ms. The button's percentage max is set to the same length and each
     * tick writes the remaining milliseconds, so the bar runs from 20000 down toward 0; the 1 ms
     * interval asks for updates as often as the timer allows. An earlier timer is cancelled first
     * so two timers never write the same button.
     */
    private void startProgressTimer() {
        if (progressTimer != null)
            progressTimer.cancel();

        int timerLength = 20000;

        resendButton.setUpdatePercentageMax(timerLength);

        progressTimer = new CountDownTimer(timerLength, 1) {
            @Override
            public void onTick(long millis) {
                resendButton.setUpdatePercentage((int) millis);
            }

            @Override
            public void onFinish() {
                resendButton.setUpdatePercentage(0);
                resendAllowed = true;
                updateResendButtonState();
            }
        }.start();

        // Set after start() so the button is disabled at once, before the first tick.
        resendAllowed = false;
        updateResendButtonState();
    }

    private void setCreateFlowText(AtomicReference<String> navigationTitle) {
        log.info("Create Flow");
        navigationTitle.set(getString(R.string.sospensione_rca_otp_navigation_title));
    }

    private void setModifyFlowText(AtomicReference<String> navigationTitle) {
        log.info("Modify Flow");
        navigationTitle.set(getString(R.string.sospensione_rca_otp_navigation_title_3));
    }

    private void setReactivateFlowText(AtomicReference<String> navigationTitle) {
        log.info("Reactivate Flow");
        navigationTitle.set(getString(R.string.sospensione_rca_otp_navigation_title_4));
    }

    private void setDeleteFlowText(AtomicReference<String> navigationTitle) {
        log.info("Delete Flow");
        navigationTitle.set(getString(R.string.sospensione_rca_otp_navigation_title_2));
    }

    /**
     * The title starts as the create text, so an illegal status keeps it. The AtomicReference is a
     * mutable holder because the lambdas can only capture effectively final locals; each setter
     * replaces its value before it is copied to the send button.
     */
    private void showFlowTitle() {
        AtomicReference<String> navigationTitle = new AtomicReference<>(getString(R.string.sospensione_rca_otp_navigation_title));

        dispatchFlowByStatus(
                () -> setCreateFlowText(navigationTitle),
                () -> setModifyFlowText(navigationTitle),
                () -> setReactivateFlowText(navigationTitle),
                () -> setDeleteFlowText(navigationTitle),
                () -> log.info("Illegal Flow")
        );

        sendOtpButton.setText(navigationTitle.get());
    }

    /**
     * beginDelayedTransition animates the visibility changes that follow. The countdown and
     * progress timers start only with flow data, while the SMS retriever starts in every case;
     * calling this again restarts both timers because each old one is cancelled.
     */
    private void showOtpStep() {
        TransitionManager.beginDelayedTransition(container);

        titleValueRow.setVisibility(View.VISIBLE);
        sendOtpButton.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);

        if (flowData != null) {
            // getCount is taken as seconds: it is multiplied by 1000 below and the timer ticks
            // once per second.
            int countdownLength = flowData.getCount();

            if (countdownTimer != null)
                countdownTimer.cancel();

            countdownTimer = new CountDownTimer(countdownLength * 1000L, 1000) {
                @Override
                public void onTick(long millis) {
                    // Shows minutes within the hour and seconds within the minute; for example
                    // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05. Hours
                    // are dropped, so 3725000 ms (62 minutes 5 seconds) also shows 02:05.
                    String timerText = String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millis) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                            TimeUnit.MILLISECONDS.toSeconds(millis) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
                    );

                    // A tick may fire after detachment; the null check skips the update then.
                    Context context = getSospensioneActivity();
                    if (context != null)
                        countdownText.setText(context.getString(R.string.sospensione_rca_otp_countdown_text_text, flowData.getSummary(), timerText));
                }

                @Override
                public void onFinish() {

                }
            }.start();

            startProgressTimer();
        }

        // Start the SMS Retrieval Client
        Task<Void> retrieverTask = smsRetriever.startSmsRetriever();
        // The outcome is only logged; nothing waits on the task, so the screen stays usable either
        // way and the code can still be typed by hand.
        retrieverTask.addOnSuccessListener(result -> log.info("Successfully started retriever"));
        retrieverTask.addOnFailureListener(e -> log.error("Failed to start retriever"));
    }

    /**
     * Sends the same notice name for every known status; only an illegal status or missing flow
     * data logs an error instead.
     */
    private void trackOtpScreen() {
        dispatchFlowByStatus(
                () -> SuspensionUtils.sendSuspensionNotice(
                        "sospensione_mid_step3_codice_conferma", "sospensione_mid_step3_codice_conferma"
                ),
                () -> SuspensionUtils.sendSuspensionNotice(
                        "sospensione_mid_step3_codice_conferma", "sospensione_mid_step3_codice_conferma"
                ),
                () -> SuspensionUtils.sendSuspensionNotice(
                        "sospensione_mid_step3_codice_conferma", "sospensione_mid_step3_codice_conferma"
                ),
                () -> SuspensionUtils.sendSuspensionNotice(
                        "sospensione_mid_step3_codice_conferma", "sospensione_mid_step3_codice_conferma"
                ),
                () -> log.error("Could not track screen!")
        );
    }

    /**
     * Tolerates being called before onViewCreated has assigned the button.
     */
    private void updateResendButtonState() {
        if (resendButton != null) {
            resendButton.setEnabled(resendAllowed && !otpPending);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sospensione_rca_otp, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        container = view.findViewById(R.id.otpContainer);
        titleValueRow = view.findViewById(R.id.otpTitleValueRow);
        sendOtpButton = view.findViewById(R.id.sendOtpButton);
        resendButton = view.findViewById(R.id.resendOtpButton);
        countdownText = view.findViewById(R.id.otpCountdownText);

        // The owner strings must match the cases in onConsumeWorkflowButtonEvent, and the parent
        // class lets that handler ignore clicks from other screens.
        sendOtpButton.setButtonStyle(1);
        sendOtpButton.setButtonOwner("SEND_OTP_BUTTON_OWNER");
        sendOtpButton.setParentViewClass(SospensioneRcaOtpFragment.class);

        resendButton.setButtonOwner("RESEND_SMS_BUTTON_OWNER");
        resendButton.setParentViewClass(SospensioneRcaOtpFragment.class);

        SospensioneRcaActivity activity = getSospensioneActivity();
        // The retriever client is created only while the activity is active.
        if (activity != null) smsRetriever = SmsRetriever.getClient(activity);

        titleValueRow.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only when the length equals the otp_length integer resource; if
                // it were 6, five digits keep the button disabled and a sixth enables it. This
                // also runs when onOtpReceived sets the text.
                int otpCount = getResources().getInteger(R.integer.otp_length);
                sendOtpButton.setEnabled(s.length() == otpCount);
            }
        });
    }

    /**
     * Listens for the SMS_RETRIEVED broadcast only while resumed; onPause unregisters the same
     * receiver, and the pair must stay balanced because unregistering a receiver that is not
     * registered throws. The sender must hold SmsRetriever.SEND_PERMISSION. From Android 13
     * (TIRAMISU) an export flag is required; it is exported because the broadcast comes from
     * outside the app.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onResume() {
        super.onResume();

        Context context = getActivity();
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                context.registerReceiver(smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
            else
                context.registerReceiver(smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"), SmsRetriever.SEND_PERMISSION, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Context context = getActivity();
        if (context != null)
            context.unregisterReceiver(smsReceiver);
    }

    /**
     * Cancels both timers so their callbacks stop touching this fragment's views once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (countdownTimer != null)
            countdownTimer.cancel();
        if (progressTimer != null)
            progressTimer.cancel();

        super.onDestroy();
    }

    // MARK: - EventBus

    @Override
    public void onFirstLoad() {
        // Requests the session's ClaimFormData under the Session.Key.SospensioneRca key, tagged
        // with this class; the answer arrives as a DataPayloadEvent in
        // onConsumeGetSessionDataResponseEvent.
        EventBus.post(ClassEvent.create(SospensioneRcaOtpFragment.class, "Session.Key.SospensioneRca", ClaimFormData.class));
    }

    /**
     * Handles only responses tagged for this class. On success with a payload, flowData is
     * replaced, then the screen is tracked and titled; on failure an error dialog is shown.
     * showOtpStep runs in both cases, so the field and the SMS retriever appear even without data,
     * while the timers then stay off.
     */
    @Subscribe
    public void onConsumeGetSessionDataResponseEvent(DataPayloadEvent event) {
        if (event.matchesClass(SospensioneRcaOtpFragment.class)) {
            if (event.isSuccess()) {
                // Consume Session
                ClaimFormData claimFormData = (ClaimFormData) event.getPayload();

                if (claimFormData != null) {
                    flowData = claimFormData;

                    trackOtpScreen();

                    showFlowTitle();
                }
            } else {
                // Session gone wrong
                SospensioneRcaActivity activity = getSospensioneActivity();
                if (activity != null)
                    SDDialogActivity.showErrorDialogCancelable(
                            activity,
                            activity.getString(R.string.generic_error_title), event.getErrorMessage(), event.getErrorCode(), event.getErrorDetails()
                    );
            }

            showOtpStep();
        }
    }

    /**
     * Answer to a resend request. The resend spinner is hidden in both outcomes; on success the
     * session data is fetched again, which re-enters the session handler and, through showOtpStep,
     * restarts the countdown and the 20-second resend lock.
     */
    @Subscribe
    public void onConsumeNetworkPostSospensioneRcaActivateResponseEvent(SospensioneRcaActivateResponse event) {
        if (event.matchesClass(SospensioneRcaOtpFragment.class)) {
            resendButton.setLoadingIndicatorVisible(false);

            if (event.isSuccess()) {
                // Request session data again
                EventBus.post(ClassEvent.create(SospensioneRcaOtpFragment.class, "Session.Key.SospensioneRca", ClaimFormData.class));
            } else
                SDDialogActivity.showErrorDialogCancelable(getSospensioneActivity(), getString(R.string.generic_error_title), event.getErrorMessage(), event.getErrorCode(), event.getErrorDetails());
        }
    }

    /**
     * Answer to the OTP submission. Pending state and input are restored before the outcome is
     * checked, so resend unlocks again if its timer already finished. On success the event's count
     * becomes flowData's priority, a value the summary fragment reads through getPriority for its
     * days text, and the flow moves to OTP_CONFIRMED; on failure an error dialog lets the user
     * retry.
     */
    @Subscribe
    public void onConsumeNetworkPostSospensioneRcaOtpResponseEvent(UiEventCount event) {
        if (event.matchesClass(SospensioneRcaOtpFragment.class)) {
            otpPending = false;
            sendOtpButton.setLoadingIndicatorVisible(false);
            getSospensioneActivity().hideLoadingOverlayIfShown();
            titleValueRow.setEnabled(true);
            updateResendButtonState();

            if (event.isSuccess()) {
                if (flowData != null)
                    flowData.setPriority(event.getCount());
                NavigationManager.goTo(getSospensioneActivity(), MessageKind.OTP_CONFIRMED);
            } else {
                SDDialogActivity.showErrorDialogCancelable(getSospensioneActivity(), getString(R.string.generic_error_title), event.getErrorMessage(), event.getErrorCode(), event.getErrorDetails());
            }
        }
    }

    /**
     * A retriever timeout has no effect here; the user can still type the code.
     */
    @Override
    public void onSmsTimeout() {
    }

    /**
     * Acts only on clicks whose parent class is this fragment and that are not home-page clicks;
     * the owner string picks which request to build.
     */
    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {
        if (event.getParentViewClass().equals(SospensioneRcaOtpFragment.class) && !event.isGoToHomepage()) {
            String buttonOwner = event.getButtonOwner();

            BaseEvent innerEvent = null;
            String analyticsAction = null;

            if (buttonOwner != null) {
                switch (buttonOwner) {
                    case "SEND_OTP_BUTTON_OWNER":
                        // OTP request in progress
                        otpPending = true;

                        // Hide keyboard for loading indicator
                        DeviceUtils.hideKeyboard(getSospensioneActivity());

                        // The button's own indicator stays hidden because the activity's loading
                        // message is shown instead; the OTP response handler removes it with
                        // hideLoadingOverlayIfShown.
                        sendOtpButton.setLoadingIndicatorVisible(false);
                        getSospensioneActivity().showLoading(getString(R.string.sospensione_rca_otp_message));

                        // Deactivate views
                        titleValueRow.setEnabled(false);
                        // otpPending was set above, so this disables resend until the response
                        // arrives.
                        updateResendButtonState();

                        // Inner event
                        CharSequence otpValue = titleValueRow.getValueText();

                        NetworkEventNote event1 = new NetworkEventNote();
                        // The typed code travels as the note text of the request.
                        event1.setNote(otpValue.toString());

                        innerEvent = event1;
                        analyticsAction = "step_2_conferma_sospensione";
                        break;

                    case "RESEND_SMS_BUTTON_OWNER":
                        resendButton.setLoadingIndicatorVisible(true);

                        NetworkPostSospensioneRcaActivateRequestEvent event2 = new NetworkPostSospensioneRcaActivateRequestEvent();

                        // The request body is the status code derived from the current flow
                        // status.
                        event2.setRequestBody(SuspensionUtils.toStatusCode(flowData.getStatus()));

                        innerEvent = event2;
                        analyticsAction = "step_2_invia_nuovo_codice";
                        break;
                }
            }

            if (innerEvent != null) {
                // The sender class lets the response handlers recognise their answers via
                // matchesClass. The analytics tap is logged only when a request was posted; an
                // unknown owner posts nothing.
                innerEvent.setSenderClass(SospensioneRcaOtpFragment.class);
                EventBus.post(innerEvent);
                Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "sospensione_rca", analyticsAction);
            }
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

    @Override
    public void onOtpReceived(String otp) {
        // Setting the value triggers the TextWatcher, so a code of the right length enables send
        // at once; the cursor is then moved to the end. The code is not submitted automatically.
        titleValueRow.requestFocus();
        titleValueRow.setValueText(otp);

        EditText editText = titleValueRow.getEditText();
        editText.setSelection(otp.length());
    }
}
