/*
 * Reads a policy number from the form, posts it as a request on the event bus and waits for a
 * matching response event. The request is tagged with this class and the response handler drops
 * events tagged otherwise, so only replies to this form are handled. The confirm button stays
 * disabled from the post until a response arrives. Success hands over to UnlockActivity.onUnlocked
 * and failure shows the error dialog.
 */
package com.zennevia.myallianz.ui.unlock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;

import app.databinding.EditButtonBaseBinding;
import app.event.EmptyEvent;
import app.event.NameOnlyEvent;
import app.ui.BaseAccordionFragment;
import eventbus.EventBus;
import subscription.Subscribe;

/**
 * Policy number form of the unlock: confirm asks the upgrade of the account to master with that
 * policy number. Success closes the unlock, an error is shown in a dialog.
 */
public class UnlockFeatureFragment extends BaseAccordionFragment {

    private EditButtonBaseBinding binding;

    private UnlockActivity getUnlockActivity() {
        // Null while the fragment is not active; the response handler uses this to drop events
        // that arrive too late.
        return isActive() ? (UnlockActivity) getActivity() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unlock_feature, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.inputEdit.setHint(R.string.unlock_policy_number_hint);
        binding.actionButton.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is only set once onCreateView has run, hence the null check.
        if (binding != null) {
            binding.unbind();
        }
    }

    private void onConfirmClicked(View v) {
        DeviceUtils.hideKeyboard(getActivity());
        // Trimmed, so a field of only spaces counts as empty and gets an error on the field, with
        // no request sent.
        String policyNumber = binding.inputEdit.getText() != null ? binding.inputEdit.getText().toString().trim() : "";
        if (TextUtils.isEmpty(policyNumber)) {
            binding.inputEdit.setError(getString(R.string.unlock_policy_number_hint));
            return;
        }
        // Blocks repeated taps while the request is pending; the response handler enables it
        // again.
        binding.actionButton.setEnabled(false);
        NameOnlyEvent request = new NameOnlyEvent(policyNumber);
        request.setClass(UnlockFeatureFragment.class);
        EventBus.post(request);
    }

    @Subscribe
    public void onConsumeNetworkUpgradeMasterRegistrationResponseEvent(EmptyEvent event) {
        if (!event.matchesClass(UnlockFeatureFragment.class) || getUnlockActivity() == null) {
            return;
        }
        // Enabled again before branching, so the form can be retried after an error.
        binding.actionButton.setEnabled(true);
        if (event.isSuccess()) {
            getUnlockActivity().onUnlocked();
        } else {
            SDDialogActivity.showErrorDialog(getActivity(), getString(R.string.core_error_title), event.getErrorMessage(), event.getErrorCode());
        }
    }
}
