/*
 * Draws a two-point line from a LineOverlayProvider's center to its edge point. updatePoints
 * rebuilds the point list, giving an empty line when there is no provider. refresh removes the
 * line from the provider's VectorLayer, rebuilds the points, and adds the line back only when the
 * refresh is for a zoom change.
 */
package com.zennevia.extra.views;

import java.util.ArrayList;

import map.bubble.LineOverlayBase;

import geometry.PointD;

import app.map.layer.VectorLayer;

public class LineOverlay extends LineOverlayBase {
    public interface LineOverlayProvider {
        /**
         * Get the center coordinate of this overlay's radius
         */
        PointD getCenter();

        /**
         * Get the edge of this overlay's circle
         */
        PointD getEdgePoint();

        VectorLayer getOverlayManager();
    }

    private LineOverlayProvider provider;
    float lastScale = Float.MIN_VALUE;

    public LineOverlay(LineOverlayProvider provider) {
        this.provider = provider;
        // Runs even with a null provider, which leaves the line with no points.
        updatePoints();
    }

    private void updatePoints() {
        ArrayList<PointD> points = new ArrayList<>();
        if (provider != null) {
            points.add(provider.getCenter());
            points.add(provider.getEdgePoint());
        }
        this.setPoints(points);
    }

    public void refresh(boolean isZoomChange) {
        System.currentTimeMillis();
        if (provider != null) {
            provider.getOverlayManager().removeLayer(this);
            updatePoints();
            // A refresh that is not for a zoom change leaves the line removed from the layer.
            if (isZoomChange) {
                provider.getOverlayManager().addLayer(this);
            }
        }


    }


}
