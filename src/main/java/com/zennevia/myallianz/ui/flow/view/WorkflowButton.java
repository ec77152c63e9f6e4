/*
 * Custom layout holding an AnimateButton, an EmergencyView and a progress bar, where the button
 * type (0 primary, 1 emergency) picks which child is shown and the button style picks its colours
 * and backgrounds. init reads the initial state from XML attributes; each setter that changes
 * appearance updates a field and calls refreshAppearance, which rebuilds the look from all fields.
 * Clicks on either child go through performClick, which calls a custom listener if one is set or
 * else records analytics and posts a ButtonClickEvent carrying goToHomepage, the parent view class
 * and the owner. The progress bar is driven separately through setUpdatePercentage and
 * setUpdatePercentageMax.
 */
package com.zennevia.myallianz.ui.flow.view;

import app.event.TargetedEvent;
import android.util.Pair;

import analytics.Analytics2;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom component wrapping {@link AnimateButton} and  {@link EmergencyView} in order
 * to facilitate reuse between them
 */
public class WorkflowButton extends RelativeLayout
{
	private static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
	private boolean goToHomepage;

    /**
     * When set, this listener replaces the analytics call and ButtonClickEvent that performClick
     * would otherwise run.
     */
    public interface OnCustomClickListener {
        void onClick(WorkflowButton button);
    }

	/**
	 * 0 shows the primary AnimateButton, 1 the emergency view; any other value makes
	 * refreshAppearance change nothing.
	 */
	private int buttonType;
	/**
	 * Read in both type branches, but setButtonStyle changes it only while the type is 0, so an
	 * emergency button keeps the style chosen before its type changed. No XML attribute sets it.
	 */
	private int buttonStyle = 0;

	private ProgressBar progressBar;

	private AnimateButton animateButton;
	private EmergencyView emergencyView;

    private int textColor;
    private OnCustomClickListener customOnClickListener;

	private Drawable emergencyCallDrawable;
	private CharSequence emergencyNumber;
	private boolean emergencyNumberVisible;
	private int emergencyNumberTextColor;
	private Drawable emergencyNumberBackground;
	/**
	 * This and buttonOwner are not used for display, only copied into each ButtonClickEvent.
	 */
	private Class parentViewClass;
	/**
	 * Supplies the product data for analytics; when null or without a product type, clicks still
	 * post the event but record nothing.
	 */
	private AnalyticsPropertyHolder analyticsPropertyHolder;

	private String buttonOwner;

    public WorkflowButton(@NonNull final Context context) {
        this(context, null);
    }

    public WorkflowButton(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkflowButton(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs, defStyleAttr);
    }

    /**
     * Tracks the button click, if analytics properties are set, and posts a {@link ButtonClickEvent}
     */
    private void trackClick() {
        // Analytics run only when the holder is set and its product type is non-empty; the event
        // below is posted in both cases.
        if (this.analyticsPropertyHolder != null && !TextUtils.isEmpty(analyticsPropertyHolder.getProductType())) {
            String productGroup = analyticsPropertyHolder.getProductGroup();
            String productType = analyticsPropertyHolder.getProductType();
            String risk = String.valueOf(analyticsPropertyHolder.getRisk());

            List<Pair<Integer, String>> pageFilter = new ArrayList<>();
            pageFilter.add(new Pair<>(4, TextFormatUtils.valueOrEmptyPlaceholderAlt(this.text != null ? String.valueOf(this.text) : null, true)));
            pageFilter.add(new Pair<>(5, TextFormatUtils.joinWithDash(productGroup, productType, risk)));
            pageFilter.add(new Pair<>(6, TextFormatUtils.htmlToPlainText(analyticsPropertyHolder.getDescription())));
            // Passes the holder and the button text to the tracker, with null when no text has
            // been set.
            Analytics2.getInstance().getTracker().trackFlowDetail(analyticsPropertyHolder, text != null ? String.valueOf(text) : null);
        }

        EventBus.post(new ButtonClickEvent(goToHomepage, parentViewClass, buttonOwner));
    }

