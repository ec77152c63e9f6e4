/*
 * Shows a validation result screen whose single action button behaves according to a login state.
 * It posts a ClassEvent2 tagged with this class on initialize, and separately listens for a
 * ComponentEvent whose login state sets hidden. hidden both hides the title and switches the
 * button between navigating to the linked-policies mode and launching modal authentication. When
 * the view is created, the subtitle plays a short pulse animation, and the action button gets a
 * transition name for the shared-element move.
 */
package app.meldetor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.MeldeTorActivity;

import app.databinding.ButtonTextBinding;

import app.ui.BaseAccordionFragment;

import app.page.PageItem;

import app.event.ClassEvent2;
import app.event.ComponentEvent;

import eventbus.EventBus;

import navigation.NavigationManager;

import app.dorvalor.MeldeTorModes;

public class MeldeTorCodeValidationResultFragment extends BaseAccordionFragment implements View.OnClickListener{
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(MeldeTorCodeValidationResultFragment.class);

    /**
     * True only after a ComponentEvent reports a non-null, logged-in component; until such an
     * event arrives, the button takes the authentication path.
     */
    private boolean hidden = false;

    static {
        // Registered in the shared static list at class load; pairs this screen's action button
        // with the code-input button's transition name.
        pageItems.add(new PageItem(
                R.id.action_button__button,
                "MeldeTorCodeInputFragment.Transition.Button",
                android.R.transition.move));
    }

    private ButtonTextBinding binding;

    private MeldeTorActivity getSlaveActivity() {
        return isActive() ? (MeldeTorActivity) getActivity() : null;
    }

    /**
     * Second half of the pulse: returns the subtitle to normal size over the same duration,
     * decelerating.
     */
    private void resetScale(int shortAnimTime) {
        binding.subtitleText.animate()
                .scaleX(1)
                .scaleY(1)
                .setDuration(shortAnimTime)
                .setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public void onReady() {
        super.onReady();
        // Cleared here; onRefresh sets it again from hasFlag(1).
        flagsReady = false;

        applyFlag(1);
    }

    @Override
    public void initialize() {
        ClassEvent2 classEvent2 = new ClassEvent2();
        classEvent2.setClass(MeldeTorCodeValidationResultFragment.class);

        EventBus.post(classEvent2);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        flagsReady = hasFlag(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_button__button:
                // Logged in: moves on to the linked-policies mode. Otherwise: hides the host
                // overlay and opens authentication modally with request code 900.
                if (hidden) {
                    NavigationManager.goTo(getActivity(), MeldeTorModes.LINKED_POLICIES);
                } else {
                    getSlaveActivity().hideLoadingOverlayIfShown();
                    AuthActivity.launchModalAuthActivity(
                            getSlaveActivity(),
                            900);
                }
                break;
        }
    }

    @subscription.Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent dataAppDataResponseEvent) {
        // A null component counts as logged out: the title stays visible and the button opens
        // auth.
        hidden =
                dataAppDataResponseEvent.getComponent() != null
                        && dataAppDataResponseEvent.getComponent().isLoggedIn();
        // INVISIBLE, not GONE, keeps the title's space in the layout, so the other views do not
        // shift.
        binding.titleText.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(
                layoutInflater, R.layout.fragment_meldetor_code_validation_result, viewGroup, false);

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
    public void onResume() {
        super.onResume();
        setHostToggle(true);
        setTitleFromRes(R.string.melde_tor_code_validation_result_title);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        ViewCompat.setTransitionName(
                binding.actionButton,
                "MeldeTorCodeValidationResultFragment.Transition.Button");

        // Worked example with a short animation time of 200 ms: the pulse waits 100 ms, then grows
        // to 110% over 200 ms while accelerating. resetScale then shrinks it back over another 200
        // ms, about 500 ms in total.
        int shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Pulse the subtitle: grow slightly, then scale back to normal
        binding.subtitleText.animate()
                        .setStartDelay(shortAnimationDuration/2)
                        .scaleX(1.1f)
                        .scaleY(1.1f)
                        .setDuration(shortAnimationDuration)
                        .setInterpolator(new AccelerateInterpolator())
                        .withEndAction(() -> resetScale(shortAnimationDuration));

        binding.actionButton.setOnClickListener(this);
    }
}
