/*
 * Collects an activation code, posts it on the event bus as a ValueEvent and waits for a
 * StatusEvent with the verdict. From the moment a code is sent until that response arrives, ready
 * is false, and back presses are swallowed with an error message. Two PageItem instances are
 * swapped in and out of the shared static pageItems list. Which one is present decides whether the
 * button's transition leads back to the choice screen or forward to the validation result screen.
 * A screen view is tracked when the view is created, and a tap event on each submit tap that
 * passes the id and active checks.
 */
package app.meldetor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.MeldeTorActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AnimatedButtonBaseBinding;

import app.event.ValueEvent;
import app.event.StatusEvent;

import analytics.Analytics2;

import app.util.Pair2;

import eventbus.EventBus;

import app.ui.BaseAccordionFragment;

import app.page.PageItem;

public class MeldeTorCodeInputFragment extends BaseAccordionFragment implements View.OnClickListener {
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(MeldeTorCodeInputFragment.class);

    /**
     * Starts true so back works before anything is sent; only onClick clears it, and only the
     * StatusEvent handler sets it again.
     */
    private boolean ready = true;
    /**
     * Its name matches the one MeldeTorChoiceFragment gives its first button, and
     * validationTransition's name matches the result screen's action button. Whichever of the two
     * is in pageItems decides where this button animates.
     */
    private PageItem choiceTransition = new PageItem(
            R.id.animated_button__button,
            "MeldeTorChoiceFragment.Transition.Button",
            android.R.transition.move);
    private PageItem validationTransition = new PageItem(
            R.id.animated_button__button,
            "MeldeTorCodeValidationResultFragment.Transition.Button",
            android.R.transition.move);

    private AnimatedButtonBaseBinding binding;

    private MeldeTorActivity getSlaveActivity() {
        return isActive() ? (MeldeTorActivity) getActivity() : null;
    }

    private void setLoadingIndicator(boolean visible) {
        binding.animatedButton.setLoadingIndicatorVisible(visible);
    }

    @Override
    public void onReady() {
        super.onReady();
        applyFlag(6);
    }

    @Override
    public boolean isBackPressHandled() {
        // While a code is in flight, the press is consumed (true) without leaving; the error is
        // shown only if the host is still active.
        if (!ready) {
            if (isActive()) {
                getSlaveActivity().showError(getString(R.string.melde_tor_code_input_message));
            }
            return true;
        }

        // Leaving backward: stops the spinner and swaps the forward transition for the backward
        // one before the base class handles the press. This makes the shared-element move target
        // the choice screen's button.
        setLoadingIndicator(false);
        pageItems.remove(validationTransition);
        pageItems.add(choiceTransition);

        return super.isBackPressHandled();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        hasFlag(6);
    }

    @Override
    public void onClick(View view) {
        // Handles only the animated button's own id, and nothing runs once the fragment is
        // inactive. This early exit also keeps getSlaveActivity non-null for the tracking code
        // below.
        if (view.getId() != R.id.animated_button || !isActive()) {
            return;
        }

        if (Analytics2.getInstance().isOffline()) {
            // Offline: shows an error dialog and leaves ready true, so no request is pending and
            // back still works.
            SDDialogActivity.showErrorDialog(
                    getSlaveActivity(),
                    getString(R.string.generic_error_title),
                    getString(R.string.generic_error_message),
                    -1);
        } else {
            // Cleared before posting, so a back press during the round trip stays blocked until
            // the StatusEvent handler runs.
            ready = false;

            setLoadingIndicator(true);
            EventBus.post(
                    new ValueEvent(binding.row.getEditText().getText().toString()));
        }

        // Tap tracking with the login type flags
        List params = new ArrayList<>();
        // Runs for both the offline and the online branch. Entries 8 and 9 always hold opposite
        // values: 0 and 1 with a pending activity result, otherwise 1 and 0.
        params.add(new Pair2(3, 1));
        params.add(new Pair2(8, getSlaveActivity().isActivityResultPending() ? 0 : 1));
        params.add(new Pair2(9, getSlaveActivity().isActivityResultPending() ? 1 : 0));
        Analytics2.getInstance().getTracker().trackCustomEvent(
                "tap",
                "attivazione_manuale_condivisione",
                "attiva",
                null,
                params);
    }

    @subscription.Subscribe
    public void onConsumeNetworkSlaveProfileCodeValidationResponseEvent(StatusEvent statusEvent) {
        // Reset before the active check, so a response that arrives while the fragment is inactive
        // still unblocks back navigation.
        ready = true;

        if (!isActive()) {
            return;
        }

        setLoadingIndicator(false);

        if (statusEvent.isVerified()) {
            // Verified: the forward transition replaces the backward one, so the button's
            // transition targets the validation result screen's button.
            pageItems.remove(choiceTransition);
            pageItems.add(validationTransition);
            getSlaveActivity().showPhoneAuthScreen();
        } else {
            // Failure: the response's own message, error code and cancelable flag drive the
            // dialog; the host's loading overlay is hidden first.
            String errorTitle = getString(R.string.generic_error_title);
            String message = statusEvent.getMessage();
            getSlaveActivity().hideLoadingOverlayIfShown();
            SDDialogActivity.showErrorDialogCancelable(
                    getActivity(),
                    errorTitle,
                    message,
                    statusEvent.getErrorCode(),
                    statusEvent.isCancelable());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Tracked each time the view is created, not only on first creation.
        Analytics2.getInstance().getTracker().trackScreen("attivazione_manuale_condivisione");

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_meldetor_code_input, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setHostToggle(true);
        setTitleFromRes(R.string.melde_tor_code_input_title);

        if (isActive()) {
            String activationCode = getSlaveActivity().getActivationCode();

            // Prefills from the host only when it holds a non-empty code; otherwise the user's
            // text is kept. This runs on every resume, so a host code overwrites edits when the
            // user returns to this screen.
            if (!TextUtils.isEmpty(activationCode)) {
                binding.row.getEditText().setText(activationCode);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // This name matches the PageItems registered by MeldeTorChoiceFragment and
        // MeldeTorCodeValidationResultFragment, which lets both screens animate to or from this
        // button.
        ViewCompat.setTransitionName(
                binding.animatedButton.getButton(),
                "MeldeTorCodeInputFragment.Transition.Button");

        binding.animatedButton.addDependentViews(binding.row.getEditText());
        binding.animatedButton.setOnClickListener(this);
    }
}
