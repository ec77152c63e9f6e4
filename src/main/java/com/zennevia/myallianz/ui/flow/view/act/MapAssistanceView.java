/*
 * Shows a summary card with a title, description, address and telephone rows, plus a map marking
 * one target location, inside a RelativeLayout. create sets the title, hides the whole view, and
 * reveals it only when a holder is given and both coordinates are nonzero. In that case it also
 * fills the rows, stores the location and calls refreshLocation. refreshLocation goes through
 * applyLocation and updateMap to showMarker, which swaps the single marker on the overlay layer
 * and fits the map around it. initView sets static tile and zoom settings, wires the overlay
 * layer, marks the map ready and invokes the lifecycle callbacks itself.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import app.flow.LifecycleDelegate;

import app.map.layer.GLTextureLayer;
import app.map.layer.TileLayer;

import eventbus.EventBus;

import geo.projection.MercatorProjection;

import geometry.RectD;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import map.bubble.MapMarker;
import map.bubble.MapOverlay;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.garteren.android.map.core.LayeredMapView;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.MapUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.GeolocatorResumePropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButtonSummary;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import java.text.DateFormat;

public class MapAssistanceView extends RelativeLayout implements LifecycleDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger((Class<?>) MapAssistanceView.class);
    private static final DateFormat DATE_FORMAT = DateUtils2.createDateFormat("dd/MM/yyyy HH:mm");

    private SDFTextView titleView;

    private ViewGroup descriptionContainer;
    private SDFTextView descriptionView;

    private ViewGroup addressContainer;
    private SDFTextView addressView;

    private ViewGroup telephoneContainer;
    private SDFTextView telephoneView;

    private LayeredMapView mapView;
    /**
     * This is the overlay layer created for mapView in initView. Markers are added to it and
     * removed from it.
     */
    private TileLayer mapController;

    /**
     * Set true in initView once the layer exists. Before that, updateMap draws nothing.
     */
    private boolean mapReady;
    /**
     * Holds the marker currently on the layer, so the next showMarker can remove it and at most
     * one marker is shown.
     */
    private MapMarker marker;
    private Location targetLocation;


    public MapAssistanceView(Context context) {
        this(context, null);
    }

    public MapAssistanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapAssistanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Draws only when a location is set, the map view was found and the map is ready. Otherwise
     * the call does nothing.
     */
    private void updateMap() {
        if (targetLocation != null && mapView != null && mapReady) {
            //set new marker
            showMarker();
        }
    }

    /**
     * The title comes from the button summary when one is given. The view starts GONE and becomes
     * VISIBLE only on the valid-location path below.
     */
    public static MapAssistanceView create(Context context, GeolocatorResumePropertyHolder geolocatorResumePropertyHolder, WorkflowButtonSummary workflowButtonSummary) {
        MapAssistanceView view = new MapAssistanceView(context);

        if(workflowButtonSummary != null) {
            view.setTitle(workflowButtonSummary.getTitleSummary());
        }

        view.setVisibility(View.GONE);
        if (geolocatorResumePropertyHolder != null) {
            Location location = new Location("");
            location.setLatitude(geolocatorResumePropertyHolder.getLatitude());
            location.setLongitude(geolocatorResumePropertyHolder.getLongitude());
            // A coordinate of exactly 0 on either axis counts as no location. For example,
            // latitude 45.0 with longitude 0.0 leaves the view hidden.
            if (location.getLatitude() != 0d && location.getLongitude() != 0d) {
                // City and province are appended only when non-empty. For example, address "Main
                // St 1", city "Town" and province "TP" give "Main St 1 - Town (TP)".
                StringBuilder addressBuilder = new StringBuilder(geolocatorResumePropertyHolder.getAddress());
                if (!TextUtils.isEmpty(geolocatorResumePropertyHolder.getCity())) {
                    addressBuilder.append(" - ").append(geolocatorResumePropertyHolder.getCity());
                }
                if (!TextUtils.isEmpty(geolocatorResumePropertyHolder.getProvince())) {
                    addressBuilder.append(" (").append(geolocatorResumePropertyHolder.getProvince()).append(")");
                }
                view.setDescription(geolocatorResumePropertyHolder.getName());
                view.setAddress(addressBuilder.toString());
                view.setTelephone(geolocatorResumePropertyHolder.getTelephone());
                // mapReady is already true from initView, so refreshLocation draws the marker
                // immediately.
                view.setTargetLocation(location);
                view.refreshLocation();
                view.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Builds a bottom-anchored marker at the target, replaces any previous marker on the layer,
     * then fits the map to the single location with zoom and the long animation time.
     */
    private void showMarker() {
        MapMarker marker = new MapMarker(getContext(), R.drawable.ic_map_marker, MapUtils.toMapPoint(targetLocation.getLatitude(), targetLocation.getLongitude()));
        marker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);
        // Removing the old marker first keeps only one marker on the layer across repeated calls.
        if (this.marker != null) {
            mapController.removeLayer(this.marker);
        }
        mapController.addLayer(marker);
        this.marker = marker;

        Location[] locations = { targetLocation };
        LatLng centerLatLng = new LatLng(targetLocation.getLatitude(), targetLocation.getLongitude());
        moveCamera(locations, true, AnimationUtils2.getLongAnimTime());
    }

    /**
     * Reapplies the stored location through applyLocation. With no location, nothing happens.
     */
    private void refreshLocation() {
        boolean hasLocation = false;
        if (targetLocation != null) {
            hasLocation = true;
        }
        if (hasLocation) {
            applyLocation(targetLocation);
        }
    }

    /**
     * Stores the location and leaves it to updateMap to decide whether drawing is possible yet.
     */
    private void applyLocation(Location location) {
        targetLocation = location;
        updateMap();
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // These static settings are applied on every construction, before the map view is
        // inflated, with zoom levels limited to 4 through 18.
        GLTextureLayer.initTileSize(getContext(), false);
        MercatorProjection.initZoomLevels(4, 18);

        LayoutInflater.from(context).inflate(R.layout.view_assistance_map, this, true);
        titleView = (SDFTextView) findViewById(R.id.title_text);
        descriptionContainer = (ViewGroup) findViewById(R.id.description_container);
        descriptionView = (SDFTextView) findViewById(R.id.description_text);
        addressContainer = (ViewGroup) findViewById(R.id.address_container);
        addressView = (SDFTextView) findViewById(R.id.address_text);
        telephoneContainer = (ViewGroup) findViewById(R.id.telephone_container);
        telephoneView = (SDFTextView) findViewById(R.id.telephone_text);

        mapView = (LayeredMapView) findViewById(R.id.map_view);
        mapController = MapUtils.createOverlays(getContext(), mapView, false).getLayer();
        // mapReady is set as soon as the layer exists. The lifecycle callbacks then run in the
        // order onStart, onCreate(null), onResume, and of these only onResume does any work.
        mapReady = true;
        onStart();
        onCreate(null);
        onResume();
    }

    /**
     * Metodo che permette di centrare la mappa sulle locations passate
     */
    public void moveCamera(Location[] locations, boolean zoom, int animationTime) {
        // Null or empty arrays are ignored. Otherwise the bounds come from
        // MapUtils.boundsForLocations, and setZoomLevel is called first when zoom is true.
        if (locations != null && locations.length > 0) {
            RectD rect = MapUtils.boundsForLocations(locations);
            if (mapView != null) {
                if (zoom) {
                    mapView.setZoomLevel(animationTime);
                }
                // fit the target view to the bounds of the locations
                mapView.getTargetView().fitBounds(rect);
            }
        }
    }

    /**
     * Constant identifier of this flow node.
     */
    public String getNodeId() {
        return "ACT_GEOLOCALIZATION";
    }

    public Location getTargetLocation() {
        return targetLocation;
    }

    @Override
    protected void onAttachedToWindow() {
        // Registers on the EventBus only while attached. onDetachedFromWindow unregisters.
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    public void onCreate(Bundle arg0) {
    }

    /**
     * Closes the map view. initView does not call this, so it runs only when an outside caller
     * invokes it.
     */
    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.close();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Initializes Maps services. Any exception is logged and not rethrown, so construction in
     * initView continues.
     */
    @Override
    public void onResume() {
        if (mapView != null) {
            try {
                MapsInitializer.initialize(getContext());
            } catch (Exception e) {
                LOGGER.error("something went wrong initializing map", e);
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Hides the address row for null or empty text and shows it with the text otherwise. If the
     * container was not found, the call does nothing.
     */
    public void setAddress(String address) {
        if (addressContainer != null) {
            if (TextUtils.isEmpty(address)) {
                addressContainer.setVisibility(View.GONE);
            } else {
                addressView.setText(address);
                addressContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The description row follows the same rule: empty text hides it, and a missing container
     * makes the call a no-op.
     */
    public void setDescription(String description) {
        if (descriptionContainer != null) {
            if (TextUtils.isEmpty(description)) {
                descriptionContainer.setVisibility(View.GONE);
            } else {
                descriptionView.setText(description);
                descriptionContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only stores the location. refreshLocation or applyLocation must follow for the marker and
     * camera to move.
     */
    public void setTargetLocation(Location location) {
        targetLocation = location;
    }

    /**
     * The telephone row is hidden for empty text and shown with the number otherwise.
     */
    public void setTelephone(String telephone) {
        if (telephoneContainer != null) {
            if (TextUtils.isEmpty(telephone)) {
                telephoneContainer.setVisibility(View.GONE);
            } else {
                telephoneView.setText(telephone);
                telephoneContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike the rows, the title hides the text view itself rather than a container when the title
     * is empty.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
        }
    }
}
