/*
 * Converts between latitude/longitude and the map's Mercator pixel space, computes bounding
 * rectangles for trip points or locations, and installs the standard layer stack on a
 * LayeredMapView. Coordinates pass through toMapPoint, which scales degrees by 100000 before
 * projecting; fromMapPoint reverses both steps. createOverlays adds layers, a caption view and a
 * tap overlay, then returns them in an OverlayHolder. A single view id, generated when the class
 * loads, lets addCaptionView find a caption it added earlier.
 */
package com.zennevia.extra.utils;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garteren.android.map.core.LayeredMapView;
import com.zennevia.extra.views.TapOverlay;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TripsResponse;

import app.map.layer.AnimationLayer;
import app.map.layer.GLTextureLayer;
import app.map.layer.TileLayer;
import app.tiles.MapTileLayer;

import geo.projection.MercatorProjection;

import http.AsyncHttpClient;

import geometry.PointD;
import geometry.RectD;

import java.util.List;

public class MapUtils {
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(MapUtils.class);
    /**
     * Generated once per process, so every layout receives the caption under the same id and
     * repeat calls can detect it.
     */
    private static final int markerViewId = View.generateViewId();

    /**
     * PointD x holds longitude and y holds latitude, the same order toMapPoint uses.
     */
    private static Location toLocation(final PointD point) {
        final Location location = new Location("");

        location.setLatitude(point.y);
        location.setLongitude(point.x);

        return location;
    }

    /**
     * Scans the points for extreme latitudes and longitudes, then projects the corner at (max
     * latitude, min longitude) and the corner at (min latitude, max longitude) into map pixels.
     * The rectangle starts at topLeft.x, bottomRight.y, with width bottomRight.x − topLeft.x and
     * height topLeft.y − bottomRight.y.
     */
    public static RectD boundsForMarkers(final List<TripsResponse.Trip.TripPoint> markers) {
        // first tracks minimum longitude, second maximum longitude, third maximum latitude and
        // forth minimum latitude. Each starts at the opposite extreme, so the first point
        // overwrites it. With no points these starting values remain, giving corners at
        // latitude/longitude (-90, 180) and (90, -180).
        double first = 180;
        double second = -180;
        double third = -90;
        double forth = 90;

        if (markers != null && markers.size() > 0) {
            for (final TripsResponse.Trip.TripPoint marker : markers) {
                final double latitude = marker.getLatitude();
                final double longitude = marker.getLongitude();

                if (latitude > third)
                    third = latitude;

                if (longitude < first)
                    first = longitude;

                if (latitude < forth)
                    forth = latitude;

                if (longitude > second)
                    second = longitude;
            }
        } else {
            logger.debug("setUpZoomToSeeAllMarkers: no Markers were provided.");
        }

        // For points at (45, 9) and (46, 10): third = 46, first = 9, forth = 45, second = 10. So
        // topLeft = toMapPoint(46, 9) and bottomRight = toMapPoint(45, 10).
        final PointD topLeft = toMapPoint(third, first);
        final PointD bottomRight = toMapPoint(forth, second);

        return new RectD(topLeft.x, bottomRight.y, bottomRight.x - topLeft.x, topLeft.y - bottomRight.y);
    }

    /**
     * Same computation as boundsForMarkers, reading latitude and longitude from Location objects
     * instead of trip points.
     */
    public static RectD boundsForLocations(final Location[] locations) {
        double first = 180;
        double second = -180;
        double third = -90;
        double forth = 90;

        if (locations != null && locations.length > 0) {
            for (final Location location : locations) {
                final double latitude = location.getLatitude();
                final double longitude = location.getLongitude();

                if (latitude > third)
                    third = latitude;

                if (longitude < first)
                    first = longitude;

                if (latitude < forth)
                    forth = latitude;

                if (longitude > second)
                    second = longitude;
            }
        } else {
            logger.debug("setUpZoomToSeeAllMarkers: no Markers were provided.");
        }

        final PointD topLeft = toMapPoint(third, first);
        final PointD bottomRight = toMapPoint(forth, second);

        return new RectD(topLeft.x, bottomRight.y, bottomRight.x - topLeft.x, topLeft.y - bottomRight.y);
    }

