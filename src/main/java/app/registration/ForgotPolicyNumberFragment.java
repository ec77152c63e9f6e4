/*
 * Runs a registration screen where the user enters a fiscal code, which a calculator activity can
 * fill in, and submits it to recover a policy number. onViewCreated takes the views from the data
 * binding and logs a screen view, and onResume binds the click and text listeners. Tapping
 * continue validates the code and posts a ClaimStatusEvent. The reply arrives as a FilterEvent,
 * which stops the loading indicator and shows an OK, contact-agent or error dialog. Clicks on the
 * OK and contact-agent dialogs come back as ButtonClickEvents, matched by owner id, and navigate
 * back.
 */
package app.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import analytics.Analytics2;

import app.databinding.ButtonRowScrollBase;
import app.event.ClaimStatusEvent;
import app.event.FilterEvent;
import app.ui.BaseAccordionFragment;
import app.util.Pair2;

import subscription.Subscribe;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.extra.views.SimpleTextWatcher;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.FiscalCodeCalculatorActivity;
import com.zennevia.myallianz.ui.RegistrationActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationManager;

public class ForgotPolicyNumberFragment extends BaseAccordionFragment {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(ForgotPolicyNumberFragment.class);

    /**
     * Request code that onActivityResult matches in order to put the calculator's result into the
     * input row.
     */
    private static final int FISC_CALC_REQUEST_CODE = 100;
    /**
     * Owner ids attached to the two result dialogs, so the button-click handler knows which dialog
     * a click came from.
     */
    private static final String FORGOT_POLICY_OK_FRAGMENT_ID = "FORGOT_POLICY_OK_OWNER";
    private static final String FORGOT_POLICY_KO_FRAGMENT_ID = "FORGOT_POLICY_KO_OWNER";

    private ImageButton calculatorButton;

    private SDComplexTitleValueRowLayout policyNumberRow;
    private AnimateButton continueButton;
    private ButtonRowScrollBase binding;
    /**
     * The watcher currently attached to the input, kept so that bindListeners can detach it before
     * adding a new one.
     */
    private SimpleTextWatcher boundTextWatcher;

    private void onCalculatorClicked(View view) {
        getRegistrationActivity().clearExitTransition();

        FiscalCodeCalculatorActivity.launch(this, FISC_CALC_REQUEST_CODE);
    }

    private void onContinueClicked(View view) {
        DeviceUtils.hideKeyboard(getActivity());

        // validateFiscalCode returns true when it has shown an error, so the event is posted only
        // for valid input and only while the fragment is active. The FilterEvent handler turns the
        // loading indicator off again.
        if (!validateFiscalCode() && isActive()) {
            continueButton.setLoadingIndicatorVisible(true);
            ClaimStatusEvent claimStatusEvent = new ClaimStatusEvent();
            // The entered text travels in the event's status field.
            claimStatusEvent.setStatus(policyNumberRow.getEditText().getText().toString());
            EventBus.post(claimStatusEvent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code leaves the field untouched.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case FISC_CALC_REQUEST_CODE:
                    String fiscalCode = data.getStringExtra("FiscalCodeCalculatorActivity.Extra.FiscalCode");
                    policyNumberRow.setValueText(fiscalCode);
                    break;
                default:
                    break;
            }

        }
    }

    private void updateContinueEnabled() {
        // Only emptiness is checked while typing; the format is checked on tap.
        boolean enabled = !TextUtils.isEmpty(policyNumberRow.getEditText().getText());
        continueButton.setEnabled(enabled);
    }

    private boolean validateFiscalCode() {
        String errorMessage = null;

        // Emptiness is tested first, so a blank field gets only the empty message and never
        // reaches the format check.
        if (TextUtils.isEmpty(policyNumberRow.getEditText().getText())) {
            errorMessage = getString(R.string.fiscal_code_is_empty);
        } else if (!Validators.isValidFiscalCode(policyNumberRow.getEditText().getText().toString())) {
            errorMessage = getString(R.string.fiscal_code_is_not_correct);
        }

        if (errorMessage != null) {
            policyNumberRow.getEditText().setError(errorMessage);
            return true;
        }

        // For valid input, clearIcon is called on the field and false means no error.
        policyNumberRow.getEditText().clearIcon();
        return false;
    }

