/*
 * Shows a popup with a caption, a scrollable message, up to two buttons and a logo, all set up
 * from the arguments bundle. onCreateView copies the arguments into fields. onViewCreated wires
 * the click listeners, fills the views and then makes them transparent, and 500 ms later staggered
 * animations fade them in. A click turns the view id into a code, posts a ButtonClickEvent tagged
 * with the owner name to the event bus and closes the host. A finish-request event fades the views
 * out in reverse and closes only when the caption's animation ends. The nested events are
 * parcelable payloads.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.baseandroid.events.Event;

import app.databinding.DetailScreenBinding;
import app.event.BaseEvent;
import eventbus.EventBus;
import subscription.Subscribe;
import app.ui.BaseAccordionFragment;

public class SDDialogFragment extends BaseAccordionFragment implements View.OnClickListener {

    /**
     * These public keys for the title and message let callers of withArguments build their own
     * bundle.
     */
    public static final String BTK = "BTK";
    public static final String BMK = "BMK";
    private static final String BUNDLE_UPPER_KEY = "BUNDLE_UPPER_KEY";
    private static final String BUNDLE_LOWER_KEY = "BUNDLE_LOWER_KEY";
    private static final String BUNDLE_UPPER_DRAWABLE_KEY = "BUNDLE_UPPER_DRAWABLE_KEY";
    private static final String BUNDLE_LOWER_DRAWABLE_KEY = "BUNDLE_LOWER_DRAWABLE_KEY";
    private static final String BUNDLE_EVENT_OWNER_KEY = "BUNDLE_EVENT_OWNER_KEY";
    private static final String BUNDLE_IS_CANCELABLE_ACTION_KEY = "BUNDLE_IS_CANCELABLE_ACTION_KEY";
    /**
     * newInstance never writes this key, so blockingAction can be true only through a bundle
     * passed to withArguments.
     */
    private static final String BUNDLE_IS_BLOCKING_ACTION_KEY = "BUNDLE_IS_BLOCKING_ACTION_KEY";
    private String title;
    private String message;
    private String upperButtonText;
    private String lowerButtonText;
    private int lowerDrawableRes;
    private int upperDrawableRes;
    private String eventOwner;
    private boolean cancelableAction;
    private boolean blockingAction;
    /**
     * The binding is assigned in onCreateView. Every view access below assumes that has already
     * happened.
     */
    private DetailScreenBinding binding;

    public SDDialogFragment() {}

    /**
     * Runs after populateViews so that every content view starts fully transparent until the
     * delayed entry animations fade it in.
     */
    private void hideContentViews() {
        binding.captionText.setAlpha(0f);
        binding.htmlBody.setAlpha(0f);
        binding.secondaryButton.setAlpha(0f);
        binding.primaryButton.setAlpha(0f);
    }

    /**
     * Does nothing unless isActive() returns true. A back-press request goes through the
     * activity's back handling. Otherwise an SDDialogActivity host is asked to close and any other
     * host gets a back press.
     */
    private void handleFinish(final SDDialogActivity.UIDialogActivityFinishRequest request) {
        if (isActive()) {
            if (request.getFromBackPress()) {
                getActivity().onBackPressed();
            } else {
                if(getActivity() instanceof SDDialogActivity) {
                    ((SDDialogActivity) getActivity()).requestClose();
                } else {
                    getActivity().onBackPressed();
                }
            }
        }
    }

    /**
     * This runs as a posted runnable, so it returns early if the fragment has lost its activity by
     * then.
     */
    private void animateTitle() {
        if (getActivity() == null) {
            return;
        }
        // The caption starts one full height above its resting place and slides down as it fades
        // in. A 48 px caption starts at -48 and ends at 0.
        binding.captionText.setTranslationY(-binding.captionText.getHeight());
        binding.captionText.animate().alpha(1f).translationY(0f)
                .setDuration(250)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    private void animateMessage() {
        if (getActivity() == null) {
            return;
        }
        // The delays stagger the entry: message at 100 ms, upper button at 150 ms, lower button at
        // 200 ms, caption at once.
        binding.htmlBody.animate().alpha(1f)
                .setDuration(250)
                .setStartDelay(100)
                .start();
    }

    private void animateUpperButton() {
        if (getActivity() == null) {
            return;
        }
        binding.secondaryButton.requestLayout();
        binding.secondaryButton.animate().alpha(1f)
                .setDuration(250)
                .setStartDelay(150)
                .start();
    }

    private void animateLowerButton() {
        if (getActivity() == null) {
            return;
        }
        binding.primaryButton.requestLayout();
        binding.primaryButton.animate().alpha(1f)
                .setDuration(250)
                .setStartDelay(200)
                .start();
    }

    /**
     * Runs 500 ms after populateViews and is skipped if the fragment is no longer active by then.
     */
    private void startDelayedAnimations() {
        if (isActive()) {
            postEntryAnimations();
        }
    }

    /**
     * Only stores the bundle. The values are read into the fields later, in onCreateView.
     */
    public static SDDialogFragment withArguments(Bundle bundle) {
        final SDDialogFragment sdDialogFragment = new SDDialogFragment();
        sdDialogFragment.setArguments(bundle);
        return sdDialogFragment;
    }

    /**
     * upperLabel and upperIconRes go to the secondary button, and lowerLabel and lowerIconRes go
     * to the primary one. classNameMapping becomes eventOwner and is stamped on every
     * ButtonClickEvent this dialog posts.
     */
    public static SDDialogFragment newInstance(final String caption, final String text, final String upperLabel,
                                               final String lowerLabel, final int upperIconRes, final int lowerIconRes, final String classNameMapping,
                                               boolean cancelableAction) {
        final Bundle b = new Bundle();
        b.putString(BTK, caption);
        b.putString(BMK, text);
        b.putString(BUNDLE_UPPER_KEY, upperLabel);
        b.putString(BUNDLE_LOWER_KEY, lowerLabel);
        b.putInt(BUNDLE_UPPER_DRAWABLE_KEY, upperIconRes);
        b.putInt(BUNDLE_LOWER_DRAWABLE_KEY, lowerIconRes);
        b.putString(BUNDLE_EVENT_OWNER_KEY, classNameMapping);
        b.putBoolean(BUNDLE_IS_CANCELABLE_ACTION_KEY, cancelableAction);
        return withArguments(b);
    }

    /**
     * A button is animated only if it is VISIBLE at this point, so a button without a label is
     * left alone.
     */
    private void postEntryAnimations() {
        binding.captionText.post(SDDialogFragment.this::animateTitle);
        binding.htmlBody.post(this::animateMessage);
        if (binding.secondaryButton.getVisibility() == View.VISIBLE) {
            binding.secondaryButton.post(this::animateUpperButton);
        }
        if (binding.primaryButton.getVisibility() == View.VISIBLE) {
            binding.primaryButton.post(this::animateLowerButton);
        }
    }

    /**
     * Each optional part is shown only when its argument is present. A missing title falls back to
     * the platform's default alert title, and a missing message only changes padding.
     */
    private void populateViews() {

        // For blocking actions the logo is hidden, so its tap (result 3) cannot occur.
        binding.logoImage.setVisibility(blockingAction ? View.GONE : View.VISIBLE);

        // An empty or null title shows the platform's default alert title. The exact value
        // "SDDialogFragment.NO_TITLE" hides the caption with GONE, and any other value is shown.
        if (!TextUtils.isEmpty(title)) {
            final boolean noTitleVisible = title.equals("SDDialogFragment.NO_TITLE");
            if (!noTitleVisible) {
                binding.captionText.setText(title);
            }
                /* the title view is hidden when no title is requested */
            binding.captionText.setVisibility(noTitleVisible ? View.GONE : View.VISIBLE);
        } else {
            binding.captionText.setText(android.R.string.dialog_alert_title);
        }

        // A button is shown only when it has a non-empty label. Its icon is drawn at the start
        // edge only when the resource id is not 0.
        if (!TextUtils.isEmpty(upperButtonText)) {
            binding.secondaryButton.setText(upperButtonText);
            binding.secondaryButton.setVisibility(View.VISIBLE);
            if (upperDrawableRes != 0) {
                binding.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(
                        upperDrawableRes, 0, 0, 0);
            }
        }
        if (!TextUtils.isEmpty(lowerButtonText)) {
            binding.primaryButton.setText(lowerButtonText);
            binding.primaryButton.setVisibility(View.VISIBLE);
            if (lowerDrawableRes != 0) {
                binding.primaryButton.setCompoundDrawablesWithIntrinsicBounds(
                        lowerDrawableRes, 0, 0, 0);
            }
            // The cancelable colors apply only to the primary (lower) button and only when that
            // button has a label.
            if (cancelableAction) {
                binding.primaryButton.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_text_cancelable_action));
                binding.primaryButton.setBackgroundColor(ContextCompat.getColor(getContext(),
                        R.color.primary_background_cancelable_action));
            }
        }
        if (!TextUtils.isEmpty(message)) {
            // When the message equals the loading-text resource, the caption is replaced by the
            // title-text resource. This overrides any title set above.
            if(message.equals(getString(R.string.int_screen_loading_text))) {
                binding.captionText.setText(getString(R.string.int_screen_title_text));
            }
            binding.htmlBody.setText(message);
            binding.htmlBody.setMovementMethod(new ScrollingMovementMethod());
                /* make sure that we don't surpass activity height */

            final int maxHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.max_activity_dialog_height);
            binding.htmlBody.setMaxHeight(maxHeight);
            binding.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Layout passes before the container is measured report height 0 and are
                    // ignored. The listener removes itself at the first positive height, so the
                    // cap is adjusted only once.
                    if (binding.container.getHeight() > 0) {
                        binding.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int contentHeight = binding.container.getHeight();
                        binding.htmlBody.setMaxHeight(maxHeight - contentHeight);
                    }
                }
            });

        } else {
            // Without a message, the body only gets small horizontal padding and no height limit.
            final int smallSpacing = getResources().getDimensionPixelSize(R.dimen.padding_small);
            binding.htmlBody.setPadding(smallSpacing, 0, smallSpacing, 0);
        }

            /* start the entry animations a little later */
        getView().postDelayed(SDDialogFragment.this::startDelayedAnimations, 500);
    }

    @Override
    public void onClick(final View v) {
        // Result codes: primary 1, secondary 2, logo 3. Any other id posts nothing and does not
        // close.
        int result;
        // The existing comment lists the codes. An unknown id leaves result at -1, which skips
        // both the event and the close below.
        switch (v.getId()) {
            case R.id.primary_button_2:
                result = 1;
                break;
            case R.id.logo_image:
                result = 3;
                break;
            case R.id.secondary_button_2:
                result = 2;
                break;
            default:
                // no known button was pressed
                result = -1;
                break;
        }
        if (result != -1) {
            // The code goes in as buttonType. setResult is never called here, so getResult on this
            // event returns -1 and receivers must read getButtonType.
            final ButtonClickEvent event = new ButtonClickEvent(result);
            event.setClassName(eventOwner);
            EventBus.post(event);
            // Closes the host the same way as the non-back-press path of handleFinish.
            if(getActivity() instanceof SDDialogActivity) {
                ((SDDialogActivity) getActivity()).requestClose();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Handles a finish request from the event bus by fading out in reverse order: primary at 0 ms,
     * secondary at 100, message at 150, caption at 200. The caption's end action calls
     * handleFinish, so closing waits about 450 ms for the whole exit.
     */
    @Subscribe
    public void onConsumeUIDialogActivityFinishRequestEvent(final SDDialogActivity.UIDialogActivityFinishRequest event) {

        if (binding.primaryButton.getVisibility() == View.VISIBLE) {
            binding.primaryButton.animate().alpha(0f)
                    .setDuration(250)
                    .setStartDelay(0)
                    .start();
        }
        if (binding.secondaryButton.getVisibility() == View.VISIBLE) {
            binding.secondaryButton.animate().alpha(0f)
                    .setDuration(250)
                    .setStartDelay(100)
                    .start();
        }
        binding.htmlBody.animate().alpha(0f)
                .setDuration(250)
                .setStartDelay(150)
                .start();
        binding.captionText.animate().alpha(0f)
                .translationY(-binding.captionText.getHeight())
                .setDuration(250)
                .setStartDelay(200)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> handleFinish(event))
                .start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without attaching it to the container. Arguments are read each
        // time the view is created, so the fields are set again whenever the view is rebuilt.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_popup, container, false);
        if (getArguments() != null) {
            title = getArguments().getString(BTK);
            message = getArguments().getString(BMK);
            upperButtonText = getArguments().getString(BUNDLE_UPPER_KEY);
            lowerButtonText = getArguments().getString(BUNDLE_LOWER_KEY);
            // A missing drawable key reads as 0, which populateViews treats as no icon.
            upperDrawableRes = getArguments().getInt(BUNDLE_UPPER_DRAWABLE_KEY, 0);
            lowerDrawableRes = getArguments().getInt(BUNDLE_LOWER_DRAWABLE_KEY, 0);
            eventOwner = getArguments().getString(BUNDLE_EVENT_OWNER_KEY);
            cancelableAction = getArguments().getBoolean(BUNDLE_IS_CANCELABLE_ACTION_KEY, false);
            blockingAction = getArguments().getBoolean(BUNDLE_IS_BLOCKING_ACTION_KEY, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released once the view is destroyed. Code that touches it after this
        // point is not guarded.
        if(binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.secondaryButton.setOnClickListener(this);
        binding.primaryButton.setOnClickListener(this);
        binding.logoImage.setOnClickListener(this);
        populateViews();
        // populateViews sets texts and visibility first, then every content view drops to alpha 0,
        // so nothing shows before the 500 ms delayed fade-in.
        hideContentViews();
    }

    /**
     * Carries a clicked-button code and a result. writeToParcel and the parcel constructor must
     * keep the same order, buttonType then result, after the base fields.
     */
    @Event(type = Event.Type.UI)
    public static class ButtonClickEvent extends BaseEvent {

        public static final Parcelable.Creator<ButtonClickEvent> CREATOR = new Parcelable.Creator<ButtonClickEvent>() {
            @Override
            public ButtonClickEvent createFromParcel(Parcel in) {
                return new ButtonClickEvent(in);
            }

            @Override
            public ButtonClickEvent[] newArray(int size) {
                return new ButtonClickEvent[size];
            }
        };
        /**
         * Stays -1 unless setResult is called. onClick in this fragment never calls it.
         */
        private int result = -1;
        private int buttonType;

        /**
         * Reads in the same order writeToParcel writes: the base fields, then buttonType, then
         * result.
         */
        protected ButtonClickEvent(Parcel in) {
            super(in);
            this.buttonType = in.readInt();
            this.result = in.readInt();
        }

        public ButtonClickEvent(int buttonType) {
            this.buttonType = buttonType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getResult() {
            return result;
        }

        public int getButtonType() {
            return buttonType;
        }

        public void setResult(int result) {
            this.result = result;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.buttonType);
            dest.writeInt(this.result);
        }
    }

    /**
     * Carries dialog texts and an optional View. Each shorter constructor passes null for the
     * arguments it leaves out. The View is not written to the parcel, so an event rebuilt from a
     * parcel has a null view.
     */
    @Event(type = Event.Type.UI)
    public static class DialogContentEvent extends BaseEvent {

        public static final Parcelable.Creator<DialogContentEvent> CREATOR = new Parcelable.Creator<DialogContentEvent>() {
            @Override
            public DialogContentEvent createFromParcel(Parcel in) {
                return new DialogContentEvent(in);
            }

            @Override
            public DialogContentEvent[] newArray(int size) {
                return new DialogContentEvent[size];
            }
        };
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private View view = null;

        public DialogContentEvent(String title, String message) {
            this(title, message, null);
        }

        public DialogContentEvent(String title, String message, String positiveText) {
            this(title, message, positiveText, null);
        }

        public DialogContentEvent(String title, String message, String positiveText, String negativeText) {
            this(title, message, positiveText, negativeText, null);
        }

        public DialogContentEvent(String title, String message, String positiveText, String negativeText, View view) {
            this.title = title;
            this.message = message;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.view = view;
        }

        /**
         * Reads the four strings in writeToParcel's order. view keeps its initializer value of
         * null.
         */
        protected DialogContentEvent(Parcel in) {
            super(in);
            this.title = in.readString();
            this.message = in.readString();
            this.positiveText = in.readString();
            this.negativeText = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public String getPositiveText() {
            return positiveText;
        }

        /**
         * Returns the View given to the five-argument constructor. It is null when a shorter
         * constructor was used or after a parcel round trip.
         */
        public View getView2() {
            return view;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.title);
            dest.writeString(this.message);
            dest.writeString(this.positiveText);
            dest.writeString(this.negativeText);
        }
    }
}
