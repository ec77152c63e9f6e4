/*
 * Shows a dialog-like screen with a caption, an HTML body and up to two buttons, filled from
 * fragment arguments, then animates them in and reports taps over the event bus. The newInstance
 * factories pack values into a Bundle, onCreateView copies them into fields, and onViewCreated
 * wires click listeners, calls populateViews and then hideContent. Content is therefore laid out
 * but transparent until the entrance animations, scheduled 500 ms later, fade it in. A tap posts
 * an ActionEvent tagged with eventOwner and backs out at once. A finish request event instead
 * fades everything out in reverse order and backs out when the caption's animation ends.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.baseandroid.events.Event;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;

import app.databinding.DetailScreenBinding;

import app.event.BaseEvent;
import app.event.TargetedEvent;

import eventbus.EventBus;
import subscription.Subscribe;

import app.ui.BaseAccordionFragment;

/**
 * A generic fragment wrapper to wrap arbitrary values for fragment title, content text, etc.
 */
public class AnimatedDialogFragment extends BaseAccordionFragment implements View.OnClickListener {

    /**
     * Empty or null falls back to the platform alert title; the exact value
     * "SDDialogFragment.NO_TITLE" hides the caption instead.
     */
    private String title;
    private String message;
    /**
     * Drawable resource ids; 0 means the matching button gets no left icon.
     */
    private int upperDrawableRes;
    private int lowerDrawableRes;
    private String positiveText;
    private String negativeText;
    /**
     * Set as the class name on every ActionEvent this fragment posts, so subscribers can match the
     * event to its owner.
     */
    private String eventOwner;
    /**
     * When true, the lower (primary) button is recoloured to black text on a green background, but
     * only if that button is shown.
     */
    private boolean cancelable;
    /**
     * Valid from onCreateView until onDestroyView; every populate and animation method
     * dereferences it.
     */
    private DetailScreenBinding binding;

    /**
     * Runs after populateViews, so the views already hold their text and size while starting at
     * alpha 0; the entrance animations later raise each one to 1.
     */
    private void hideContent() {
        binding.captionText.setAlpha(0f);
        binding.htmlBody.setAlpha(0f);
        binding.secondaryButton.setAlpha(0f);
        binding.primaryButton.setAlpha(0f);
    }

    /**
     * Runs as the end action of the caption's exit animation, some time after the finish request
     * arrived, so it backs out only while isActive() still holds.
     */
    private void dismissAfterAnimation() {
        if (isActive())
            getActivity().onBackPressed();

    }

