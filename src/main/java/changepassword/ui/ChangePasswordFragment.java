/*
 * Drives a password-change form of up to three fields: current password, new password and
 * confirmation. A shared text watcher re-evaluates the submit button and the expandable section on
 * every edit, while full validation runs only when the submit button is tapped. A valid submit
 * posts a NetworkEventContact on the EventBus and shows a loading indicator. The matching
 * ChangePasswordEvent hides the indicator and either hands control back to ChangePasswordActivity
 * or shows an error dialog. Whether the current-password field is shown, validated and sent
 * depends on the activity's isBackNavigationEnabled flag.
 */
package changepassword.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.AccordionItemBinding;
import eventbus.EventBus;
import app.event.ChangePasswordEvent;
import app.event.NetworkEventContact;
import app.ui.BaseAccordionFragment;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.extra.views.SDEditText;
import com.zennevia.extra.views.SimpleTextWatcher;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.ChangePasswordActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import subscription.Subscribe;

public class ChangePasswordFragment extends BaseAccordionFragment implements View.OnClickListener {

    private static final Logger logger = LoggerFactory.getLogger(ChangePasswordFragment.class);

    /**
     * Rows are taken from the binding in onViewCreated: titleRow holds the current password,
     * leftRow the new one and rightRow the confirmation.
     */
    private SDComplexTitleValueRowLayout currentPasswordRow;
    private SDComplexTitleValueRowLayout newPasswordRow;
    private SDComplexTitleValueRowLayout confirmPasswordRow;
    private ExpandableRelativeLayout expandableLayout;
    private AnimateButton submitButton;
    private AccordionItemBinding binding;
    private SimpleTextWatcher textWatcher;

    /**
     * Returns true when at least one field has an error, so callers proceed only on false. Each
     * field is marked with an error or a valid state. The confirmation check returns directly, but
     * only after the earlier fields were already marked. Example: an empty new password and an
     * empty confirmation put the empty-value error on the new field and the confirm-empty error on
     * the confirmation, and the method returns true.
     */
    private boolean validateFields() {
        boolean show = false;
        // The current password is required only when back navigation is enabled, the same case in
        // which its row is visible.
        if (getChangePasswordActivity().isBackNavigationEnabled()) {
            if ((TextUtils.isEmpty(currentPasswordRow.getEditText().getText()))) {
                String errorMessage = getString(R.string.input_field_error_empty_value);
                currentPasswordRow.getEditText().setError(errorMessage);
                show = true;
            } else {
                currentPasswordRow.getEditText().showValidState();
            }
        }
        if (TextUtils.isEmpty(newPasswordRow.getEditText().getText())) {
            String errorMessage = getString(R.string.input_field_error_empty_value);
            newPasswordRow.getEditText().setError(errorMessage);
            show = true;
        } else if (!Validators.isValidPassword(newPasswordRow.getEditText().getText().toString())) {
            String errorMessage = getString(R.string.registration_form_field_password_error);
            newPasswordRow.getEditText().setError(errorMessage);
            show = true;
        } else {
            newPasswordRow.getEditText().showValidState();
        }

        if (TextUtils.isEmpty(confirmPasswordRow.getEditText().getText())) {
            String errorMessage = getString(R.string.input_field_error_confirm_password_empty);
            confirmPasswordRow.getEditText().setError(errorMessage);
            return true;
        } else if (!newPasswordRow.getEditText().getText().toString().equals(confirmPasswordRow.getEditText().getText().toString())) {
            String errorMessage = getString(R.string.input_field_error_confirm_password_not_the_same);
            confirmPasswordRow.getEditText().setError(errorMessage);
            return true;
        } else {
            confirmPasswordRow.getEditText().showValidState();
        }
        return show;
    }

    private ChangePasswordActivity getChangePasswordActivity() {
        if (isActive()) {
            return (ChangePasswordActivity) getActivity();
        }
        return null;
    }

    /**
     * Only icon taps from these three view ids open a dialog in onEditTextRightButtonClicked.
     */
    private boolean isEditDialogAction(SDEditText.IconTapEvent event) {
        return event.getViewId() == R.id.edittext_with_form_action_button ||
                event.getViewId() == R.id.more_info_form_action_button ||
                event.getViewId() == R.id.status_alert_action;
    }

    @Override
    public void onReady() {
        // onReady applies flag 0 and resets flagsReady; onRefresh then sets flagsReady from
        // whether flag 0 is present.
        applyFlag(0);
        flagsReady = false;
    }

