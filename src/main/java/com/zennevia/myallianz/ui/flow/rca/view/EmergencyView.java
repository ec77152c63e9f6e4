/*
 * Shows a title, an optional emergency number and a call icon, configured from XML attributes with
 * white as the default text colour. Setup routes every attribute through the public setters, each
 * of which guards against missing child views. On devices with telephony the whole view becomes
 * clickable, and a tap posts an EmergencyCallEvent with the stored number and the current title
 * text. Without telephony the icon is hidden and the click listener is cleared. The number is kept
 * in a field, so a tap uses the last value passed to setEmergencyNumber even if its text view is
 * absent.
 */
package com.zennevia.myallianz.ui.flow.rca.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.baseandroid.events.Event;
import com.zennevia.myallianz.R;

import eventbus.EventBus;

public class EmergencyView extends ConstraintLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView emergencyNumberView;
    private ImageView callIconView;
    /**
     * Source for the call event; when it is null or empty, taps do nothing.
     */
    private CharSequence emergencyNumber;

    public EmergencyView(Context context) {
        super(context);
        init(context, null);
    }

    public EmergencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Asks the package manager whether the device has telephony hardware, which decides
     * clickability and icon visibility.
     */
    private boolean hasTelephony() {
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_emergency, this, true);

        // Defaults used when no attributes are given: no text, white colours, number view visible
        // and no drawables.
        String text = null;
        int textColor = Color.WHITE;
        int emergencyNumberVisiblity = View.VISIBLE;
        String emergencyNumberText = null;
        int emergencyNumberTextColor = Color.WHITE;
        Drawable emergencyCallDrawable = null;
        Drawable emergencyNumberBackground = null;
        if (attrs != null) {
            final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.EmergencyView, 0, 0);

            text = styledAttrs.getString(R.styleable.EmergencyView_text);
            textColor = styledAttrs.getColor(R.styleable.EmergencyView_text_color, Color.WHITE);
            emergencyNumberVisiblity = styledAttrs.getBoolean(R.styleable.EmergencyView_emergency_number_visibile, true) ? View.VISIBLE : View.GONE;
            emergencyNumberText = styledAttrs.getString(R.styleable.EmergencyView_emergency_number);
            emergencyNumberTextColor = styledAttrs.getColor(R.styleable.EmergencyView_emergency_number_text_color, Color.WHITE);
            emergencyCallDrawable = styledAttrs.getDrawable(R.styleable.EmergencyView_emergency_call_drawable);
            emergencyNumberBackground = styledAttrs.getDrawable(R.styleable.EmergencyView_emergency_number_background);

            styledAttrs.recycle();
        }

        titleView = findViewById(R.id.emergency_title);
        emergencyNumberView = findViewById(R.id.emergency_number);
        callIconView = findViewById(R.id.emergency_call_icon);

        setText(text);
        setTextColor(textColor);
        // Order matters. setEmergencyNumber shows or hides the number view according to its
        // content, then setEmergencyNumberVisibility overrides that with the attribute value. With
        // the default of true, the view ends up visible whatever the number is.
        setEmergencyNumber(emergencyNumberText);
        setEmergencyNumberVisibility(emergencyNumberVisiblity);
        setEmergencyNumberTextColor(emergencyNumberTextColor);
        setEmergencyCallDrawable(emergencyCallDrawable);
        setEmergencyNumberBackground(emergencyNumberBackground);

        // In the layout preview the telephony check and click wiring are skipped.
        if (isInEditMode()) {
            return;
        }

        if (hasTelephony()) {
            // The icon is shown only when a drawable was supplied; otherwise
            // setEmergencyCallDrawable has already hidden it.
            if (emergencyCallDrawable != null) {
                callIconView.setVisibility(View.VISIBLE);
            }
            setOnClickListener(this);
        } else {
            callIconView.setVisibility(View.GONE);
            setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Posts only when the number is non-empty. The title's current text travels with it; for
        // example, after setText("Roadside") the event text is "Roadside".
        if (!TextUtils.isEmpty(emergencyNumber)) {
            EventBus.post(new EmergencyCallEvent(emergencyNumber, titleView.getText()));
        }
    }

    public void setEmergencyCallDrawable(Drawable drawable) {
        if (callIconView != null) {
            if (drawable != null) {
                callIconView.setImageDrawable(drawable);
                callIconView.setVisibility(View.VISIBLE);
            } else {
                callIconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the number even when the text view is missing. An empty value hides the view, and a
     * non-empty one sets the text and shows it.
     */
    public void setEmergencyNumber(CharSequence number) {
        this.emergencyNumber = number;
        if (emergencyNumberView != null) {
            if (!TextUtils.isEmpty(number)) {
                emergencyNumberView.setText(number);
                emergencyNumberView.setVisibility(View.VISIBLE);
            } else {
                emergencyNumberView.setVisibility(View.GONE);
            }
        }
    }

    public void setEmergencyNumberBackground(Drawable background) {
        if (emergencyNumberView != null) {
            emergencyNumberView.setBackground(background);
        }
    }

    public void setEmergencyNumberTextColor(@ColorInt int color) {
        if (emergencyNumberView != null) {
            emergencyNumberView.setTextColor(color);
        }
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE, and applies it to the number
     * view only.
     */
    public void setEmergencyNumberVisibility(int visibility) {
        if (emergencyNumberView != null) {
            emergencyNumberView.setVisibility(visibility);
        }
    }

    public void setText(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTextColor(@ColorInt final int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Payload carrying the number to dial and the title shown beside it.
     */
    @Event(type = Event.Type.CONTEXT)
    public static final class EmergencyCallEvent {

        private CharSequence number;
        private CharSequence text;

        public EmergencyCallEvent(CharSequence number, CharSequence text) {
            this.number = number;
            this.text = text;
        }

        public CharSequence getNumber() {
            return number;
        }

        public CharSequence getText() {
            return text;
        }
    }
}
