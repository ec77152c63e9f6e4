/*
 * Shows an overlay that consumes every touch reaching it and, when its action button is tapped,
 * posts a ToggleEvent2 carrying the check box state. The view is registered with the event bus
 * only between onAttachedToWindow and onDetachedFromWindow, and each attach call to OverlayTracker
 * is paired with a detach using the same argument.
 */
package com.zennevia.extra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.event.ToggleEvent2;

import overlay.OverlayTracker;

import eventbus.EventBus;
import com.zennevia.myallianz.R;

/**
 * Simple view to draw UI elements when in 'Geofencing' mode.
 * {@link OverlayTracker} is notified when this view is attached and detached.
 */
public class GeofencingOverlayLayout extends RelativeLayout implements View.OnClickListener {
    private CheckBox checkBox;
    private ImageView actionButton;

    public GeofencingOverlayLayout(Context context) {
        this(context, null);
    }

    public GeofencingOverlayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeofencingOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final View self = LayoutInflater.from(context).inflate(R.layout.layout_geofencing_overlay, this, true);
        /* Consumes all touches so they don't reach the views below. */
        self.setOnTouchListener((view, event) -> true);
        actionButton = this.findViewById(R.id.geofencing_overlay_action_button);
        checkBox = this.findViewById(R.id.geofencing_overlay_check_box);
        actionButton.setOnClickListener(this);
    }

    /**
     * Must stay paired with the unregister and detach in onDetachedFromWindow, so that each attach
     * to a window registers exactly once.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
        OverlayTracker.attach(1);
    }

    /**
     * The event carries this class as its source and the check box state read at the moment of the
     * tap. Clicks from other ids fall through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.geofencing_overlay_action_button:
                ToggleEvent2 event2 = new ToggleEvent2();
                event2.setSourceClass(GeofencingOverlayLayout.class);
                event2.setActive(checkBox.isChecked());
                EventBus.post(event2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
        OverlayTracker.detach(1);
    }
}
