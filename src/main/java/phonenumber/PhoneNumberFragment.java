/*
 * Shows a two-row form with the prefix prefilled and the number empty. On confirm it trims and
 * checks both values, then disables the button and posts a ThreeStringEvent tagged with this
 * class. Two subscribers handle the answer: a PhoneNumberResult either finishes the activity or
 * shows an error dialog, and a failed ValidatedItemEvent shows an error dialog. Both handlers turn
 * the button back on and drop events tagged for other classes or arriving while the fragment is
 * inactive.
 */
package phonenumber;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.PhoneNumberActivity;

import app.databinding.ButtonRowBinding;
import app.event.PhoneNumberResult;
import app.event.ThreeStringEvent;
import app.event.ValidatedItemEvent;
import app.ui.BaseAccordionFragment;
import eventbus.EventBus;
import subscription.Subscribe;

/**
 * Phone number form: prefix and number. Confirm saves them for the user (country code, prefix,
 * number) and, once saved, the phone number flow goes on.
 */
public class PhoneNumberFragment extends BaseAccordionFragment {
    /**
     * Prefilled in the prefix row, which stays editable, so the user can replace it.
     */
    private static final String DEFAULT_PREFIX = "+39";
    /**
     * Sent as the country code in every request, whatever prefix the user types.
     */
    private static final String DEFAULT_COUNTRY_CODE = "IT";

    private ButtonRowBinding binding;

    /**
     * Returns null whenever the fragment is inactive, and both response handlers use that to drop
     * answers that arrive late.
     */
    private PhoneNumberActivity getPhoneNumberActivity() {
        return isActive() ? (PhoneNumberActivity) getActivity() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_number, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.firstRow.setTitleText(getString(R.string.phone_number_prefix_label));
        binding.firstRow.setEditable(true);
        binding.firstRow.getEditText().setText(DEFAULT_PREFIX);
        binding.secondRow.setTitleText(getString(R.string.phone_number_label));
        binding.secondRow.setEditable(true);
        binding.label.setText(R.string.phone_number_info);
        binding.actionButton.setText(R.string.phone_number_confirm);
        binding.actionButton.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void onReady() {
        applyFlag(7);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    private void onConfirmClicked(View v) {
        DeviceUtils.hideKeyboard(getActivity());
        // Both values are trimmed before checking and sending, so " 333 " is validated and posted
        // as "333".
        String prefix = binding.firstRow.getEditText().getText().toString().trim();
        String number = binding.secondRow.getEditText().getText().toString().trim();
        if (!Validators.isValidPhoneWithPrefix(prefix, number)) {
            // Invalid input puts the error on the number row and returns before posting, so the
            // button stays enabled for another try.
            binding.secondRow.getEditText().setError(getString(R.string.phone_number_invalid));
            return;
        }
        // The button stays disabled until one of the handlers below answers, so no second request
        // can be posted meanwhile.
        binding.actionButton.setEnabled(false);
        ThreeStringEvent request = new ThreeStringEvent(DEFAULT_COUNTRY_CODE, prefix, number);
        // The class tag is what matchesClass checks in both handlers, so answers meant for other
        // screens are ignored.
        request.setClass(PhoneNumberFragment.class);
        EventBus.post(request);
    }

    @Subscribe
    public void onConsumeDataSavePhoneNumberResponseEvent(PhoneNumberResult event) {
        if (!event.matchesClass(PhoneNumberFragment.class) || getPhoneNumberActivity() == null) {
            return;
        }
        binding.actionButton.setEnabled(true);
        // Success calls proceedAndFinish on the activity, and failure shows the event's message
        // and code in an error dialog.
        if (event.isSuccess()) {
            getPhoneNumberActivity().proceedAndFinish();
        } else {
            showError(event.getErrorMessage(), event.getErrorCode());
        }
    }

    /**
     * A failed save answers with a ValidatedItemEvent bound to the request.
     */
    @Subscribe
    public void onConsumeDataSavePhoneNumberErrorEvent(ValidatedItemEvent event) {
        // Only failures get past this check, because successful saves are handled through
        // PhoneNumberResult above.
        if (!event.matchesClass(PhoneNumberFragment.class) || getPhoneNumberActivity() == null || event.isSuccess()) {
            return;
        }
        binding.actionButton.setEnabled(true);
        showError(event.getErrorMessage(), event.getErrorCode());
    }

    private void showError(String message, int code) {
        SDDialogActivity.showErrorDialog(getActivity(), getString(R.string.core_error_title), message, code);
    }
}