    private void init(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr)
    {
        // The children looked up next must exist in this layout for refreshAppearance to work.
        LayoutInflater.from(context).inflate(R.layout.view_workflow, this, true);

		this.animateButton = this.findViewById(R.id.button);
		this.emergencyView = this.findViewById(R.id.emergency_view);
		this.progressBar = this.findViewById(R.id.progress_bar);

		// With null attrs, as from the one-argument constructor, fields keep Java defaults: type
		// 0, text null and enabled false, and nothing is drawn until a setter calls
		// refreshAppearance.
		if (attrs != null) {
			final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WorkflowButton, defStyleAttr, 0);
			// The indices are positions within R.styleable.WorkflowButton and must stay in step
			// with that array.
			this.buttonType = typedArray.getInteger(R.styleable.WorkflowButton_buttonType, 0);
			this.goToHomepage = typedArray.getBoolean(R.styleable.WorkflowButton_goToHomepage, false);
			this.text = typedArray.getString(R.styleable.WorkflowButton_workflowButtonText);
			this.textColor = typedArray.getColor(R.styleable.WorkflowButton_textColor, Color.WHITE);
			this.enabled = typedArray.getBoolean(R.styleable.WorkflowButton_workflowButtonEnabled, true);

			this.emergencyCallDrawable = typedArray.getDrawable(R.styleable.WorkflowButton_emergencyCallDrawable);
			this.emergencyNumber = typedArray.getString(R.styleable.WorkflowButton_emergencyNumber);
			this.emergencyNumberVisible = typedArray.getBoolean(R.styleable.WorkflowButton_emergencyNumberVisible, true);
			this.emergencyNumberTextColor = typedArray.getColor(R.styleable.WorkflowButton_emergencyNumberTextColor, Color.WHITE);
			this.emergencyNumberBackground = typedArray.getDrawable(R.styleable.WorkflowButton_emergencyNumberBackground);

			// Skipped in the layout editor; all attribute values are already read, so recycling
			// after the refresh is fine.
			if (!isInEditMode()) {
				this.refreshAppearance();
			}
			typedArray.recycle();
		}
    }

	/**
	 * Both child listeners delegate to performClick, so the custom listener or tracking applies
	 * whichever child was tapped.
	 */
	private void onPrimaryClick(View v)
	{
		performClick();
	}

	private void onEmergencyClick(View v)
	{
		performClick();
	}

    /**
     * Rebuilds the whole look from the current fields, so setters may call it repeatedly; it does
     * nothing if the AnimateButton has no inner Button. Example: type 0, style 1 gives the confirm
     * background, a text colour that also tints the progress bar, and a hidden emergency view.
     */
    private void refreshAppearance()
    {
		Button button = this.animateButton.getButton();
		if (button != null)
		{
			switch (this.buttonType)
			{
				case 0:
					this.animateButton.setText(this.text);
					this.animateButton.setEnabled(this.enabled);
					this.animateButton.setOnClickListener(this::onPrimaryClick);
					this.emergencyView.setVisibility(View.GONE);

					// Chosen per style and applied both to the button text and, through
					// setProgressTint, to the progress bar.
					final int color;
					switch (this.buttonStyle) {
						case 0:
							color = ContextCompat.getColor(getContext(), R.color.text_color);

							button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_background));
							button.setTextColor(color);
							animateButton.setVisibility(View.VISIBLE);

							setProgressTint(color);
							break;

						case 1:
							color = ContextCompat.getColor(getContext(), R.color.workflow_button_emergency_view_emergency_number_text_color);

							button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_confirm_button_background));
							button.setTextColor(color);
							animateButton.setVisibility(View.VISIBLE);

							setProgressTint(color);
							break;

						case 2:
							color = ContextCompat.getColor(getContext(), R.color.workflow_button_emergency_view_emergency_number_text_color);

							button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_geofencing_confirm_button_background));
							button.setTextColor(color);
							animateButton.setVisibility(View.VISIBLE);

							setProgressTint(color);
							break;
					}
					break;

				// Text, number and number visibility are set on the emergency view for every style
				// before the style switch.
				case 1:
					this.emergencyView.setText(this.text);
					this.emergencyView.setEmergencyNumber(this.emergencyNumber);
					this.emergencyView.setEmergencyNumberVisibility(this.emergencyNumberVisible ? View.VISIBLE : View.GONE);

					switch (this.buttonStyle) {
						case 0:
							// Style 0 tints the call icon and number background with the
							// background colour and uses the text colour for the number.
							this.emergencyView.setTextColor(ContextCompat.getColor(getContext(), R.color.workflow_button_emergency_view_emergency_number_text_color));
							if (this.emergencyCallDrawable != null) {
								DrawableCompat.setTint(this.emergencyCallDrawable, ContextCompat.getColor(getContext(), R.color.background));
								this.emergencyView.setEmergencyCallDrawable(emergencyCallDrawable);
							}
							this.emergencyView.setEmergencyNumberTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
							if (this.emergencyNumberBackground != null) {
								DrawableCompat.setTint(this.emergencyNumberBackground, ContextCompat.getColor(getContext(), R.color.background));
								this.emergencyView.setEmergencyNumberBackground(emergencyNumberBackground);
							}
							// In styles 0 and 1 the emergency view shows in place of the primary button.
							this.emergencyView.setVisibility(View.VISIBLE);
							animateButton.setVisibility(View.GONE);
							break;

						case 1:
							this.emergencyView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
							if (this.emergencyCallDrawable != null) {
								// Style 1 uses the tint colour on the drawables and swaps the
								// colours used by style 0 for the text and number.
								DrawableCompat.setTint(this.emergencyCallDrawable, ContextCompat.getColor(getContext(), R.color.tint));
								this.emergencyView.setEmergencyCallDrawable(emergencyCallDrawable);
							}
							animateButton.setVisibility(View.GONE);
							this.emergencyView.setEmergencyNumberTextColor(ContextCompat.getColor(getContext(), R.color.workflow_button_emergency_view_emergency_number_text_color));
							if (this.emergencyNumberBackground != null) {
								DrawableCompat.setTint(this.emergencyNumberBackground, ContextCompat.getColor(getContext(), R.color.tint));
								this.emergencyView.setEmergencyNumberBackground(emergencyNumberBackground);
							}
							this.emergencyView.setVisibility(View.VISIBLE);
							break;

						case 2:
							// Style 2 shows the AnimateButton with a right-hand icon and
							// start-aligned text instead, and leaves the emergency view's
							// visibility as it was.
							this.animateButton.setText(this.text);
							button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_geofencing_confirm_button_background));
							button.setTextColor(ContextCompat.getColor(getContext(), R.color.workflow_button_emergency_view_emergency_number_text_color));
							button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_workflow_button_right_icon, 0);
							button.setGravity(Gravity.CENTER_VERTICAL);
							button.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
							animateButton.setVisibility(View.VISIBLE);
							break;
					}

					// Registered for every style of the emergency type.
					this.emergencyView.setOnClickListener(this::onEmergencyClick);
					break;
			}
		}
	}

	/**
	 * Recolours the progress track of the progress bar to match the button text.
	 */
	private void setProgressTint(int color)
	{
		progressBar.setProgressTintList(ColorStateList.valueOf(color));
	}

	/**
	 * Always reports the click as handled, whether the custom listener or trackClick ran.
	 */
	@Override
	public boolean performClick()
	{
		if (customOnClickListener != null) {
			customOnClickListener.onClick(this);
		} else {
			trackClick();
		}

		return true;
	}

	public void setAnalyticsPropertyHolder(AnalyticsPropertyHolder analyticsPropertyHolder) {
        this.analyticsPropertyHolder = analyticsPropertyHolder;
    }

    public void setButtonOwner(String buttonOwner) {
		this.buttonOwner = buttonOwner;
	}

	/**
	 * Ignored unless the type is 0 when called; set the type first.
	 */
	public void setButtonStyle(int buttonStyle)
	{
		if (this.buttonType == 0) {
			this.buttonStyle = buttonStyle;
			refreshAppearance();
		}
	}

	/**
	 * Any previously stored style is kept and applied under the new type.
	 */
	public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
        this.refreshAppearance();
    }

	public void setCustomOnClickListener(OnCustomClickListener onCustomClickListener) {
        this.customOnClickListener = onCustomClickListener;
    }

	/**
	 * This and the following setters store a value and redraw; they affect only the emergency
	 * type's appearance.
	 */
	public void setEmergencyCallDrawable(Drawable emergencyCallDrawable)
	{
		this.emergencyCallDrawable = emergencyCallDrawable;
		this.refreshAppearance();
	}

	public void setEmergencyNumber(CharSequence emergencyNumber)
	{
		this.emergencyNumber = emergencyNumber;
		this.refreshAppearance();
	}

	public void setEmergencyNumberBackground(Drawable emergencyNumberBackground)
	{
		this.emergencyNumberBackground = emergencyNumberBackground;
		this.refreshAppearance();
	}

	public void setEmergencyNumberTextColor(int emergencyNumberTextColor)
	{
		this.emergencyNumberTextColor = emergencyNumberTextColor;
		this.refreshAppearance();
	}

	public void setEmergencyNumberVisible(boolean emergencyNumberVisible)
	{
		this.emergencyNumberVisible = emergencyNumberVisible;
		this.refreshAppearance();
	}

	/**
	 * Stored here and applied to the AnimateButton on each refresh while the type is 0.
	 */
	private boolean enabled;

	@Override
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		refreshAppearance();
	}

	public void setGoToHomepage(boolean goToHomepage) {
		this.goToHomepage = goToHomepage;
	}

	/**
	 * Has no effect for the emergency type.
	 */
	public void setLoadingIndicatorVisible(boolean visible) {
        if (buttonType == 0) {
            animateButton.setLoadingIndicatorVisible(visible);
        }
    }

	public void setParentViewClass(Class parentViewClass) {
		this.parentViewClass = parentViewClass;
	}

	/**
	 * Shared by both types: AnimateButton text for type 0 and emergency view text (or button text
	 * in style 2) for type 1, and also sent to analytics.
	 */
	private CharSequence text;

	public void setText(CharSequence text)
	{
		this.text = text;
		this.refreshAppearance();
	}

	public void setTextColor(int color)
	{
		this.textColor = color;
		this.refreshAppearance();
	}

	/**
	 * Example: 0 hides the bar, 30 shows it filled to 30 out of the max set below.
	 */
	public void setUpdatePercentage(int updatePercentage) {
        if (this.progressBar != null) {
            this.progressBar.setProgress(updatePercentage);
            this.progressBar.setVisibility(updatePercentage > 0 ? View.VISIBLE : View.GONE);
        }
    }

	/**
	 * Sets the scale that setUpdatePercentage values are measured against.
	 */
	public void setUpdatePercentageMax(int updatePercentageMax) {
        if (this.progressBar != null) {
            this.progressBar.setMax(updatePercentageMax);
        }
    }

	@Event(type = Event.Type.UI)
	public static class ButtonClickEvent extends TargetedEvent
	{
		@SuppressWarnings("unused")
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
		
		private final boolean goToHomepage;
		private Class parentViewClass;
		private String buttonOwner;


		public ButtonClickEvent(final boolean goToHomepage, Class parentViewClass, String buttonOwner)
		{
			this.goToHomepage = goToHomepage;
			this.parentViewClass = parentViewClass;
			this.buttonOwner = buttonOwner;
			// Tags the event with WorkflowButton.class.
			setClass(WorkflowButton.class);
		}

        /**
         * Reads the superclass data first and then one byte, matching the order of writeToParcel;
         * parentViewClass and buttonOwner stay null on an event recreated this way.
         */
        protected ButtonClickEvent(Parcel in) {
            super(in);
            goToHomepage = in.readByte() != 0;
        }

        @Override
		public int describeContents() {
			return 0;
		}

        public Class getParentViewClass() {
            return parentViewClass;
        }

        public String getButtonOwner() {
            return buttonOwner;
        }

        public boolean isGoToHomepage() {
            return goToHomepage;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written after the superclass data as 1 for true and 0 for false; the parcel
            // constructor reads any non-zero byte as true.
            dest.writeByte((byte) (goToHomepage ? 1 : 0));
        }
    }
}