    @Override
    public void onRefresh() {
        flagsReady = hasFlag(0);
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.animate_button) {
            DeviceUtils.hideKeyboard(getActivity());
            // validateFields returns true on error, hence the negation. The loading indicator
            // stays on until a response event reaches onConsumeNetworkChangePasswordResponseEvent.
            if (!validateFields() && isActive()) {
                submitButton.setLoadingIndicatorVisible(true);
                NetworkEventContact event = new NetworkEventContact();
                boolean isBackNavEnabled = getChangePasswordActivity().isBackNavigationEnabled();
                // The event is marked verified exactly when no current password is asked for.
                event.setVerified(!isBackNavEnabled);
                if (isBackNavEnabled) {
                    // The current password travels in the phone field of the event and the new
                    // password in its email field.
                    event.setPhone(currentPasswordRow.getEditText().getText().toString());
                }
                event.setEmail(newPasswordRow.getEditText().getText().toString());
                event.setSender(ChangePasswordFragment.class);
                EventBus.post(event);
            }
        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentResponseEvent(SDDialogFragment.ButtonClickEvent event) {
        // Dialog button events are filtered by this class's simple name. Button types 1 and 2 both
        // re-evaluate the submit button; other types are ignored.
        if (event.matchesClassName(ChangePasswordFragment.class.getSimpleName())) {
            int type = event.getButtonType();
            switch (type) {
                case 1:
                case 2:
                    updateSubmitButton();
                    break;
            }
        }
    }

    @Subscribe
    public void onConsumeNetworkChangePasswordResponseEvent(ChangePasswordEvent event) {
        if (event.isAddressedTo(ChangePasswordFragment.class)) {
            // The indicator is hidden on any response addressed here, before success or failure is
            // checked.
            submitButton.setLoadingIndicatorVisible(false);
            if (event.isSuccessful()) {
                getChangePasswordActivity().proceedAfterPasswordChange();
            } else {
                // A failed change shows a cancelable error dialog with the event's message, code
                // and details.
                SDDialogActivity.showErrorDialogCancelable(getChangePasswordActivity(),
                        getString(R.string.change_password_success_title),
                        event.getMessage(),
                        event.getCode(),
                        event.getDetails());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept so onViewCreated can reach the rows and onDestroy can unbind it.
        binding = DataBindingUtil.inflate(inflater, R.layout.accordion_item, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Subscribe
    public void onEditTextRightButtonClicked(SDEditText.IconTapEvent event) {
        logger.warn("Received SDEditTextWithInputTextLayout.EditTextDialogEvent by RegistrationFormFragment");
        // Dialogs open only while the fragment is active and the tap came from an id accepted by
        // isEditDialogAction; the activity's exit transition is cleared first.
        if (isActive() && isEditDialogAction(event)) {
            getChangePasswordActivity().clearExitTransition();
            SDDialogActivity.showDialogWithView(getActivity(), event.getIconRes(), event.getTitle(), event.getMessage(), event.getView());
        }
    }

    /**
     * Enables submit only when every required field has text; format and matching are left to
     * validateFields. Example: with back navigation disabled an empty current password is ignored,
     * so new password "a" with an empty confirmation leaves the button disabled, and filling in
     * the confirmation enables it.
     */
    private void updateSubmitButton() {
        boolean error = false;
        if (getChangePasswordActivity().isBackNavigationEnabled()) {
            error = TextUtils.isEmpty(currentPasswordRow.getEditText().getText());
        }
        boolean allOK = !error;
        allOK = allOK && !(TextUtils.isEmpty(newPasswordRow.getEditText().getText()));
        allOK = allOK && !(TextUtils.isEmpty(confirmPasswordRow.getEditText().getText()));
        submitButton.setEnabled(allOK);
    }

    private void updateExpandableLayout() {
        if (expandableLayout != null) {
            // Emptying the new password clears any confirmation text. setText fires the shared
            // watcher again, and the check below collapses the section once the confirmation is
            // empty.
            if (TextUtils.isEmpty(newPasswordRow.getValueText())) {
                if (!TextUtils.isEmpty(confirmPasswordRow.getValueText())) {
                    confirmPasswordRow.getEditText().setText("");
                }

                if (TextUtils.isEmpty(confirmPasswordRow.getValueText())) {
                    expandableLayout.collapse();
                }
            } else {
                if (!expandableLayout.isExpanded()) {
                    expandableLayout.expand();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after every edit to the current-password, new-password or confirmation field.
        textWatcher = new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
                updateExpandableLayout();
            }
        };

        currentPasswordRow = binding.titleRow;
        newPasswordRow = binding.leftRow;
        confirmPasswordRow = binding.rightRow;
        expandableLayout = binding.expandable;
        submitButton = binding.animateButton;
        submitButton.setOnClickListener(this);
        currentPasswordRow.getEditText().addTextChangedListener(textWatcher);
        newPasswordRow.getEditText().addTextChangedListener(textWatcher);
        confirmPasswordRow.getEditText().addTextChangedListener(textWatcher);
        // Hiding this row matches validateFields and updateSubmitButton, which ignore the current
        // password when back navigation is disabled.
        currentPasswordRow.setVisibility(getChangePasswordActivity().isBackNavigationEnabled() ? View.VISIBLE : View.GONE);
        // Starts collapsed when the new password is empty, because no watcher has fired yet.
        if (expandableLayout != null && TextUtils.isEmpty(newPasswordRow.getValueText())) {
            expandableLayout.collapse();
        }
    }
}
