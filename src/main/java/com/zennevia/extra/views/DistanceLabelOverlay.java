/*
 * Shows a TextView on the map with the distance between a provider's center and edge point, in
 * whole kilometres. The constructor creates the label only when a provider is given, so without
 * one every setter does nothing. updateLabel sets the position and the text. setLabelText applies
 * the visible flag and reattaches the view, so setLabelVisible takes effect by running updateLabel
 * again.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import map.bubble.BaseMapElement;

import geo.projection.MercatorProjection;

import geometry.PointD;

public class DistanceLabelOverlay extends BaseMapElement {
    private TextView label;
    private DistanceLabelProvider provider;
    boolean visible = true;

    public interface DistanceLabelProvider {
        /**
         * Get the center coordinate of this overlay's radius
         */
        PointD getCenter();

        /**
         * Get the edge of this overlay's circle
         */
        PointD getEdgePoint();

        Context getContext();
    }

    public DistanceLabelOverlay(DistanceLabelProvider provider) {
        super();
        this.provider = provider;
        if (provider != null) {
            label = new TextView(provider.getContext());
            setView(label, false);
            updateLabel();
        }

    }

    /**
     * Update label text and position based on the provider's map information.
     */
    private void updateLabel() {
        if (provider != null) {
            PointD startingPoint;
            PointD endingPoint;
            startingPoint = provider.getCenter();
            endingPoint  = provider.getEdgePoint();
            double dx = Math.abs(startingPoint.x - endingPoint.x);
            // The label sits on the center's y, shifted along x by half the horizontal gap between
            // the two points.
            double labelMapCoordinateX = dx/2.0;
            position = new PointD( startingPoint.x+labelMapCoordinateX, startingPoint.y);

            // One metre is added before truncating, then integer division gives kilometres. For
            // example, 2499.3 m becomes 2500 and shows "2 km", while 999.5 m becomes 1000 and
            // shows "1 km".
            long meters = (long) (MercatorProjection.distance(startingPoint, endingPoint) + 1);
            setLabelText(String.format("%d km", (meters / 1000)));
        }
    }

    /**
     * Sets whether the label is shown and updates its text and position.
     */
    public void setLabelVisible(boolean visible) {
        this.visible = visible;
        if (provider != null) {
            updateLabel();
        }
    }

    public void setLabelBackground(@ColorInt int color) {
        if (label != null)
            label.setBackgroundColor(color);
    }

    public void setLabelText(String text) {
        if (label != null) {
            label.setText(text);
            label.setVisibility(visible ? View.VISIBLE : View.GONE);
            // setView runs again so the map element uses the label with its new text and
            // visibility.
            setView(label, false);
        }
    }

    public void setLabelTextColor(@ColorInt int color) {
        if (label != null)
            label.setTextColor(color);
    }

}
