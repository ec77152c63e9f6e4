/*
 * Shows two labels, private and business, as a two-way switch. A tap on the unselected label posts
 * a SwitchAccountEvent, flips the selection flags and invalidates the view; dispatchDraw then
 * restyles both labels from privateSelected on every draw. Label texts and a shared text size come
 * from XML attributes, with string resources as fallback texts.
 */
package com.zennevia.extra.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;

import app.event.SwitchAccountEvent;

import eventbus.EventBus;

/**
 * Private/Business switch view.
 */
public class SDSwitchAccountButton extends RelativeLayout {
    private TextView privateTextView;
    private TextView businessTextView;

    /**
     * Kept opposite to each other by selectPrivate and selectBusiness; private is selected at
     * start.
     */
    private boolean privateSelected = true;
    private boolean businessSelected = false;

    private float textSize;

    public SDSwitchAccountButton(Context context) {
        this(context, null);
    }

    public SDSwitchAccountButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Labels must be looked up before loadAttributes, which writes text and size into them, and
     * before the listeners are attached.
     */
    public SDSwitchAccountButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_sd_switch_account, this, true);
        privateTextView = this.findViewById(R.id.sd_switch_account_button_private_text_view);
        businessTextView = this.findViewById(R.id.sd_switch_account_button_business_text_view);
        loadAttributes(attrs, defStyleAttr, 0);
        setupListeners();
    }

    /**
     * The TypedArray is recycled in finally even if reading fails. Values are copied into locals
     * first, so the setters run after recycling. A missing string attribute yields null, which the
     * setters replace with the default string resource.
     */
    private void loadAttributes(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Resources.Theme theme = getContext().getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attributeSet, R.styleable.SDSwitchAccountButton, defStyleAttr, defStyleRes);
        String privateTextViewString;
        String businessTextViewString;
        try {
            // Indices 2, 1 and 0 are positions in the R.styleable.SDSwitchAccountButton array,
            // not attribute ids. Size defaults to 16 and is applied in sp.
            this.textSize = typedArray.getFloat(R.styleable.SDSwitchAccountButton_textSize, 16f);
            privateTextViewString = typedArray.getString(R.styleable.SDSwitchAccountButton_privateTextViewString);
            businessTextViewString = typedArray.getString(R.styleable.SDSwitchAccountButton_businessTextViewString);
        } finally {
            typedArray.recycle();
        }
        setTextSize(this.textSize);
        setPrivateTextView(privateTextViewString);
        setBusinessTextView(businessTextViewString);
    }

    /**
     * Tapping the label that is already selected does nothing, so no duplicate event is posted.
     * The event is posted before the flags change.
     */
    private void onPrivateClicked(View view) {
        /* Only if Private view was previously unselected, switch. */
        if (!privateSelected) {
            postSwitchEvent(0);
            selectPrivate();
            invalidate();
        }
    }

    /**
     * Same rule as onPrivateClicked, for the business label.
     */
    private void onBusinessClicked(View view) {
        /* Only if Business view was previously unselected, switch */
        if (!businessSelected) {
            postSwitchEvent(1);
            selectBusiness();
            invalidate();
        }
    }

    private void postSwitchEvent(int activeAccount) {
        EventBus.post(new SwitchAccountEvent());
    }

    private void setupListeners() {
        privateTextView.setOnClickListener(view -> onPrivateClicked(view));
        businessTextView.setOnClickListener(view -> onBusinessClicked(view));
    }

    /**
     * Styling is reapplied after the children draw, on every draw pass. With private selected, the
     * private label ends with R.color.color text on the private background, and the business label
     * gets its own text color on the business background; business selection swaps the two roles.
     * For each label, the last setTextColor call decides the color.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (privateSelected) {
            //PRIVATE selected mode UI
            privateTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color));
            privateTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_sd_switch_account_button_private_text_view_background));

            privateTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color));
            businessTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.pager_indicator_filled_background_color));
            businessTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_sd_switch_account_button_business_text_view_background));

            businessTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.sd_switch_account_button_business_text_view_text_color));
        } else {
            //BUSINESS selected mode UI
            businessTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color));
            businessTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_sd_switch_account_button_private_text_view_background));

            businessTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color));
            privateTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.pager_indicator_filled_background_color));
            privateTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_sd_switch_account_button_business_text_view_background));

            privateTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.sd_switch_account_button_business_text_view_text_color));
        }
    }

    /**
     * Returns the active account type.
     *
     * @return {int} {0 : private / 1 : business}
     */
    public int getActiveAccount() {
        return privateSelected == true ? 0 : 1;
    }

    /**
     * Only changes the flags; colors follow on the next draw, so callers outside this class should
     * invalidate.
     */
    public void selectBusiness() {
        privateSelected = false;
        businessSelected = true;
    }

    public void selectPrivate() {
        privateSelected = true;
        businessSelected = false;
    }

    /**
     * A null text falls back to the default label string resource; setPrivateTextView follows the
     * same rule.
     */
    public void setBusinessTextView(String text) {
        if (text != null) {
            businessTextView.setText(text);
        } else {
            businessTextView.setText(getResources().getString(R.string.sd_switch_account_button_business_text_view_text));
        }
    }

    public void setPrivateTextView(String text) {
        if (text != null) {
            privateTextView.setText(text);
        } else {
            privateTextView.setText(getResources().getString(R.string.sd_switch_account_button_private_text_view_text));
        }
    }

    public void setTextSize(float textSize) {
        privateTextView.setTextSize(textSize);
        businessTextView.setTextSize(textSize);
    }
}