    /**
     * Uses the measured height, which is why it is posted to run after layout; the caption starts
     * one full height above its place and slides down while fading in.
     */
    private void animateTitleIn() {
        binding.captionText.setTranslationY(-binding.captionText.getHeight());
        binding.captionText.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(250)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    /**
     * Starts 100 ms after the caption, so the elements appear top to bottom (caption 0, body 100,
     * upper 150, lower 200 ms).
     */
    private void animateMessageIn() {
        binding.htmlBody.animate()
                .alpha(1f)
                .setDuration(250)
                .setStartDelay(100)
                .start();
    }

    /**
     * Re-requests layout before fading in, then starts 150 ms after the caption.
     */
    private void animateUpperButtonIn() {
        binding.secondaryButton.requestLayout();
        binding.secondaryButton.animate()
                .alpha(1f)
                .setDuration(250)
                .setStartDelay(150)
                .start();
    }

    /**
     * Last in the sequence, 200 ms after the caption.
     */
    private void animateLowerButtonIn() {
        binding.primaryButton.requestLayout();
        binding.primaryButton.animate()
                .alpha(1f)
                .setDuration(250)
                .setStartDelay(200)
                .start();
    }

    /**
     * Fired 500 ms after populateViews; the guard skips the animations if the fragment is no
     * longer active by then.
     */
    private void runEntranceAnimations() {
        if (isActive()) {
            scheduleEntranceAnimations();
        }
    }

    /**
     * The bundle must use the keys read in onCreateView, or the fields keep their defaults.
     */
    public static AnimatedDialogFragment newInstanceFromBundle(Bundle bundle) {
        AnimatedDialogFragment fragment = new AnimatedDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Note the order: the lower drawable comes before the upper one. positiveText goes to the
     * upper key and the secondary button, negativeText to the lower key and the primary button.
     */
    public static AnimatedDialogFragment newInstance(String title, String message, String positiveText, String negativeText, int lowerDrawableReferenceId, int upperDrawerReferenceId, String eventOwner, boolean isActionCancelable) {

        Bundle bundle = new Bundle();
        bundle.putString("BTK", title);
        bundle.putString("BMK", message);
        bundle.putString("BUNDLE_UPPER_KEY", positiveText);
        bundle.putString("BUNDLE_LOWER_KEY", negativeText);
        bundle.putInt("BUNDLE_UPPER_DRAWABLE_KEY", upperDrawerReferenceId);
        bundle.putInt("BUNDLE_LOWER_DRAWABLE_KEY", lowerDrawableReferenceId);
        bundle.putString("BUNDLE_EVENT_OWNER_KEY", eventOwner);
        bundle.putBoolean("BUNDLE_IS_CANCELABLE_ACTION_KEY", isActionCancelable);

        return newInstanceFromBundle(bundle);
    }

    private void scheduleEntranceAnimations() {

        // Each animation is posted to its own view, so it runs after that view's pending layout
        // and the caption's height is known.
        binding.captionText.post(this::animateTitleIn);
        binding.htmlBody.post(this::animateMessageIn);

        // Buttons that populateViews did not make visible are skipped and keep alpha 0.
        if (binding.secondaryButton.getVisibility() == View.VISIBLE) {
            binding.secondaryButton.post(this::animateUpperButtonIn);
        }

        if (binding.primaryButton.getVisibility() == View.VISIBLE) {
            binding.primaryButton.post(this::animateLowerButtonIn);
        }
    }

    private void populateViews() {

        if (!TextUtils.isEmpty(title)) {
            // Only this exact sentinel hides the caption; any other non-empty title is shown.
            boolean shouldHideTitle = title.equals("SDDialogFragment.NO_TITLE");

            if (!shouldHideTitle) {
                binding.captionText.setText(title);
            }

            binding.captionText.setVisibility(shouldHideTitle ? View.GONE : View.VISIBLE);
        } else {
            binding.captionText.setText(android.R.string.dialog_alert_title);
        }

        if (!TextUtils.isEmpty(message)) {
            // The safety message swaps the caption text for the safety title, overriding the title
            // set above; if the sentinel hid the caption, it stays hidden.
            if (message.equals(getString(R.string.dialog_safety_message_1))) {
                binding.captionText.setText(getString(R.string.dialog_safety_title_1));
            }
            binding.htmlBody.setHtmlText(message);
        } else {
            // With no message the body only gets horizontal padding (spacing_x_tall2 on both
            // sides) and no text.
            int padding = getResources().getDimensionPixelSize(R.dimen.spacing_x_tall2);
            binding.htmlBody.setPadding(padding, 0, padding, 0);
        }

        // Each button becomes visible only when it has text, so a null or empty label leaves it as
        // laid out.
        if (!TextUtils.isEmpty(positiveText)) {
            binding.secondaryButton.setText(positiveText);
            binding.secondaryButton.setVisibility(View.VISIBLE);
            if (upperDrawableRes != 0) {
                binding.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(upperDrawableRes, 0, 0, 0);
            }
        }

        if (!TextUtils.isEmpty(negativeText)) {
            binding.primaryButton.setText(negativeText);
            binding.primaryButton.setVisibility(View.VISIBLE);
            if (lowerDrawableRes != 0) {
                binding.primaryButton.setCompoundDrawablesWithIntrinsicBounds(lowerDrawableRes, 0, 0, 0);
            }

            if (cancelable) {
                binding.primaryButton.setTextColor(ContextCompat.getColor(getContext(), R.color.black_15));
                binding.primaryButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green_sf4));
            }

        }

        // hideContent runs right after this returns, well before the delayed callback fires.
        getView().postDelayed(this::runEntranceAnimations, 500);
    }

