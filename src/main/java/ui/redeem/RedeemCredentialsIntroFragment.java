/*
 * Intro screen that inflates a two-step layout and fades its title and steps in one after another.
 * Both the second step's button and the back key close the host RedeemCredentialsActivity. Each
 * view is first made transparent and shifted by 50 px, then animated back to where it started.
 */
package ui.redeem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zennevia.myallianz.ui.RedeemCredentialsActivity;

import app.databinding.StepBindingBase;

import app.ui.BaseAccordionFragment;
import com.zennevia.myallianz.R;

public class RedeemCredentialsIntroFragment extends BaseAccordionFragment {

    private StepBindingBase binding;

    /**
     * Redeem activity retrieval
     */
    private RedeemCredentialsActivity getRedeemActivity () {

        // Null when the fragment is not active; otherwise the host is cast to
        // RedeemCredentialsActivity.
        return this.isActive () ? (RedeemCredentialsActivity) this.getActivity () : null;
    }

    /**
     * Step::onClick.
     *
     * @param source the source
     */
    private void onStepClicked (
        View source
    ) {

        if (this.getRedeemActivity () != null) {
            this.getRedeemActivity ().finishActivity ();
        }
    }


    @Override
    public boolean isBackPressHandled () {

        // Returning true marks the back press as consumed after closing the host; when inactive,
        // false leaves it unconsumed.
        if (this.isActive ()) {
            this.getRedeemActivity ().finishActivity ();
            return true;
        }

        return false;
    }

    @Override
    public View onCreateView (
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {

        this.binding = DataBindingUtil.inflate (
            inflater, R.layout.slave_intro, container, false);

        // Return.
        return this.binding.getRoot ();
    }

    @Override
    public void onDestroyView () {

        super.onDestroyView ();

        // Clear binding.
        if (this.binding != null) {
            this.binding.unbind ();
        }
    }

    @Override
    public void onViewCreated (
        View view,
        Bundle savedInstanceState
    ) {

        super.onViewCreated (view, savedInstanceState);

        // Step.
        if (this.binding.secondStep != null) {
            RedeemCredentialsIntroFragment thisFragment =
                this;

            // Attach click listener.
            this.binding.secondStep.setStepButtonOnClickListener (
                (View source) -> thisFragment.onStepClicked (source));
        }

        // Hide title.
        this.binding.stepTitle.setAlpha (0f);
        // The title starts 50 px above its layout position and the steps 50 px below, all fully
        // transparent.
        this.binding.stepTitle.setTranslationY (this.binding.stepTitle.getTranslationY() - 50f);

        // Hide first step.
        this.binding.firstStep.setAlpha (0f);
        this.binding.firstStep.setTranslationY (this.binding.firstStep.getTranslationY() + 50f);

        // Hide last step.
        this.binding.secondStep.setAlpha (0f);
        this.binding.secondStep.setTranslationY (this.binding.secondStep.getTranslationY() + 50f);

        // Animate.
        this.binding.stepTitle.animate ()
            .alpha (1f)
            .translationY(this.binding.stepTitle.getTranslationY() + 50f)
            .setDuration (400)
            .setStartDelay (200)
            .start ();
        // The target is read after the offset was applied, so current minus 50 returns each step
        // to its original place, just as the title's plus 50 does.
        this.binding.firstStep.animate ()
            .alpha (1f)
            .translationY(this.binding.firstStep.getTranslationY() - 50f)
            .setDuration (400)
            .setStartDelay (600)
            .start ();
        // Delays of 200, 600 and 1000 ms with 400 ms durations run the three back to back: title
        // 200–600, first step 600–1000, second step 1000–1400 ms.
        this.binding.secondStep.animate ()
            .alpha (1f)
            .translationY(this.binding.secondStep.getTranslationY() - 50f)
            .setDuration (400)
            .setStartDelay (1000)
            .start ();
    }
}
