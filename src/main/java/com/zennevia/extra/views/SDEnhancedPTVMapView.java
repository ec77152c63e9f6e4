/*
 * Shows a map centred on a given location with a marker, a circle, a line and a distance label
 * that reach out to a draggable point east of the centre. The radius is set in metres.
 * updateLocation builds every overlay from the shared centerPoint and distancePoint fields. The
 * overlays' providers read those fields on each call, so later changes show after a refresh rather
 * than needing new overlays. TouchTracker edits the same two fields: a tap moves the centre and
 * posts a TargetPointEvent, and a horizontal drag of the point resizes the radius in whole
 * kilometres between minKm and maxKm.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;

import map.bubble.MapMarker;
import map.bubble.MapOverlay;

import com.baseandroid.events.Event;
import com.garteren.android.map.core.LayeredMapView;
import com.garteren.android.map.core.GestureEvent;
import com.zennevia.extra.utils.MapUtils;

import app.event.TargetedEvent;

import eventbus.EventBus;

import geo.projection.MercatorProjection;

import geometry.PointD;

import app.map.layer.GLTextureLayer;
import app.map.layer.MapLayer;
import app.map.layer.VectorLayer;
import app.map.layer.TileLayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SDEnhancedPTVMapView extends RelativeLayout {

    /**
     * Bus event that carries the newly tapped centre in world coordinates, addressed to the class
     * passed to the constructor.
     */
    @Event(type = Event.Type.UI)
    public static class TargetPointEvent extends TargetedEvent {

        private PointD point;

        protected TargetPointEvent(Parcel parcel){
            super(parcel);
        }
        public TargetPointEvent(PointD point,Class c){
            setClass(c);
            this.point = point;
        }

        public PointD getPoint(){
            return point;
        }

        public static final Parcelable.Creator<TargetPointEvent> CREATOR = new Creator<TargetPointEvent>() {
            @Override
            public TargetPointEvent createFromParcel(Parcel source) {
                return new TargetPointEvent(source);
            }
            @Override
            public TargetPointEvent[] newArray(int size) {
                return new TargetPointEvent[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel,i);
        }
    }

    /**
     * Receives every gesture from the touch overlay and turns it into a recentre on tap or a
     * radius change on drag. A true return value means the gesture was consumed here. pressed and
     * dragging carry state from touch down through touch up, and points keeps the touch-down
     * position for the tap case.
     */
    private class TouchTracker implements TapOverlay.OnOverlayTapListener {

        private double lastDistance;
        PointD points[];
        boolean pressed = false;
        boolean dragging = false;

        @Override
        public boolean onOverlayTap(MapLayer mapLayer, GestureEvent e) {

            // While touchable is false, which is its default, every gesture is swallowed, so the
            // map neither reacts nor pans.
            if (!touchable)
                return true;

            // Events with e.getCount() above 1 are passed on untouched.
            if (e.getCount() > 1) {
                return false;
            }

            boolean r = false;

            // action 6: touch down
            if (e.getAction() == 6) {
                r = pressed = true;
                points = e.getPoints();
            }

            // action 3: drag start, only near the distance point
            if (e.getAction() == 3) {
                PointD[] dragPoints = e.getPoints();
                // A drag only starts if it begins within 200 view units of the distance point. The
                // point is converted from world to view coordinates so that this test does not
                // depend on zoom.
                PointD touch = SDEnhancedPTVMapView.this.distancePoint;
                if (dragPoints != null && dragPoints.length > 0 && touch != null) {
                    PointD point = dragPoints[0];
                    PointD p1 = mapView.getTargetView().worldToView(touch);
                    double dist = p1.distance(point);
                    if (dist < 200) {
                        dragging = true;
                    } else {
                        dragging = false;
                    }
                }
                if (dragging) {
                    // Making this layer active while dragging keeps the drag from also panning the
                    // map; it is set back to null on touch up.
                    mapLayer.getMap().setActiveLayer(mapLayer);
                    r = true;
                }
            }

            // action 4: drag move
            if ((e.getAction() == 4) && (dragging)) {
                PointD[] movePoints = e.getPoints();
                if (movePoints != null && movePoints.length > 0) {
                    PointD point = movePoints[0];
                    PointD mapPoint = mapView.getTargetView().viewToWorld(point);
                    // The y value is pinned to the current distance point, so the handle only
                    // slides horizontally.
                    mapPoint = new PointD(mapPoint.x, SDEnhancedPTVMapView.this.distancePoint.y);

                    // Converts the Mercator distance from metres to whole kilometres by
                    // truncation. For example, 3750 m becomes 3.75 and then 3.
                    double latKm = MercatorProjection.distance(SDEnhancedPTVMapView.this.centerPoint, mapPoint);
                    latKm /= 1000;
                    latKm = (long)latKm;

                    // A move is only accepted to the right of the centre and within minKm to
                    // maxKm. The stored distancePoint only changes when the whole-km value
                    // changes, which keeps the circle snapped to kilometre steps, while the marker
                    // itself follows the finger.
                    if(mapPoint.x > SDEnhancedPTVMapView.this.centerPoint.x && latKm >= minKm && latKm <= maxKm) {
                        logger.debug("CALCULATED DISTANCE : " + latKm);
                        if(lastDistance != latKm){
                            distancePoint = new PointD(mapPoint.x, distancePoint.y);
                            refreshLayerVisibility();
                            lastDistance = latKm;
                        }
                        moveTouchPoint(mapPoint);
                    }
                    r = true;
                }
            }

            // action 5: touch up
            if (e.getAction() == 5) {
                // A release with no drag counts as a tap. It recentres on the touch-down position
                // and shifts the distance point by the same offset so that the radius stays the
                // same. For example, an old centre x of 100 and a tap at x 150 give dx = -50, so a
                // distance point at x 300 moves to 350.
                if (!dragging && pressed && points != null) {
                    if (points.length > 0) {
                        PointD point = points[0];
                        PointD mapPoint = mapView.getTargetView().viewToWorld(point);
                        double dx = 0;
                        double dy = 0;
                        PointD old = SDEnhancedPTVMapView.this.centerPoint;
                        if (old != null) {
                            dx = old.x - mapPoint.x;
                            dy = old.y - mapPoint.y;
                        }
                        SDEnhancedPTVMapView.this.centerPoint = mapPoint;
                        EventBus.post(new TargetPointEvent(SDEnhancedPTVMapView.this.centerPoint,SDEnhancedPTVMapView.class));
                        if (SDEnhancedPTVMapView.this.distancePoint != null) {
                            distancePoint = new PointD(SDEnhancedPTVMapView.this.distancePoint.x - dx, SDEnhancedPTVMapView.this.distancePoint.y - dy);
                        }
                        refreshLayerVisibility();
                        updateMarkerOverlay();
                        moveTouchPoint(SDEnhancedPTVMapView.this.distancePoint);
                    }
                }
                if(dragging) {
                    // The radius is stored in metres from the last whole-km value. For example,
                    // lastDistance 3 gives 3000f.
                    SDEnhancedPTVMapView.this.circleRadius = Double.valueOf(lastDistance*1000).floatValue();
                    moveTouchPoint(SDEnhancedPTVMapView.this.distancePoint);
                }
                dragging = false;
                pressed = false;
                mapLayer.getMap().setActiveLayer(null);
            }

            return r;
        }
    }

    /**
     * minKm and maxKm bound the draggable radius in kilometres. circleRadius is in metres and
     * starts at 2000. centerPoint and distancePoint are world points that the overlay providers
     * and the touch handler read and write.
     */
    private static final Logger logger = LoggerFactory.getLogger(SDEnhancedPTVMapView.class);
    private final Context context;
    private int minKm = 1;
    private int maxKm = 10;
    private int markerIcon;
    private int touchPointIcon;
    private int distanceLabelBackground;
    private int distanceLabelColor;
    private LayeredMapView mapView;
    private TileLayer mapOverlayLayer;
    private int primaryLineColor;
    private int secondaryLineColor;
    private int polylineColor;
    private int lineWidth;
    private int polylineWidth;
    private MapMarker markerOverlay;
    private MapMarker circleOverlay;
    private boolean lineVisible = true;
    private CircleOverlay lineLayer;
    private boolean touchPointMarkerVisible = true;
    private boolean distanceLabelVisible = true;
    private float circleRadius = 2000;
    private Location location;
    PointD centerPoint;
    PointD distancePoint;
    private final TapOverlay touchHandler;
    private DistanceLabelOverlay distanceLabel;
    private int minZoom;
    private int maxZoom;
    private LineOverlay polylineOverlay;
    private boolean touchable;

    public SDEnhancedPTVMapView(Context context) {
        this(context, null);
    }

    public SDEnhancedPTVMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before findViewById. readAttributes must run before
     * initZoomLevels so that the XML minZoom and maxZoom are the ones applied.
     */
    public SDEnhancedPTVMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_sd_enhanced_ptv_map, this, true);
        readAttributes(attrs, defStyle, 0);
        GLTextureLayer.initTileSize(context, false);
        MercatorProjection.initZoomLevels(minZoom, maxZoom);
        mapView = findViewById(R.id.sd_enhanced_ptv_map_map_view);
        MapUtils.OverlayHolder mapOverlays = MapUtils.createDefaultOverlays(context, mapView);
        mapOverlayLayer = mapOverlays.getLayer();
        touchHandler = mapOverlays.getTouchOverlay();

        touchHandler.setListener(new TouchTracker());
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public int getMarkerIcon() {
        return markerIcon;
    }

    public int getMaxKm() {
        return maxKm;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public int getMinKm() {
        return minKm;
    }

    public int getMinZoom() {
        return minZoom;
    }

    /**
     * Closes the overlay layer and the map view when the view leaves the window, so neither keeps
     * rendering resources.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mapOverlayLayer != null) {
            mapOverlayLayer.close();
        }
        if (mapView != null) {
            mapView.close();
        }
    }

    /**
     * Recomputes both points from location, so it needs a non-null location, as set by setLocation
     * or updateLocation.
     */
    public void reloadMap() {
        updateCenterAndDistancePoints();
        centerMap();
        refreshOverlays();
        refreshLayerVisibility();
    }

    /**
     * Re-places the centre marker and the touch point and refreshes the line and label. It only
     * moves overlays that updateLocation has already created.
     */
    public void refreshOverlays() {
        updateMarkerOverlay();
        refreshLayerVisibility();
        moveTouchPoint(this.distancePoint);
    }

    public void setCircleRadius(float mCircleRadius) {
        this.circleRadius = mCircleRadius;
    }

    public void setDistanceLabelVisible(boolean distanceLabelVisible) {
        this.distanceLabelVisible = distanceLabelVisible;
        if (distanceLabel != null)
            distanceLabel.setLabelVisible(distanceLabelVisible);
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
        refreshLayerVisibility();
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMarkerIcon(int markerIcon) {
        this.markerIcon = markerIcon;
    }

    public void setMaxKm(int maxKm) {
        this.maxKm = maxKm;
    }

    /**
     * Can only lower the value. For example, with 18 from the attributes, setMaxZoom(20) keeps 18.
     * The constructor has already passed the zoom levels to MercatorProjection, so afterwards this
     * only changes what getMaxZoom returns.
     */
    public void setMaxZoom(int maxZoom) {
        this.maxZoom = Math.min(this.maxZoom, maxZoom);
    }

    public void setMinKm(int minKm) {
        this.minKm = minKm;
    }

    /**
     * Can only raise the value, and, as with setMaxZoom, it only affects what getMinZoom returns
     * after construction.
     */
    public void setMinZoom(int minZoom) {
        this.minZoom = Math.max(this.minZoom, minZoom);
    }

    private void centerMap(){
        mapView.getTargetView().setCenter(this.centerPoint);
    }

    private void addMarkerOverlay() {
        if (this.centerPoint != null) {
            MapMarker marker = new MapMarker(context, markerIcon, this.centerPoint);

            // The anchor drawable is centred on the point, and every other icon stands on it with
            // its bottom edge.
            marker.setAnchor(markerIcon == R.drawable.ic_sd_enhanced_ptv_map_marker_anchor ? MapOverlay.MarkerAnchor.CENTER : MapOverlay.MarkerAnchor.BOTTOM);

            if (markerOverlay != null)
                mapOverlayLayer.removeLayer(markerOverlay);
            mapOverlayLayer.addLayer(marker);
            markerOverlay = marker;
        }
    }

    /**
     * Builds the circle drawn from the centre to the edge point, replacing any earlier instance on
     * the overlay layer.
     */
    private void addLineLayer() {
        CircleOverlay newLineLayer = new CircleOverlay(new CircleOverlay.CircleOverlayProvider() {
            @Override
            public PointD getCenter() {
                return SDEnhancedPTVMapView.this.centerPoint;
            }

            @Override
            public PointD getEdgePoint() {
                return SDEnhancedPTVMapView.this.distancePoint;
            }

            @Override
            public VectorLayer getOverlayManager() {
                return mapOverlayLayer;
            }

            @Override
            public LayeredMapView getMap() {
                return mapView;
            }
        });
        newLineLayer.setPrimaryColor(primaryLineColor);
        newLineLayer.setLineWidth(lineWidth);
        newLineLayer.setSecondaryColor(secondaryLineColor);
        if (this.lineLayer != null)
            mapOverlayLayer.removeLayer(lineLayer);
        mapOverlayLayer.addLayer(newLineLayer);
        this.lineLayer = newLineLayer;
    }

    /**
     * The label is stored even when hidden, so that setDistanceLabelVisible and
     * refreshLayerVisibility can show it later.
     */
    private void addDistanceLabel() {
        DistanceLabelOverlay d = new DistanceLabelOverlay(new DistanceLabelOverlay.DistanceLabelProvider() {
            @Override
            public PointD getCenter() {
                return SDEnhancedPTVMapView.this.centerPoint;
            }

            @Override
            public PointD getEdgePoint() {
                return SDEnhancedPTVMapView.this.distancePoint;
            }

            @Override
            public Context getContext() {
                return SDEnhancedPTVMapView.this.context;
            }
        });

        d.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);

        d.setLabelBackground(distanceLabelBackground);
        d.setLabelTextColor(distanceLabelColor);

        if (this.distanceLabel != null)
            mapOverlayLayer.removeLayer(distanceLabel);
        if (this.distanceLabelVisible)
            mapOverlayLayer.addLayer(d);
        this.distanceLabel = d;
    }

    private void addPolylineOverlay() {
        LineOverlay newPolylineOverlay = new LineOverlay(new LineOverlay.LineOverlayProvider() {
            @Override
            public PointD getCenter() {
                return SDEnhancedPTVMapView.this.centerPoint;
            }

            @Override
            public PointD getEdgePoint() {
                return SDEnhancedPTVMapView.this.distancePoint;
            }

            @Override
            public VectorLayer getOverlayManager() {
                return mapOverlayLayer;
            }
        });
        newPolylineOverlay.setColor(polylineColor);
        newPolylineOverlay.setWidth(polylineWidth);

        if (this.polylineOverlay != null)
            mapOverlayLayer.removeLayer(polylineOverlay);
        // When lines are hidden, the overlay is created and kept without being added;
        // refresh(lineVisible) decides on its display later.
        if (this.lineVisible)
            mapOverlayLayer.addLayer(newPolylineOverlay);
        this.polylineOverlay = newPolylineOverlay;
    }

    /**
     * Places the draggable touch-point marker at distancePoint. When touchPointMarkerVisible is
     * false, the marker is kept but not added.
     */
    private void addCircleOverlay() {
        if (this.distancePoint != null) {
            MapMarker marker = new MapMarker(context, touchPointIcon, this.distancePoint);
            marker.setAnchor(MapOverlay.MarkerAnchor.CENTER);
            if (this.circleOverlay != null)
                mapOverlayLayer.removeLayer(circleOverlay);
            if (this.touchPointMarkerVisible)
                mapOverlayLayer.addLayer(marker);
            this.circleOverlay = marker;
        }
    }

    /**
     * Pushes the current visibility flags and point positions to the line, circle and label
     * overlays. It is called after any change to the centre or edge point.
     */
    private void refreshLayerVisibility() {
        if (polylineOverlay != null)
            polylineOverlay.refresh(lineVisible);
        if (lineLayer != null)
            lineLayer.onMapZoomChanged();
        if (distanceLabel != null)
            distanceLabel.setLabelVisible(distanceLabelVisible);
    }

    /**
     * Maps a radius in metres to a zoom level. For example, 800 gives 4, 1500 gives 5, 2500 gives
     * 6 and 5000 gives 7.
     */
    private double zoomForDistance(double distance) {
        if ((distance <= 1000)) {
            return 4;
        } else if ((distance > 1000) && (distance <= 2000)) {
            return 5;
        } else if ((distance > 2000) && (distance <= 3000)) {
            return 6;
        } else {
            return 7;
        }
    }

    /**
     * Any failure while setting the zoom is only logged, so a map that is not ready does not crash
     * the view.
     */
    private void initializeCameraZoom() {
        try {
            double zoomLevel = this.zoomForDistance(this.circleRadius);
            this.mapView.getTargetView().setZoom(zoomLevel);
        } catch (Exception e) {
            logger.error("Error in initializeCameraZoom", e);
        }
    }

    private void readAttributes(AttributeSet attrs, int defStyle, int defStyleAttr) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SDEnhancedMapView,
                defStyle, defStyleAttr);

        try {
            primaryLineColor = a.getColor(R.styleable.SDEnhancedMapView_primaryLineColor, ContextCompat.getColor(getContext(), R.color.sd_enhanced_ptv_map_primary_line_color));
            secondaryLineColor = a.getColor(R.styleable.SDEnhancedMapView_secondaryLineColor, ContextCompat.getColor(getContext(), R.color.sd_enhanced_ptv_map_secondary_line_color));
            lineWidth = a.getInteger(R.styleable.SDEnhancedMapView_lineWidth, 5);
            polylineColor = a.getColor(R.styleable.SDEnhancedMapView_polylineColor, ContextCompat.getColor(getContext(), R.color.sd_enhanced_ptv_map_primary_line_color));
            polylineWidth = a.getInteger(R.styleable.SDEnhancedMapView_polylineWidth, 15);
            markerIcon = a.getResourceId(R.styleable.SDEnhancedMapView_markerIcon, R.drawable.ic_sd_enhanced_ptv_map_marker_icon);
            touchPointIcon = a.getResourceId(R.styleable.SDEnhancedMapView_touchPointIcon, R.drawable.ic_sd_enhanced_ptv_map_touch_point_icon);
            minZoom = a.getInt(R.styleable.SDEnhancedMapView_minZoom, 2);
            // Defaults are a line width of 5, a polyline width of 15 and zoom levels from 2 to 18.
            maxZoom = a.getInt(R.styleable.SDEnhancedMapView_sDEnhancedMapViewAttr5, 18);
            distanceLabelBackground = a.getColor(R.styleable.SDEnhancedMapView_distanceLabelBackground, ContextCompat.getColor(getContext(), android.R.color.white));
            distanceLabelColor = a.getColor(R.styleable.SDEnhancedMapView_distanceLabelColor, ContextCompat.getColor(getContext(), R.color.sd_enhanced_ptv_map_primary_line_color));
        } finally {
            a.recycle();
        }
    }

    /**
     * Runs through postDelayed from updateLocation, 1500 ms after the overlays are built.
     */
    private void scheduleZoomInit() {
        initializeCameraZoom();
    }

    /**
     * The edge point lies circleRadius metres due east of the location.
     */
    private void updateCenterAndDistancePoints() {
        centerPoint = MapUtils.toMapPoint(location.getLatitude(), location.getLongitude());
        distancePoint = pointAtDistance(circleRadius);
    }

    /**
     * Reuses the existing marker with the current icon, anchor and centre. Before updateLocation
     * has created a marker, it does nothing.
     */
    private void updateMarkerOverlay() {
        MapMarker oldMarker = this.markerOverlay;

        if (oldMarker != null) {
            mapOverlayLayer.removeLayer(oldMarker);

            oldMarker.setIcon(markerIcon);
            oldMarker.setAnchor(markerIcon == R.drawable.ic_sd_enhanced_ptv_map_marker_anchor ? MapOverlay.MarkerAnchor.CENTER : MapOverlay.MarkerAnchor.BOTTOM);
            oldMarker.setPosition(centerPoint);
            mapOverlayLayer.addLayer(oldMarker);
        }
    }

    /**
     * Uses a flat approximation with a bearing fixed at 0: the latitude stays unchanged and the
     * longitude grows by d / cos(lat). For example, 2000 m gives d ≈ 0.000314 rad, and at a
     * latitude of 48° that becomes about 0.0269° of longitude. It needs a non-null location.
     */
    public PointD pointAtDistance(double distance) {

        double lat = location.getLatitude() * Math.PI / 180;
        double lon = location.getLongitude() * Math.PI / 180;

        // angular distance on a sphere with the Earth's mean radius
        double d = distance / 6371000.0;

        double lat2 = (Math.sin(0.0) * d + lat) * 180 / Math.PI;
        double lon2 = (lon + d * Math.cos(0.0) / Math.cos(lat)) * 180 / Math.PI;

        return MapUtils.toMapPoint(lat2, lon2);
    }

    /**
     * Removing and then re-adding the marker is how its position is updated. If the marker is
     * hidden, it is only repositioned. It does nothing before addCircleOverlay has run.
     */
    private void moveTouchPoint(PointD point) {
        if (circleOverlay != null) {
            mapOverlayLayer.removeLayer(circleOverlay);
            circleOverlay.setPosition(point);
            if (touchPointMarkerVisible) {
                mapOverlayLayer.addLayer(circleOverlay);
            }
        }
    }

    public void setTouchPointMarkerVisible(boolean touchPointMarkerVisible) {
        this.touchPointMarkerVisible = touchPointMarkerVisible;
        // refreshOverlays goes through moveTouchPoint, which adds or leaves out the marker
        // according to the new flag.
        refreshOverlays();
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * A null location only stores the radius. Otherwise the points are computed first, because
     * every overlay added next reads them, and the zoom is chosen from the radius after a delay.
     */
    public void updateLocation(Location location, float radius) {
        this.location = location;
        this.circleRadius = radius;
        if (location != null) {
            updateCenterAndDistancePoints();
            centerMap();
            addMarkerOverlay();
            addCircleOverlay();
            addDistanceLabel();
            addPolylineOverlay();
            addLineLayer();
            postDelayed(this::scheduleZoomInit, 1500);
        }
    }
}
