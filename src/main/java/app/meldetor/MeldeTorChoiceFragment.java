/*
 * Shows the first step of the activation flow with two buttons and hands each tap to the hosting
 * MeldeTorActivity. It routes taps by view id to either showActivationSuccess or startQrScan on
 * the host, and only while the fragment is active. A transition name on the first button and a
 * shared static PageItem pair this screen with the code-input button, so the host can animate
 * between the two screens.
 */
package app.meldetor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.MeldeTorActivity;

import app.databinding.ButtonPairBaseBinding;

import app.ui.BaseAccordionFragment;

import app.page.PageItem;

public class MeldeTorChoiceFragment extends BaseAccordionFragment implements View.OnClickListener {
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(MeldeTorChoiceFragment.class);

    static {
        // Runs once when the class loads. pageItems must be static to be reached from a static
        // initializer, so this entry is shared by every BaseAccordionFragment subclass. It pairs
        // R.id.melde_tor_choice_view_id with the code-input button's transition name, using the
        // platform move transition.
        pageItems.add(new PageItem(
                R.id.melde_tor_choice_view_id,
                "MeldeTorCodeInputFragment.Transition.Button",
                android.R.transition.move));
    }

    private ButtonPairBaseBinding binding;

    /**
     * Returns null once the fragment is not active, so every caller must null-check before calling
     * into the host.
     */
    private MeldeTorActivity getSlaveActivity() {
        return isActive() ? (MeldeTorActivity) getActivity() : null;
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through and does nothing.
        switch (view.getId()) {
            case R.id.melde_tor_choice_view_id:
                if (getSlaveActivity() != null) {
                    getSlaveActivity().showActivationSuccess();
                }
                break;
            case R.id.accordion_button__button:
                if (getSlaveActivity() != null) {
                    getSlaveActivity().startQrScan();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_meldetor_choice, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding's hold on the destroyed view; the null check covers a teardown
        // where onCreateView never ran.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setHostToggle(true);
        setTitleFromRes(R.string.melde_tor_choice_title);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Must match the name in MeldeTorCodeInputFragment's choiceTransition, or going
        // back from code input loses the shared button animation.
        ViewCompat.setTransitionName(binding.firstButton, "MeldeTorChoiceFragment.Transition.Button");

        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
    }
}
