/*
 * A fragment in OptInActivity where the user accepts or declines data sharing with two radio
 * buttons. The accept button records the choice through DataSharingConsent and posts a
 * RequestNetworkEvent with a ConsentOption, targeted at this class. When an OptInResponseEvent for
 * this class arrives, the activity moves on to the phone number step. The decline button goes
 * straight to that step without recording anything. Button listeners are attached in onResume and
 * removed in onPause, so taps count only while the fragment is resumed.
 */
package optin;

import app.consent.DataSharingConsent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.request.ConsentOption;
import com.zennevia.myallianz.ui.OptInActivity;

import app.databinding.RadioOptionsBase;

import app.event.OptInResponseEvent;
import app.event.RequestNetworkEvent;

import app.response.ConsentResponse;

import app.ui.BaseAccordionFragment;

import eventbus.EventBus;
import subscription.Subscribe;

public class OptInFragment extends BaseAccordionFragment
{
    /**
     * Set in onCreateView; onPause, onResume and onViewCreated use it without a null check, so
     * they rely on the view existing.
     */
    private RadioOptionsBase binding;
    /**
     * Kept as fields so the same listener instances are attached on every resume.
     */
    private final View.OnClickListener acceptListener = (v) -> submitOptIn(v);
    private final View.OnClickListener declineListener = (v) -> onSkipClick(v);

    /**
     * Returns null whenever isActive() is false, so each caller checks before using the activity.
     */
    private OptInActivity getOptInActivity()
    {
        if (isActive()) {
            return (OptInActivity) getActivity();
        }
        return null;
    }

    private void submitOptIn(View v)
    {
        if (getOptInActivity() != null) {
            ConsentResponse consent = getOptInActivity().getConsent();
            // Nothing is sent unless one of the two options is chosen.
            if (binding.radioOne.isChecked() || binding.radioTwo.isChecked()) {
                // Accept is true whenever radioTwo is not checked, so radioOne alone means
                // consent.
                boolean accept = !binding.radioTwo.isChecked();
                // The choice is recorded locally before the request is posted.
                DataSharingConsent.recordConsent(accept);
                RequestNetworkEvent event = new RequestNetworkEvent();
                event.setRequest(new ConsentOption(consent.getIdentifier(), accept, consent.getDescription()));
                // The target lets the response handler below recognise its own reply.
                event.setTarget(OptInFragment.class);
                EventBus.post(event);
            }
        }
    }

    private void onSkipClick(View v)
    {
        finishOptIn();
    }

    private void finishOptIn()
    {
        if (getOptInActivity() != null) {
            getOptInActivity().goToPhoneNumber();
        }
    }

    /**
     * Clears flagsReady and applies flag 7; onRefresh later sets flagsReady from whether that flag
     * is present.
     */
    @Override
    public void onReady()
    {
        flagsReady = false;
        applyFlag(7);
    }

    @Override
    public void onRefresh()
    {
        flagsReady = hasFlag(7);
    }

    @Subscribe
    public void onConsumeNetworkSendOptInResponseEvent(OptInResponseEvent event) {
        // Responses targeted at other classes are ignored.
        if (event.isTarget(OptInFragment.class)) {
            finishOptIn();
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_opt_in, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onPause()
    {
        // Detaching the listeners here stops paused fragments from submitting or skipping.
        binding.buttonOne.setOnClickListener(null);
        binding.buttonTwo.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        binding.buttonOne.setOnClickListener(acceptListener);
        binding.buttonTwo.setOnClickListener(declineListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Demo mode preselects radioOne, so the accept button can submit at once.
        if (isDemoEnabled()) {
            binding.radioOne.setChecked(true);
        }
    }

}
