/*
 * Shows one trip in two tabs: a detail layout, and a map with start, end and sampled stop markers
 * plus a route. While pendingLoad is true, initialize shows the loading overlay and posts a
 * ServiceCallEvent. The ProductEvent handler for this class clears the overlay and either stores
 * the trip and builds the tabs or shows an error dialog. Selecting a tab inflates its view once
 * and swaps it into the container. The first map selection draws markers and a dotted route (under
 * 100 points) or a polyline, then fits the map. onDestroyView closes the map objects.
 */
package trips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.garteren.android.map.core.LayeredMapView;
import com.zennevia.extra.utils.MapUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.adb.ui.SDTripDetailLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TripsResponse;
import com.zennevia.myallianz.extmodule.widget.font.SDFTabLayout;
import com.zennevia.myallianz.ui.TripsActivity;

import subscription.Subscribe;
import map.bubble.LineOverlayBase;
import map.bubble.MapMarker;
import map.bubble.MapOverlay;
import eventbus.EventBus;
import app.event.ProductEvent;
import app.event.ServiceCallEvent;
import app.ui.BaseAccordionFragment;
import geometry.PointD;
import geometry.RectD;
import app.map.layer.GLTextureLayer;
import app.map.layer.TileLayer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.presentation.TripDetailFactory;
import geo.projection.MercatorProjection;

import java.util.ArrayList;
import java.util.List;

public class TripDetailFragment extends BaseAccordionFragment implements TabLayout.OnTabSelectedListener {

    private static final Logger log = LoggerFactory.getLogger(TripDetailFragment.class);

    /**
     * Holds whichever tab view is showing; onTabSelected replaces its children.
     */
    private ViewGroup container;
    private SDTripDetailLayout detailLayout;
    private LayeredMapView mapView;
    /**
     * Receives every marker and line. It is set together with mapView on the first Map selection
     * and closed in onDestroyView.
     */
    private TileLayer mapController;

    private SDFTabLayout tabLayout;

    private TripsResponse.Trip trip;

    /**
     * Raw longitude/latitude points, not projected. Filled only for trips under 100 points and
     * passed to drawRoute.
     */
    private List<PointD> stopPoints;
    /**
     * True until the trip ProductEvent arrives, whether it succeeds or fails; it gates the loading
     * work in initialize.
     */
    private boolean pendingLoad;

    public TripDetailFragment() {
        pendingLoad = true;
    }

    /**
     * The list size sets the sampling step: every point under 100, every 20th for 100 to 600,
     * every 30th for 601 to 1199, and every 60th from 1200. For example, 250 points give stop
     * markers at indexes 20, 40 up to 240, besides the start at 0 and the end at 249. The list
     * must not be empty, which loadStops ensures; a single point gets both a start and an end
     * marker.
     */
    private void addStopMarkers() {
        List<TripsResponse.Trip.TripPoint> tripPoints = trip.getTripPoints();
        int tripPointsSize = tripPoints.size();
        int modulus = 1;
        if (tripPointsSize > 0 && tripPointsSize < 100) {
            modulus = 1; // every row
        }
        else if (tripPointsSize >= 100 && tripPointsSize <= 600) {
            modulus = 20; // every 20th point
        }
        else if (tripPointsSize > 600 && tripPointsSize < 1200) {
            modulus = 30; // every 30th point
        }
        else {
            modulus = 60; // every 60th point
        }

        TripsResponse.Trip.TripPoint start = tripPoints.get(0);
        TripsResponse.Trip.TripPoint end = tripPoints.get(tripPoints.size() - 1);

        if (start != null) {
            MapMarker startMarker = createStopMarker(start, true, false);
            if (startMarker != null) {
                mapController.addLayer(startMarker);
            }
        }

        for (int i = 0; i < tripPoints.size(); i += modulus) {
            // Index 0 and the last index are skipped here because they get the start and end
            // icons.
            if ((i != 0) && (i != (tripPoints.size() - 1))) {
                TripsResponse.Trip.TripPoint point = tripPoints.get(i);
                MapMarker stopMarker = createStopMarker(point, false, false);
                if (stopMarker != null) {
                    mapController.addLayer(stopMarker);
                }
            }
        }

        if (end != null) {
            MapMarker endMarker = createStopMarker(end, false, true);
            if (endMarker != null) {
                mapController.addLayer(endMarker);
            }
        }
    }

    /**
     * Places interpolated evenly spaced route dots strictly between two raw points, reading getY
     * as latitude and getX as longitude. With 8, the step is a ninth of the gap, so dots sit at
     * 1/9 through 8/9 of the way and never on the endpoints.
     */
    private void addInterpolatedMarkers(PointD point, PointD point2, int interpolated) {

        double lat1 = point.getY();
        double long1 = point.getX();

        double lat2 = point2.getY();
        double long2 = point2.getX();

        double ratio = interpolated + 1;
        double latStep = (lat1 - lat2) / ratio;
        double longStep = (long1 - long2) / ratio;

        for (int i = 1; i <= interpolated; i++) {

            double lat3 = lat1 - (i * latStep);
            double long3 = long1 - (i * longStep);

            PointD intermediatePoint = toGeoPoint(lat3, long3);

            MapOverlay routePoint = createMarker(intermediatePoint, R.drawable.ic_map_route);
            if (routePoint != null) {
                routePoint.setAlignment(MapOverlay.Alignment.CENTER);
                routePoint.setAnchor(MapOverlay.MarkerAnchor.CENTER);
                mapController.addLayer(routePoint);
            }
        }
    }