    @Subscribe
    public void onConsumeNetworkForgotPolicyNumberResponseEvent(final FilterEvent event) {
        // Ignored while the fragment is inactive; in that state getRegistrationActivity returns
        // null, and the dialogs need it.
        if (isActive()) {
            // Null-checked because the field is only assigned in onViewCreated.
            if (continueButton != null) {
                continueButton.setLoadingIndicatorVisible(false);
            }

            if (event.isSuccess()) {
                String dialogMessage;

                String passed_fail;
                String serial_number_resend;

                // isEnabled chooses the dialog. True shows the OK message with getQuery formatted
                // into it, and false shows the contact-agent message. Each dialog gets its own
                // owner id for onConsumeSDDialogFragmentResponseEvent.
                if (event.isEnabled()) {
                    dialogMessage = String.format(getString(R.string.id_dialog_forgot_pnum_ok),
                            event.getQuery());
                    passed_fail = "indirizzo_riconosciuto";
                    serial_number_resend = "2";
                    SDDialogActivity.showDialogWithEventOwner(getRegistrationActivity(), -1,
                            getString(R.string.id_reg_forgot_pnum), dialogMessage, null,
                            getString(R.string.id_dialog_ok), null, 0, 0, FORGOT_POLICY_OK_FRAGMENT_ID, true);

                } else {
                    dialogMessage = getString(R.string.id_dialog_forgot_pnum_ko);
                    getRegistrationActivity().clearExitTransition();
                    passed_fail = "contatta_agente";
                    serial_number_resend = "2";
                    SDDialogActivity.showDialogWithEventOwner(getRegistrationActivity(), -1,
                            getString(R.string.id_reg_forgot_pnum), dialogMessage, null,
                            getString(R.string.id_button_closed), null, 0, 0, FORGOT_POLICY_KO_FRAGMENT_ID, true);
                }

                String page_title = "numero_di_polizza_dimenticato";
                // The dimension indexes are 1, 2, 3, 5 and 6. The path joins the title, outcome
                // and step; the step is "2" here, against "1" on the data-entry view.
                String page_path = TextFormatUtils.joinWithDash(page_title, passed_fail, serial_number_resend);
                String page_name = "hai_dimenticato_il_tuo_numero_di_polizza";

                List prms = new ArrayList<>();
                prms.add(Pair2.of(1, page_title));
                prms.add(Pair2.of(2, passed_fail));
                prms.add(Pair2.of(3, serial_number_resend));
                prms.add(Pair2.of(5, page_path));
                prms.add(Pair2.of(6, page_name));

                Analytics2.getInstance().getTracker().trackScreenViewWithDimensions(page_name, prms);

            } else {
                // A failed response shows a cancelable error dialog with the event's message, code
                // and detail, and does not navigate.
                SDDialogActivity.showErrorDialogCancelable(getActivity(),
                        getString(R.string.error_retry_label),
                        event.getErrorMessage(),
                        event.getErrorCode(),
                        event.getErrorDetail());
            }
        }
    }

    /** usato per chiudere l'activity al click di qualsiasi bottone
     */
    @Subscribe
    public void onConsumeSDDialogFragmentResponseEvent(SDDialogFragment.ButtonClickEvent event) {
        if (event.hasOwner(FORGOT_POLICY_OK_FRAGMENT_ID)) {
            NavigationManager.navigateBack(getRegistrationActivity());
        } else if (event.hasOwner(FORGOT_POLICY_KO_FRAGMENT_ID)) {
            // Only the contact-agent dialog records a tap, and only when the button type is 2;
            // both dialogs navigate back for any button.
            if (event.getButtonType() == 2) {
                Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "recupero_numero_polizza", "chiudi");
            }
            NavigationManager.navigateBack(getRegistrationActivity());
        }
    }

    /**
     * Returns null whenever isActive is false.
     */
    private RegistrationActivity getRegistrationActivity() {
        return isActive() ? (RegistrationActivity) getActivity() : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.button_row_scroll_base, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHostToggle(true);
        setTitleFromRes(R.string.forgot_policy_number_title);

        // Runs on every resume, after onViewCreated has filled in the view fields it uses.
        bindListeners();
    }

    private void bindListeners() {
        View.OnClickListener calculatorClick = this::onCalculatorClicked;
        View.OnClickListener continueButtonClick = this::onContinueClicked;
        SimpleTextWatcher itemWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateContinueEnabled();
            }
        };
        continueButton.setOnClickListener(continueButtonClick);
        // Removing the previous watcher stops repeated resumes from stacking watchers. The click
        // listeners need no removal because setOnClickListener replaces the old one.
        if (boundTextWatcher != null) {
            policyNumberRow.getEditText().removeTextChangedListener(boundTextWatcher);
        }
        policyNumberRow.getEditText().addTextChangedListener(itemWatcher);
        boundTextWatcher = itemWatcher;
        calculatorButton.setOnClickListener(calculatorClick);
    }

    @Override
    public void onReady() {
        // onReady sets flag 0, and onRefresh copies whether that flag is set into flagsReady.
        applyFlag(0);
    }

    @Override
    public void onRefresh() {
        flagsReady = hasFlag(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        continueButton = binding.animatedButton;
        policyNumberRow = binding.row;
        calculatorButton = binding.imageButton;
        continueButton.addDependentViews(policyNumberRow);

        // invio al manager di analytics che sono atterrato sullo screen
        int analytics_page_index = 1;
        // Logs the first, data-entry step with step index "1", using the same dimension indexes as
        // the response handler.
        int analytics_page_passed_fail = 2;
        String page_title = "numero_di_polizza_dimenticato";
        String page_fail_index = "1";
        String passed_fail = "inserimento_dati";
        String page_path = TextFormatUtils.joinWithDash(page_title, passed_fail, page_fail_index);
        String page_name = "hai_dimenticato_il_tuo_numero_di_polizza";

        List prms = new ArrayList<>();
        prms.add(Pair2.of(analytics_page_index, page_title));
        prms.add(Pair2.of(analytics_page_passed_fail, passed_fail));
        prms.add(Pair2.of(3, page_fail_index));
        prms.add(Pair2.of(5, page_path));
        prms.add(Pair2.of(6, page_name));

        Analytics2.getInstance().getTracker().trackScreenViewWithDimensions(page_name, prms);
    }

}
