/*
 * Shows a summary card with a map holding one marker at a target location, several text rows and a
 * formatted timestamp. create hides the view and copies the row texts and time from a
 * GeolocalizationResumeView. It accepts the coordinates only if they pass a value check, then runs
 * refreshLocation, which reaches updateMarker through onLocationReceived and tryShowMap, and
 * finally shows the view. init sets up the map and sets ready, so a marker can be placed only
 * after construction. The view registers with the EventBus while it is attached.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import app.flow.LifecycleDelegate;
import app.map.layer.GLTextureLayer;
import app.map.layer.TileLayer;
import geo.projection.MercatorProjection;
import geometry.RectD;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import map.bubble.MapMarker;
import map.bubble.MapOverlay;
import eventbus.EventBus;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garteren.android.map.core.LayeredMapView;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.MapUtils;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.GeolocalizationResumeView;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButtonSummary;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import java.text.DateFormat;
import java.util.Calendar;

public class GeolocalizationActView
    extends RelativeLayout
    implements LifecycleDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(GeolocalizationActView.class);

    /**
     * One static formatter with the pattern day/month/year hours:minutes, shared by every instance
     * in updateTime.
     */
    private static final DateFormat DATE_FORMAT = DateUtils2.createDateFormat("dd/MM/yyyy HH:mm");
    private ViewGroup firstRowContainer;
    private ViewGroup secondRowContainer;
    private ViewGroup timeContainer;
    private LayeredMapView mapView;
    private ViewGroup titleContainer;
    private TileLayer mapController;
    private MapMarker marker;
    private Location targetLocation;
    private SDFTextView titleText;
    private SDFTextView secondRowText;
    private SDFTextView firstRowText;
    private SDFTextView timeText;
    private SDFTextView thirdRowText;
    /**
     * Set only by setTimestamp, and only for a positive timestamp. updateTime reads it, so it must
     * be assigned before updateTime runs.
     */
    private Calendar calendar;
    /**
     * Becomes true at the end of init, once mapController exists; tryShowMap checks it before
     * touching the map.
     */
    private boolean ready;

    public GeolocalizationActView(Context context) {
        this(context, null);
    }

    public GeolocalizationActView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeolocalizationActView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void tryShowMap() {
        // updateMarker dereferences targetLocation and uses mapController, so nothing is drawn
        // until a location is set and init has finished.
        if (targetLocation != null && mapView != null && ready) {
            updateMarker();
        }
    }

    public static GeolocalizationActView create(Context context, GeolocalizationResumeView actViewProps,
        WorkflowButtonSummary sharedElement) {
        GeolocalizationActView ui = new GeolocalizationActView(context);
        if (sharedElement != null) {
            ui.setTitle(sharedElement.getTitleSummary());
        }
        // The card stays GONE unless actViewProps is non-null.
        ui.setVisibility(GONE);
        if (actViewProps != null) {
            Location targetLocation = new Location("");
            targetLocation.setLatitude(actViewProps.getLatitude());
            targetLocation.setLongitude(actViewProps.getLongitude());
            double latitude = targetLocation.getLatitude();
            double longitude = targetLocation.getLongitude();
            // If either coordinate equals 0 or -99999, targetLocation stays null. refreshLocation
            // then does nothing and no marker is drawn, but the text rows are still filled.
            if (latitude != 0d && !MathUtils.areDoublesEqual(latitude, -99999d)
                && longitude != 0d && !MathUtils.areDoublesEqual(longitude, -99999d)) {
                ui.setTargetLocation(targetLocation);
            }
            // Going by the code, setFirstRow fills the title container, setSecondRow the first-row
            // container, setThirdRow the second-row container, and setTitle above fills the
            // third-row text.
            ui.setFirstRow(actViewProps.isAddressEnabled(), actViewProps.getAddress());
            ui.setSecondRow(actViewProps.isTelephoneEnabled(), actViewProps.getTelephone());
            ui.setTimestamp(actViewProps.isTimeEnabled(), actViewProps.getTime());
            ui.setThirdRow(actViewProps.isBoxNoteEnabled(), actViewProps.getBoxNote());
            // init has already set ready by now, so a valid location is drawn at once.
            ui.refreshLocation();
            ui.setVisibility(VISIBLE);
        }
        return ui;
    }

    private void updateMarker() {
        MapMarker newMarker = new MapMarker(getContext(), R.drawable.ic_sd_enhanced_ptv_map_marker_icon, MapUtils.toMapPoint(targetLocation.getLatitude(), targetLocation.getLongitude()));
        newMarker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);
        // The previous marker is removed before the new one is added, so repeated calls keep a
        // single marker on the layer.
        if (marker != null) {
            mapController.removeLayer(marker);
        }
        mapController.addLayer(newMarker);
        marker = newMarker;
        Location[] locations = new Location[]{targetLocation};
        targetLocation.getLatitude();
        targetLocation.getLongitude();
        // Centering uses a one-element array and the long animation time as the duration.
        centerMap(locations, true, AnimationUtils2.getLongAnimTime());
    }

    private void updateTime() {
        if (timeContainer != null) {
            // Relies on calendar being set; setTimestamp calls this only right after assigning
            // one.
            String dateText = DATE_FORMAT.format(calendar.getTime());
            if (TextUtils.isEmpty(dateText)) {
                timeContainer.setVisibility(GONE);
            } else {
                timeText.setText(dateText);
                timeContainer.setVisibility(VISIBLE);
            }
        }
    }

    private void refreshLocation() {
        Location location = targetLocation;
        if (location != null) {
            onLocationReceived(location);
        }
    }

    private void onLocationReceived(Location location) {
        this.targetLocation = location;
        tryShowMap();
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {
        // The static tile size and the zoom range of 4 to 18 are set before the layout that
        // contains the map view is inflated.
        GLTextureLayer.initTileSize(getContext(), false);
        MercatorProjection.initZoomLevels(4, 18);
        LayoutInflater.from(context).inflate(R.layout.view_geolocalization_act, this, true);
        titleContainer = findViewById(R.id.geoloc_title_container);
        firstRowContainer = findViewById(R.id.geoloc_first_row_container);
        timeContainer = findViewById(R.id.geoloc_time_container);
        secondRowContainer = findViewById(R.id.geolocalization_act_second_row_container);
        titleText = findViewById(R.id.geoloc_title);
        firstRowText = findViewById(R.id.geoloc_first_row);
        timeText = findViewById(R.id.geoloc_time);
        secondRowText = findViewById(R.id.geoloc_second_row);
        thirdRowText = findViewById(R.id.geoloc_third_row);
        mapView = findViewById(R.id.map_view);

        // mapController is the layer from the overlays created on mapView; updateMarker adds and
        // removes markers on it.
        mapController = MapUtils.createOverlays(getContext(), mapView, false).getLayer();

        // ready is set first, then the lifecycle methods run in the order start, create, resume;
        // all three are empty in this class.
        ready = true;
        onStart();
        onCreate(null);
        onResume();
    }

    public void centerMap(Location[] locations, boolean animate, int duration) {
        // Null or empty arrays are ignored.
        if (locations != null && locations.length > 0) {
            final RectD bbox;
            bbox = MapUtils.boundsForLocations(locations);
            if (mapView != null) {
                // When animating, the duration is passed to setZoomLevel. The view is then fitted
                // to the bounds, and setZoom(4) comes after the fit; 4 is the lowest level in the
                // range set in init.
                if (animate) {
                    mapView.setZoomLevel(duration);
                }
                mapView.getTargetView().fitBounds(bbox);
                mapView.getTargetView().setZoom(4);
            }
        }
    }

    public void setFirstRow(boolean visible, String text) {
        if (titleContainer != null) {
            // The row is hidden when visible is false or the text is empty. setSecondRow and
            // setThirdRow apply the same rule.
            if (visible) {
                if (TextUtils.isEmpty(text)) {
                    titleContainer.setVisibility(GONE);
                } else {
                    titleText.setText(text);
                    titleContainer.setVisibility(VISIBLE);
                }
            } else {
                titleContainer.setVisibility(GONE);
            }
        }
    }

    public String getNodeId() {
        return "ACT_GEOLOCALIZATION";
    }

    public Location getTargetLocation() {
        return targetLocation;
    }

    public void setThirdRow(boolean visible, String text) {
        if (secondRowContainer != null) {
            if (visible) {
                if (TextUtils.isEmpty(text)) {
                    secondRowContainer.setVisibility(GONE);
                } else {
                    secondRowText.setText(text);
                    secondRowContainer.setVisibility(VISIBLE);
                }
            } else {
                secondRowContainer.setVisibility(GONE);
            }
        }
    }

    public void setSecondRow(boolean visible, String text) {
        if (firstRowContainer != null) {
            if (visible) {
                if (TextUtils.isEmpty(text)) {
                    firstRowContainer.setVisibility(GONE);
                } else {
                    firstRowText.setText(text);
                    firstRowContainer.setVisibility(VISIBLE);
                }
            } else {
                firstRowContainer.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // The map view is closed only when a lifecycle owner calls onDestroy; detaching from the
        // window does not close it.
        if (mapView != null) {
            mapView.close();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters from the EventBus, pairing with the registration in onAttachedToWindow.
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Stores the location without redrawing; create follows it with refreshLocation, which places
     * the marker.
     */
    public void setTargetLocation(Location location) {
        this.targetLocation = location;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    public void setTitle(String title) {
        if (thirdRowText != null) {
            // A null or empty title hides the text view.
            if (TextUtils.isEmpty(title)) {
                thirdRowText.setVisibility(GONE);
            } else {
                thirdRowText.setText(title);
                thirdRowText.setVisibility(VISIBLE);
            }
        }
    }

    public void setTimestamp(boolean visible, long timestamp) {
        if (visible) {
            // A timestamp of 0 or below hides the time row even when visible is true; positive
            // values are read as epoch milliseconds.
            if (timestamp > 0) {
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timestamp);
                updateTime();
            } else {
                if (timeContainer != null) {
                    timeContainer.setVisibility(GONE);
                }
            }
        } else {
            timeContainer.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }
}
