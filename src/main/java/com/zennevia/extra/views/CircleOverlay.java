/*
 * Draws a circle on a map layer whose center and edge point come from a CircleOverlayProvider.
 * updateFromMap turns the provider's two world points into a pixel radius at the current map view.
 * drawOverlay records the draw scale the first time it runs after a reset and then scales that
 * radius by any later scale change. onMapZoomChanged clears the recorded scale, recomputes the
 * radius and notifies the provider's VectorLayer, so the next draw starts again from the new zoom.
 */
package com.zennevia.extra.views;

import map.bubble.MapPointOverlay;

import android.graphics.Canvas;

import com.garteren.android.map.core.LayeredMapView;

import geometry.PointD;

import app.map.layer.VectorLayer;

public class CircleOverlay extends MapPointOverlay {
    CircleOverlayProvider provider;
    /**
     * Float.MIN_VALUE marks the base scale as not yet recorded; the first drawOverlay call
     * replaces it.
     */
    float baseScale = Float.MIN_VALUE;


    public interface CircleOverlayProvider {
        /**
         * Get the center coordinate of this overlay's radius
         */
        PointD getCenter();

        /**
         * Get the edge of this overlay's circle
         */
        PointD getEdgePoint();

        VectorLayer getOverlayManager();

        LayeredMapView getMap();

    }

    public CircleOverlay(CircleOverlayProvider provider) {
        // Starts at the origin with zero radius; with a null provider these values are kept.
        super(new PointD(0.0, 0.0), 0.0f);
        this.provider = provider;
        if (provider != null) {
            updateFromMap();
        }
    }

    private void updateFromMap() {
        if (provider != null) {
            position = provider.getCenter();
            // screen distance between the center and the edge point
            radius = Double.valueOf(provider.getMap().getTargetView().worldToView(provider.getCenter())
                    .distance(provider.getMap().getTargetView().worldToView(provider.getEdgePoint()))).floatValue();
        }
    }


    @Override
    public void drawOverlay(Canvas canvas, double currentScale, PointD pxMapPos) {
        float circleScreenRadius = Double.valueOf(currentScale).floatValue();
        if (baseScale == Float.MIN_VALUE) {
            baseScale = circleScreenRadius;
        }

        // Scales the pixel radius by how far the scale has moved since it was recorded. For
        // example, a radius of 120 px recorded at scale 2.0 and drawn at 4.0 gives 120 / 2.0 * 4.0
        // = 240 px.
        circleScreenRadius = radius / baseScale * circleScreenRadius;

        double x = pxMapPos.x + (position.x * currentScale);
        // World y is negated because canvas y grows downward.
        double y = pxMapPos.y + (-position.y * currentScale);
        // A fully transparent fill is skipped, but the outline is always drawn.
        if (fillPaint.getAlpha() != 0) {
            canvas.drawCircle((float) x, (float) y, circleScreenRadius, fillPaint);
        }
        canvas.drawCircle((float) x, (float) y, circleScreenRadius, strokePaint);
    }


    /**
     * Called when the map zoom changes
     */
    public void onMapZoomChanged() {
        System.currentTimeMillis();
        if (provider != null) {
            // Resetting first lets the next draw record this zoom's scale as the base for the
            // radius recomputed below.
            baseScale = Float.MIN_VALUE;
            updateFromMap();
            VectorLayer manager = provider.getOverlayManager();
            manager.onLayersChanged(true);
        }

    }
}
