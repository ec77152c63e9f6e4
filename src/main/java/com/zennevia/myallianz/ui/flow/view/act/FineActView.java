/*
 * Wraps one WorkflowButton and configures it either as a plain button or as an emergency-call
 * button, based on a WorkflowButton2 description. create builds the view and hides the button when
 * no description is given. Otherwise it dispatches on the button type to bindSimple or
 * bindEmergency. The view registers with the EventBus while attached to a window and unregisters
 * on detach.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.ShareProductEmptyView;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import eventbus.EventBus;

public class FineActView extends RelativeLayout {
    private WorkflowButton button;

    public FineActView(Context context) {
        this(context, null);
    }

    public FineActView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FineActView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * activityProps is not read. A non-null sharedElement whose button type is neither 0 nor 1
     * leaves the button visible, but with no text or type set.
     */
    public static FineActView create(Context context, ShareProductEmptyView activityProps, WorkflowButton2 sharedElement) {
        FineActView ui = new FineActView(context);
        if (sharedElement != null) {
            ui.button.setVisibility(VISIBLE);
            String title = sharedElement.getLabelButton();
            boolean acceptAll = sharedElement.isHomepage();
            switch (sharedElement.getButtonType()) {
                case 1:
                    // The same colour is used for the label and the emergency-number text. No
                    // number is passed and its visibility is false, so only the label and the icon
                    // show.
                    int color = ContextCompat.getColor(context, R.color.pager_indicator_filled_background_color);
                    Drawable emergencyCallDrawable = ContextCompat.getDrawable(context, R.drawable.ic_emergency_button);
                    ui.bindEmergency(title, color,
                            emergencyCallDrawable, null, false, color, null);
                    break;
                case 0:
                    // Type 0 is always enabled, and the flag from isHomepage is passed on to
                    // setGoToHomepage.
                    ui.bindSimple(title, true, acceptAll);
                    break;
            }
        } else {
            ui.button.setVisibility(GONE);
        }
        return ui;
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_fine_act, this, true);

        // create and both bind methods use button directly, so they rely on this lookup having run
        // in init.
        button = findViewById(R.id.button);
    }

    public void bindSimple(CharSequence text, boolean enabled, boolean acceptAll) {
        button.setVisibility(VISIBLE);
        // Button type 0 here matches case 0 in create; bindEmergency uses type 1.
        button.setButtonType(0);
        button.setText(text);
        button.setEnabled(enabled);
        button.setGoToHomepage(acceptAll);
    }

    public void bindEmergency(CharSequence text, int textColor, Drawable emergencyCallDrawable,
                              CharSequence emergencyCallNumber, boolean emergencyCallNumberVisible,
                              int emergencyCallNumberTextColor, Drawable emergencyCallNumberBackground) {
        button.setVisibility(VISIBLE);
        button.setButtonType(1);
        button.setText(text);
        button.setTextColor(textColor);
        button.setEmergencyCallDrawable(emergencyCallDrawable);
        button.setEmergencyNumber(emergencyCallNumber);
        button.setEmergencyNumberVisible(emergencyCallNumberVisible);
        button.setEmergencyNumberTextColor(emergencyCallNumberTextColor);
        button.setEmergencyNumberBackground(emergencyCallNumberBackground);
    }

    public String getNodeId() {
        return "ACT_FINE";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach, so the bus holds this view only while it is attached.
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }
}