    private MapMarker createMarker(PointD geoPoint, int drawable) {
        return new MapMarker(getActivity(), drawable, geoPoint);
    }

    /**
     * Draws the whole trip as one line of width 5 through every projected point; used instead of
     * dots for trips of 100 points or more.
     */
    private void addRouteLine() {
        LineOverlayBase lineOverlayBase = new LineOverlayBase();
        lineOverlayBase.setWidth(5);
        lineOverlayBase.setColor(ContextCompat.getColor(getContext(), R.color.sd_blue));
        lineOverlayBase.setPoints(getStopPoints());
        mapController.addLayer(lineOverlayBase);
    }

    /**
     * Returns null whenever isActive() is false.
     */
    private TripsActivity getTripsActivity() {
        if (isActive()) {
            return ((TripsActivity) getActivity());
        }
        return null;
    }

    /**
     * Projects every trip point into a new list on each call.
     */
    private List<PointD> getStopPoints() {
        List<PointD> pointsList = new ArrayList<>();
        for (TripsResponse.Trip.TripPoint point : trip.getTripPoints()) {
            pointsList.add(toGeoPoint(point.getLatitude(), point.getLongitude()));
        }
        return pointsList;
    }

    /**
     * Get point on screen and creates a markerbubble with an image on it
     */
    private MapMarker createStopMarker(TripsResponse.Trip.TripPoint stop, boolean isFirst, boolean isLast) {

        // Create marker
        PointD stopPoint = toGeoPoint(stop.getLatitude(), stop.getLongitude());
        // Start and end icons anchor at the bottom, while intermediate ones are centered in both
        // anchor and alignment. isFirst wins if both flags are set.
        if (isFirst) {
            MapMarker marker = new MapMarker(getActivity(), R.drawable.ic_map_marker_start, stopPoint);
            marker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);
            return marker;
        }
        else if (isLast) {
            MapMarker lastMarker  = new MapMarker(getActivity(), R.drawable.ic_map_marker_end, stopPoint);
            lastMarker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);
            return lastMarker;
        }
        else {
            MapMarker intermediateMarker = new MapMarker(getActivity(), R.drawable.ic_map_stop_point, stopPoint);
            intermediateMarker.setAnchor(MapOverlay.MarkerAnchor.CENTER);
            intermediateMarker.setAlignment(MapOverlay.Alignment.CENTER);
            return intermediateMarker;
        }
    }

    /**
     * Convert the geo coordinates into a point on the screen.
     *
     * @param Lat : The latitude
     * @param Lon : The longitude
     * @return PointD the coordinates on the screen of the point
     */
    private PointD toGeoPoint(double Lat, double Lon) {

        // Degrees are scaled by 100000 and passed as PointD(lon, lat), x first, before projection:
        // lat 48.1 and lon 11.5 become PointD(1150000, 4810000). NaN or infinite input makes
        // PointD throw.
        double lat = Lat * 100000;
        double lon = Lon * 100000;

        PointD point = new PointD(lon, lat);
        return MercatorProjection.latLonToPixel(point);
    }

    /**
     * mapView is checked again because this runs from a posted task, and onDestroyView may have
     * cleared it by then. Any running animation is stopped before the new bounds are applied.
     */
    private void fitMapTo(RectD rectD) {
        if (mapView != null) {
            mapView.stopAnimation();
            mapView.getTargetView().fitBounds(rectD);
        }
    }

    /**
     * Does nothing for a missing trip or an empty point list, which also keeps addStopMarkers from
     * reading index 0 of an empty list.
     */
    private void loadStops() {
        if (trip != null) {
            if ((trip.getTripPoints() != null) && (!trip.getTripPoints().isEmpty())) {
                stopPoints = new ArrayList<>();
                populateStops();
            }
        }
    }

    /**
     * The bounds are computed now but applied through mapView.post, so the fit runs after
     * onTabSelected has added the map view to the container.
     */
    private void fitMapToStops() {
        final RectD markersRect = MapUtils.boundsForMarkers(trip.getTripPoints());

        if (mapView != null) {
            mapView.post(
                    () -> fitMapTo(markersRect)
            );
        }
    }

    /**
     * Posts a ServiceCallEvent created for this class on the EventBus.
     */
    private void logScreenView() {
        ServiceCallEvent callEvent = ServiceCallEvent.createForClass(TripDetailFragment.class);
        EventBus.post(callEvent);
    }

    /**
     * Pairs each point with the one before it, so n points produce n-1 segments, each filled by
     * addInterpolatedMarkers.
     */
    private void drawRoute(List<PointD> pointDList, int interpolated) {
        PointD previousStop = null;

        for (PointD point : pointDList) {
            if (previousStop != null) {
                addInterpolatedMarkers(previousStop, point, interpolated);
            }
            previousStop = point;
        }
    }

    /**
     * Sets the tile size and a zoom range of 4 to 18 before any map view is inflated in
     * onTabSelected.
     */
    private void configureMap() {
        GLTextureLayer.initTileSize(getActivity(), false);
        MercatorProjection.initZoomLevels(4, 18);
    }

    private void addTabListener() {
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Markers go on first, then route dots or a line. For example, 10 points give 9 segments of 8
     * dots, 72 dots in all; 100 points or more use addRouteLine instead.
     */
    private void populateStops() {
        addStopMarkers();
        final List<TripsResponse.Trip.TripPoint> stops = trip.getTripPoints();

        if (stops.size() < 100) {
            for (TripsResponse.Trip.TripPoint stop : stops) {
                stopPoints.add(new PointD(stop.getLongitude(), stop.getLatitude()));
            }
            drawRoute(stopPoints, 8);
        }
        else {
            addRouteLine();
        }

        fitMapToStops();
    }

    /**
     * The details tab is added as selected, which fires onTabSelected through the listener
     * registered in onViewCreated. Its tag strings are the ones onTabSelected matches.
     */
    private void setupTabs() {

        tabLayout.setVisibility(View.VISIBLE);

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setTag("Tab.PTVInfoDataObject");
        tab1.setText(getString(R.string.tab_trip_details));
        tabLayout.addTab(tab1, true);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setTag("Tab.Map");
        tab2.setText(getString(R.string.tab_map));
        tabLayout.addTab(tab2, false);

        tabLayout.applyTabBackgrounds();
    }

    /**
     * The two flag values applied here are the same ones onRefresh checks before setting
     * flagsReady.
     */
    @Override
    public void onReady() {
        super.onReady();
        applyFlag(18);
        applyFlag(-1);
        flagsReady = false;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Skipped once the trip response has been handled, so later initialize calls neither show
        // the overlay nor post again.
        if (pendingLoad) {
            getTripsActivity().showLoading();
            logScreenView();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        flagsReady = hasFlag(18) && hasFlag(-1);
    }

    @Subscribe
    public void onConsumeNetworkRetrieveTripDetailRequestEvent(ProductEvent event) {
        // Acts only on events addressed to this class. The overlay is hidden and pendingLoad is
        // cleared on both outcomes. Success needs a non-null product; otherwise an error dialog
        // shows the event's message and code.
        if (event.isFor(TripDetailFragment.class)) {
            getTripsActivity().hideLoadingOverlayIfShown();
            pendingLoad = false;
            // Success
            if ((event.isSuccess()) && (event.getProduct() != null)) {
                trip = event.getProduct();
                setupTabs();
            }
            // Error
            else {
                SDDialogActivity.showErrorDialog(getTripsActivity(), getString(R.string.retrieve_trip_details_error_title),
                        event.getErrorMessage(), event.getErrorCode());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.sd_layout_fragment_trip_detail, container, false);
    }

    /**
     * The map controller and view are closed and nulled, so the next Map selection on a recreated
     * view builds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapController != null) {
            mapController.close();
            mapController = null;
        }
        if (mapView != null) {
            mapView.close();
            mapView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setHostBackEnabled(false);
        getTripsActivity().updateNavigationIcon(true);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Each tab's view is inflated once and cached, and later selections only swap it back into the
     * container. The detail layout is bound to trip when first inflated; the map path also creates
     * its overlay layer and draws the stops.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Object tag = tab.getTag();
        if (tag != null) {
            if ("Tab.PTVInfoDataObject".equals(tag)) {
                if (detailLayout == null) {
                    detailLayout = (SDTripDetailLayout) LayoutInflater.from(getTripsActivity()).inflate(R.layout.sd_layout_trip_detail, null);
                    detailLayout.bind(TripDetailFactory.buildTripRowDetail(getContext(), trip, true));
                }
                container.removeAllViews();
                container.addView(detailLayout);
            }
            else if ("Tab.Map".equals(tag)) {
                if (mapView == null) {
                    mapView = (LayeredMapView) LayoutInflater.from(getTripsActivity()).inflate(R.layout.sd_layout_trip_maps, null);
                    mapController = MapUtils.createDefaultOverlays(getActivity(), mapView).getLayer();
                    loadStops();
                }
                container.removeAllViews();
                container.addView(mapView);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Finds the tab layout and content container, registers the tab listener and prepares the map
     * settings; the tabs themselves are added later by setupTabs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTripsActivity().invalidateOptionsMenu();

        tabLayout = view.findViewById(R.id.tab_layout);
        container = view.findViewById(R.id.content_container);

        addTabListener();
        configureMap();
    }
}