    /**
     * Projects pixels back to scaled coordinates, then divides by 100000 to recover degrees; the
     * inverse of toMapPoint.
     */
    public static Location fromMapPoint(final PointD mapPoint) {
        final PointD latLon = MercatorProjection.pixelToLatLon(mapPoint);

        return toLocation(new PointD(latLon.x / 100000.0, latLon.y / 100000.0));
    }

    /**
     * Degrees are multiplied by 100000, with longitude as x. For example, lat 45.5, lon 9.2
     * becomes PointD(920000, 4550000) before projection.
     */
    public static PointD toMapPoint(final double lat, final double lon) {
        return MercatorProjection.latLonToPixel(new PointD(lon * 100000.0, lat * 100000.0));
    }

    public static OverlayHolder createDefaultOverlays(final Context context, final LayeredMapView mapView) {
        return MapUtils.createOverlays(context, mapView, true);
    }

    /**
     * With a null mapView nothing is added, and the holder carries a null tile layer and a null
     * tap overlay alongside the null map.
     */
    public static OverlayHolder createOverlays(final Context context, final LayeredMapView mapView, final boolean enableAnimationLayer) {
        GLTextureLayer textureLayer = null;
        TileLayer tileLayer = null;
        TapOverlay tapOverlay = null;

        if (mapView != null) {
            // When enabled, it is added before the texture layer, so it comes first in the map's
            // layer list.
            if (enableAnimationLayer)
                mapView.addLayer(new AnimationLayer(context), context.getString(R.string.animation));

            textureLayer = new GLTextureLayer();
            mapView.addLayer(textureLayer, context.getString(R.string.graphics));

            tileLayer = new TileLayer(mapView);

            final String cacheDir = context.getString(R.string.cache_dir);
            // Tile source with its own HTTP client, using the cache directory named by a string
            // resource. It goes into the texture layer ahead of tileLayer.
            final MapTileLayer defaultLayer = new MapTileLayer(context, new AsyncHttpClient("Android Map"), cacheDir, tileLayer, 0);

            textureLayer.addLayer(defaultLayer);
            textureLayer.addLayer(tileLayer);
            // The LayeredMapView is passed where a RelativeLayout is expected, so the map view
            // must be a RelativeLayout subclass; the caption is placed at its bottom-right corner.
            MapUtils.addCaptionView(context, mapView);

            tapOverlay = new TapOverlay();

            mapView.addLayer(tapOverlay, "touchable");
        }

        final OverlayHolder overlayHolder = new OverlayHolder(mapView, tileLayer, tapOverlay);

        return overlayHolder;
    }

    /**
     * Adds a padded text caption at the bottom right, but only if no view with markerViewId is
     * already in the layout, so repeated calls leave a single caption.
     */
    public static void addCaptionView(final Context context, final RelativeLayout layout) {
        final TextView textView = layout.findViewById(markerViewId);

        if (textView == null) {
            final TextView newTextView = new TextView(context);

            newTextView.setId(markerViewId);
            newTextView.setText(R.string.map_version);
            newTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparentWhite));

            final int padding = context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_half_padding);

            newTextView.setPadding(padding, padding, padding, padding);

            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
            layout.addView(newTextView, layoutParams);
        }
    }

    /**
     * Returns what createOverlays built, so callers can reach the tile layer and the tap overlay.
     * The map view field has no getter and can be read only within the package.
     */
    public final static class OverlayHolder {
        final LayeredMapView mapView;
        final TileLayer layer;
        final TapOverlay touchOverlay;

        public OverlayHolder(final LayeredMapView mapView, final TileLayer layer, final TapOverlay touchOverlay) {
            this.mapView = mapView;
            this.layer = layer;
            this.touchOverlay = touchOverlay;
        }

        public TapOverlay getTouchOverlay() {
            return this.touchOverlay;
        }

        public TileLayer getLayer() {
            return this.layer;
        }
    }
}
