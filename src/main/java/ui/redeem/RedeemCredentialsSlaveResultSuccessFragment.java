/*
 * Success screen that closes the host RedeemCredentialsActivity from its confirm button or from
 * back. When the view is created, the success icon grows and then settles back. A static
 * initializer adds one PageItem for the confirm button, with the platform move transition, to
 * pageItems.
 */
package ui.redeem;

import com.zennevia.myallianz.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.myallianz.ui.RedeemCredentialsActivity;

import app.databinding.SlaveResultSuccessBindingBase;

import app.page.PageItem;

import app.ui.BaseAccordionFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.zennevia.myallianz.R;

public class RedeemCredentialsSlaveResultSuccessFragment extends BaseAccordionFragment
    implements View.OnClickListener {

    // CLASS REFERENCES.
    private static final Logger LOG =
        LoggerFactory.getLogger (RedeemCredentialsSlaveResultSuccessFragment.class);

    // CLASS VALUES.
    // Shared element transitions.
    static {

        // Runs once when the class is initialized, not per instance, so the entry is added a
        // single time however many fragments are created.
        pageItems.add (new PageItem (
            R.id.confirm_button, "MeldeTorCodeInputFragment.Transition.Button",
            android.R.transition.move));
    }

    /**
     * View binding.
     */
    private SlaveResultSuccessBindingBase binding;

    /**
     * Redeem activity retrieval
     */
    private RedeemCredentialsActivity getRedeemActivity () {

        // Null when not active, so callers check the result before use.
        return this.isActive () ? (RedeemCredentialsActivity) this.getActivity () : null;
    }

    /**
     * Resets icon scale.
     */
    private void resetIconScale (
        int duration
    ) {

        // Scales back to 1 with a decelerating curve; called only as the end action of the grow
        // animation, with the same duration.
        this.binding.successIcon
            .animate ()
            .scaleX (1f)
            .scaleY (1f)
            .setDuration (duration)
            .setInterpolator (new DecelerateInterpolator ());
    }

    @Override
    public boolean isBackPressHandled () {
        if (this.isActive ()) {
            this.getRedeemActivity ().finishActivity ();
            return true;
        }

        return false;
    }

    @Override
    public void onClick (View source) {

        switch (source.getId ()) {
            case R.id.confirm_button:

                // Close activity.
                final RedeemCredentialsActivity activity = this.getRedeemActivity ();
                // getRedeemActivity returns null when the fragment is not active, so the close is
                // skipped instead of throwing.
                if (activity != null) {
                    activity.finishActivity ();
                }

                break;
        }
    }

    @Override
    public View onCreateView (
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {

        // Inflate, bind UI ref. to layout and return view.
        this.binding = DataBindingUtil.inflate (
            inflater, R.layout.slave_code_success, container, false);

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
    public void onResume () {

        super.onResume ();
    }

    @Override
    public void onViewCreated (
        View view,
        Bundle savedInstanceState
    ) {

        super.onViewCreated (view, savedInstanceState);

        // Attach listeners.
        this.binding.confirmButton.setOnClickListener (this);

        // Shared-element transitions match views by this name, so the screen on the other side
        // must use the same string.
        ViewCompat.setTransitionName (
            this.binding.confirmButton, "RedeemCredentialsSlaveResultSuccessFragment.Transition.Button");

        // Get transition time.
        final int transitionTime = this.getResources ()
            .getInteger (android.R.integer.config_shortAnimTime);

        // Initiate animation.
        final RedeemCredentialsSlaveResultSuccessFragment thisFragment =
            this;

        // No start() is needed, since a ViewPropertyAnimator starts by itself on the next frame.
        // With a 200 ms short animation time, the icon waits 100 ms, grows to 1.1 over 200 ms,
        // then the end action scales it back to 1 over 200 ms.
        this.binding.successIcon
            .animate ()
            .setStartDelay (transitionTime / 2)
            .scaleX (1.1f)
            .scaleY (1.1f)
            .setDuration (transitionTime)
            .setInterpolator (new AccelerateInterpolator ())
            .withEndAction (() -> thisFragment.resetIconScale (transitionTime));
    }
}
