/*
 * A map layer that has no view and draws nothing. It passes every gesture to an optional listener,
 * whose return value decides whether the gesture is handled; without a listener no gesture is
 * handled.
 */
package com.zennevia.extra.views;

import android.graphics.Canvas;
import android.view.View;

import com.garteren.android.map.core.GestureEvent;

import app.map.layer.MapLayer;

public class TapOverlay extends MapLayer {
    private OnOverlayTapListener listener;


    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean draw(Canvas canvas) {
        // False from draw signals that this layer painted nothing.
        return false;
    }

    @Override
    public boolean handleGesture(GestureEvent event) {
        if (listener != null) {
            return listener.onOverlayTap(this, event);
        }

        return false;
    }

    public void setListener(OnOverlayTapListener listener) {
        this.listener = listener;
    }

    public interface OnOverlayTapListener {
        boolean onOverlayTap(MapLayer layer, GestureEvent event);
    }
}