    @Override
    public void onClick(View view) {
        // Maps the tapped view to an action code: logo 1, primary 2, secondary 3; any other id
        // keeps -1 and nothing is posted.
        int action = -1;
        switch (view.getId()) {
            case R.id.logo_image:
                action = 1;
                break;
            case R.id.secondary_button_2:
                action = 3;
                break;
            case R.id.primary_button_2:
                action = 2;
                break;
        }

        if (action != -1) {
            TargetedEvent event = new ActionEvent(action);
            event.setClassName(eventOwner);
            EventBus.post(event);
            // Backs out right after posting, without the exit animation used for finish requests.
            getActivity().onBackPressed();
        }
    }

    /**
     * Fades out in reverse of the entrance: primary at 0, secondary at 100, body at 150, caption
     * at 200 ms, each for 250 ms. The caption alone slides up and carries the end action, so the
     * dismissal comes about 450 ms after the event.
     */
    @Subscribe
    public void onConsumeUIDialogActivityFinishRequestEvent(SDDialogActivity.UIDialogActivityFinishRequest event) {

        if (binding.primaryButton.getVisibility() == View.VISIBLE) {
            binding.primaryButton.animate()
                    .alpha(0f)
                    .setDuration(250)
                    .setStartDelay(0)
                    .start();
        }

        if (binding.secondaryButton.getVisibility() == View.VISIBLE) {
            binding.secondaryButton.animate()
                    .alpha(0f)
                    .setDuration(250)
                    .setStartDelay(100)
                    .start();
        }

        binding.htmlBody.animate()
                .alpha(0f)
                .setDuration(250)
                .setStartDelay(150)
                .start();

        binding.captionText.animate()
                .alpha(0f)
                .translationY(-binding.captionText.getHeight())
                .setDuration(250)
                .setStartDelay(200)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(this::dismissAfterAnimation)
                .start();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment returns the root view for its container.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.detail_screen, container, false);

        // Without arguments the fields keep null, 0 and false: the caption shows the default title
        // and neither button is made visible.
        if (getArguments() != null) {
            title = getArguments().getString("BTK");
            message = getArguments().getString("BMK");
            positiveText = getArguments().getString("BUNDLE_UPPER_KEY");
            negativeText = getArguments().getString("BUNDLE_LOWER_KEY");
            upperDrawableRes = getArguments().getInt("BUNDLE_UPPER_DRAWABLE_KEY", 0);
            lowerDrawableRes = getArguments().getInt("BUNDLE_LOWER_DRAWABLE_KEY", 0);
            eventOwner = getArguments().getString("BUNDLE_EVENT_OWNER_KEY");
            cancelable = getArguments().getBoolean("BUNDLE_IS_CANCELABLE_ACTION_KEY", false);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null)
            binding.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.secondaryButton.setOnClickListener(this);
        binding.primaryButton.setOnClickListener(this);
        binding.logoImage.setOnClickListener(this);

        // populateViews must come first so the views are filled and its delayed entrance is
        // scheduled before hideContent zeroes their alpha.
        populateViews();
        hideContent();
    }

    /**
     * Carries the action code chosen in onClick: 1 logo, 2 primary button, 3 secondary button.
     */
    @Event(type = Event.Type.UI)
    public static class ActionEvent extends BaseEvent {

        private int actionType;

        public ActionEvent(int actionType) {
            this.actionType = actionType;
        }

        public int getActionType() {
            return actionType;
        }

    }

}
