/*
 * Shows the registration success screen with one button which, like the back key, finishes the
 * registration activity with a result. onCreateView logs the screen on both analytics trackers and
 * inflates the layout. onViewCreated fills the texts and sets the click listener, and
 * onDestroyView unbinds the binding.
 */
package app.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import analytics.Analytics2;

import app.databinding.ThreeButtonBase;
import app.page.PageItem;
import app.ui.BaseAccordionFragment;

import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.RegistrationActivity;

/**
 * Fragment che mostra il risultato di un tentativo di registrazione.
 *
 */
public class RegistrationResultFragment extends BaseAccordionFragment implements View.OnClickListener {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(RegistrationResultFragment.class);

    static {
        // Runs once when the class loads, adding the button's shared-element transition to the
        // inherited pageItems list. The transition name must match the one set in onViewCreated.
        pageItems.add(new PageItem(R.id.result_button, "RegistrationResultFragment.Transition.Button", android.R.transition.move));
    }

    private ThreeButtonBase binding;

    private RegistrationActivity getRegistrationActivity() {
        return isActive() ? (RegistrationActivity) getActivity() : null;
    }

    @Override
    public boolean isBackPressHandled() {
        // When active, the activity finishes with a result and returning true consumes the back
        // press; otherwise false leaves it to the default handling.
        if (isActive()) {
            getRegistrationActivity().finishWithResult();
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both trackers log the screen each time the view is inflated.
        Analytics2.getInstance().getPrimaryScreenTracker().trackScreen("screen_registrazione_ok");
        Analytics2.getInstance().getSecondaryScreenTracker().trackScreen("screen_registrazione_ok");
        binding = DataBindingUtil.inflate(inflater, R.layout.three_button_base, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewCompat.setTransitionName(binding.button, "RegistrationResultFragment.Transition.Button");

        // The texts and the listener are set only while the fragment is active; otherwise the
        // layout keeps its defaults.
        if (getRegistrationActivity() != null) {
            binding.textTwo.setText(getString(R.string.id_registration_success));
            binding.textOne.setText(R.string.id_registration_congratulations);
            binding.button.setText(getString(R.string.id_registration_to_menu));
            binding.button.setOnClickListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because binding is assigned only in onCreateView.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.result_button:
                if (isActive()) {
                    // Tracking and debug mode are switched off before the activity finishes; the
                    // back-key path skips these two calls.
                    MainApplication.getInstance().setTracking(false);
                    MainApplication.getInstance().setDebugMode(false);
                    getRegistrationActivity().finishWithResult();
                }
                break;
            default:
                break;
        }
    }

}
