/*
 * Shows a vehicle's last reported position on a layered map, lets the user place the device's own
 * position beside it, and hands turn-by-turn navigation to an external maps app. Most control runs
 * through event-bus messages. initialize posts a last-known-location request tagged with this
 * class, and the matching reply stores the position, a time string and an address, then
 * refreshVehicleView draws the marker, fills the info row and sets the navigate button's state.
 * The locate button goes through a permission event chain to locateDevice. Drawing waits for
 * onViewCreated, which sets mapReady, and address lookups run off the main thread until onDestroy
 * disposes them.
 */
package app.fenlator;

import io.reactivex.disposables.Disposable;
import app.scheduler.AndroidSchedulers;
import map.bubble.MapMarker;
import map.bubble.MapOverlay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baseandroid.events.Event;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garteren.android.map.core.LayeredMapView;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.MapUtils;
import com.zennevia.extra.utils.TooltipFactory;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowHeader;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.TooltipData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.GeoLocation;
import com.zennevia.myallianz.ui.FenlaTorWithObuActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseMyAllianzActivity;
import app.event.ClassEvent;
import app.event.DataPayloadEvent;
import app.event.EmptyContextEvent2;
import app.event.FlagContextEvent;
import app.event.ItemSelectedEvent;
import app.event.NetworkRetrieveLastKnownLocationRequestEvent;
import app.event.UiCountEvent;
import app.map.layer.GLTextureLayer;
import app.map.layer.TileLayer;
import app.ui.BaseAccordionFragment;
import geo.projection.MercatorProjection;
import geometry.RectD;
import rx.support.RxCallables;
import subscription.Subscribe;

/**
 * Map screen inside an accordion host; it also receives navigate-button clicks through
 * View.OnClickListener.
 */
public class FenlaTorMapFragment extends BaseAccordionFragment implements View.OnClickListener {

    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(FenlaTorMapFragment.class);

    private LayeredMapView mapView;
    private Button navigateButton;
    private FloatingActionButton fab;
    /**
     * Stays null until a successful reply carries an item. While it is null, refreshVehicleView
     * draws nothing and keeps the navigate button disabled.
     */
    private Location vehicleLocation;
    private SDComplexTitleValueRowLayout infoRow;
    private String vehicleName;

    /**
     * Each marker field holds the one instance currently on markerLayer; a redraw removes the old
     * marker before adding its replacement.
     */
    private MapMarker vehicleMarker;
    private MapMarker lastKnownMarker;
    private TileLayer markerLayer;

    /**
     * Set only after markerLayer exists, so a location reply that arrives before the view is built
     * is stored and drawn later by onViewCreated.
     */
    private boolean mapReady;

    /**
     * Holds the reply's timestamp string, which refreshVehicleView splits into two date strings
     * for the info title.
     */
    private String rawAddress;
    /**
     * Address text supplied with the reply; when it is empty, refreshVehicleView falls back to the
     * local Geocoder.
     */
    private String formattedAddress;

    private Geocoder geocoder;

    /**
     * Gains one entry per resolveAddress call; entries are never removed, only disposed in
     * onDestroy.
     */
    private List<Disposable> subscriptions = new ArrayList<>();

    @Override
    public void onFirstLoad() {
        // The reply is expected as a DataPayloadEvent, which onConsumeGetSessionDataResponseEvent
        // accepts only when it matches this class.
        eventbus.EventBus.post(ClassEvent.create(FenlaTorMapFragment.class,
                "Session.Key.TooltipView", TooltipData.class));
    }

    @Override
    public void onReady() {
        applyFlag(1);

        applyFlag(12);

        applyFlag(-1);
    }

    private void onLocateFabClick(View v) {
        requestLocationPermission();
    }

    /**
     * This fragment consumes the event itself in
     * onConsumeLocationPermissionRequestEventForGeoLocalization, which calls requestUiPermission.
     */
    private void requestLocationPermission() {
        eventbus.EventBus.post(new LocationPermissionRequestEvent());
    }

    private void requestUiPermission() {
        // The posted EmptyContextEvent2 comes back to onConsumeLocationPermissionResponseEvent,
        // which calls locateDevice. It is also posted when there is no active host activity.
        if (getHostActivity() == null || getHostActivity().checkPermission(4)) {
            eventbus.EventBus.post(new EmptyContextEvent2());
        }
    }

    private void locateDevice() {
        // Without fine-location permission the call does nothing.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Acquire a reference to the system Location Manager
            LocationManager locationManager = (LocationManager)
                    getContext().getSystemService(Context.LOCATION_SERVICE);

            // With GPS off, it posts a FlagContextEvent(false) tagged with this class and returns,
            // even if another provider has a cached fix.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                final FlagContextEvent event = new FlagContextEvent(false);
                event.setClass(getClass());
                eventbus.EventBus.post(event);
                return;
            }

            // Null when no enabled provider has a cached fix; in that case the map is left
            // unchanged.
            final Location mostPrecise = findBestLastLocation(locationManager);

            if (mostPrecise != null) {
                final MapMarker oldLocation = lastKnownMarker;
                final int lastLocationId = R.drawable.gps_last_location;
                final MapMarker newMarker = new MapMarker(getActivity(), lastLocationId,
                        MapUtils.toMapPoint(mostPrecise.getLatitude(), mostPrecise.getLongitude()));
                newMarker.setAnchor(MapOverlay.MarkerAnchor.CENTER);

                if (oldLocation != null) {
                    markerLayer.removeLayer(oldLocation);
                }

                markerLayer.addLayer(newMarker);
                lastKnownMarker = newMarker;
                // With no vehicle position, both array entries are the same device fix, so the
                // fitted bounds collapse onto that one point.
                final Location currentLocation = vehicleLocation == null ? mostPrecise : vehicleLocation;

                zoomToLocations(new Location[] {currentLocation, mostPrecise}, true, 2000);
            }
        }
    }

    /**
     * Picks the cached fix with the smallest getAccuracy value, which is the tightest radius. For
     * example, gps at 12 m and network at 40 m keeps gps. On a tie the earlier provider wins, and
     * an empty provider list returns null.
     */
    private Location findBestLastLocation(LocationManager manager) {
        Location beastLocation = null;

        List<String> providers = manager.getProviders(true);

        for (String provider : providers) {
            final Location location = manager.getLastKnownLocation(provider);

            if (location == null) {
                continue;
            }

            if (beastLocation == null || location.getAccuracy() < beastLocation.getAccuracy()) {
                beastLocation = location;
            }
        }
        return beastLocation;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_navigate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tile size and the zoom range of 4 to 18 are set before createDefaultOverlays builds any
        // layer on mapView.
        GLTextureLayer.initTileSize(getActivity(), false);
        MercatorProjection.initZoomLevels(4, 18);

        geocoder = new Geocoder(getActivity());

        mapView = view.findViewById(R.id.map_view);
        navigateButton = view.findViewById(R.id.action_navigate);
        fab = view.findViewById(R.id.fab);
        infoRow = view.findViewById(R.id.info);

        if (fab != null) {
            fab.setOnClickListener(v -> onLocateFabClick(v));
        }

        navigateButton.setOnClickListener(this);

        // Both the vehicle marker and the device marker are added to this single layer.
        markerLayer = MapUtils.createDefaultOverlays(getActivity(), mapView).getLayer();
        mapReady = true;

        // Draws any position that arrived before the view existed.
        refreshVehicleView();
    }

    @Override
    public void onRefresh() {
        hasFlag(1);
        hasFlag(12);
        hasFlag(-1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_navigate) {
            // A click with no position does nothing; refreshVehicleView also keeps the button
            // disabled in that state.
            if (vehicleLocation == null) {
                return;
            }

            // Double.toString formats the coordinates. For example, latitude 48.1 and longitude
            // 11.5 give "google.navigation:q=48.1,11.5".
            Uri gmmIntentUri = Uri.parse("google.navigation:q="
                    + vehicleLocation.getLatitude() + ","
                    + vehicleLocation.getLongitude());

            Intent gmapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

            gmapIntent.setPackage("com.google.android.apps.maps");

            // Restricting the intent to one package and querying for handlers avoids calling
            // startActivity when nothing can handle the intent; an empty result shows a toast
            // instead.
            boolean isAppInstalled = (getActivity().getPackageManager()
                    .queryIntentActivities(gmapIntent, 0).size() > 0);

            if(isAppInstalled){
                startActivity(gmapIntent);
            } else {
                Toast.makeText(getActivity(),
                        "Google Maps not found: install it first",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Subscribe
    public void onConsumeGetSessionDataResponseEvent(final DataPayloadEvent event) {
        // Every subscriber receives the event, so matchesClass keeps only replies meant for this
        // fragment.
        if (event.matchesClass(FenlaTorMapFragment.class)) {
            final FlowSessionData flowSessionData = (FlowSessionData) event.getPayload();

            // Update tooltip
            final TooltipData tooltip = flowSessionData.getTooltip();

            if (tooltip != null) {
                // Each reply that carries a tooltip adds another tooltip view; earlier ones are
                // not removed here.
                showTooltip(tooltip.getText(), tooltip.isClosable());
            }

            applyHeaderTitle(flowSessionData);
        }
    }

    @Subscribe
    public void onConsumeNetworkRetrieveLastKnownLocationResponseEvent(final ItemSelectedEvent event) {
        if (event.matchesClass(FenlaTorMapFragment.class)) {
            ((BaseMyAllianzActivity) getActivity()).hideLoadingOverlayIfShown();
            // On failure a cancelable error dialog shows the message, code and details, and the
            // stored position stays unchanged.
            if (event.isSuccess()) {
                final Object item = event.getItem();
                // The name is updated even when the reply has no item.
                vehicleName = event.getTitle();
                final Location newLocation;

                if (item != null) {
                    final GeoLocation location = (GeoLocation) item;

                    newLocation = toLocation(location);

                    // These fields change on every item, but redraws follow only position changes.
                    // For example, stored 48.1/11.5 and a reply at 48.1/11.5 with a newer
                    // timestamp updates both strings without calling refreshVehicleView.
                    rawAddress = location.getTimestamp();
                    formattedAddress = location.getReverseGeocoding();
                } else {
                    newLocation = null;
                }

                // The stored position is replaced only when none is held yet, or when the new one
                // differs in latitude or longitude. A reply without an item while no
                // position is held leaves vehicleLocation null, which keeps the navigate button
                // disabled.
                if (vehicleLocation == null
                        || (newLocation != null && (vehicleLocation.getLatitude() != newLocation.getLatitude() || vehicleLocation.getLongitude() != newLocation.getLongitude()))) {
                    vehicleLocation = newLocation;

                    refreshVehicleView();
                }
            } else {
                SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.error), event.getErrorMessage(),
                        event.getErrorCode(), event.getErrorDetails());
            }
        }
    }

    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        // Both permission replies end in locateDevice, which checks the permission again itself.
        locateDevice();
    }

    @Subscribe
    public void onConsumeLocationPermissionResponseEvent(EmptyContextEvent2 event) {
        locateDevice();
    }

    @Subscribe
    public void onConsumeLocationPermissionRequestEventForGeoLocalization(LocationPermissionRequestEvent event){
        requestUiPermission();
    }

    private void refreshVehicleView() {
        // Drawing needs a position, an inflated map and the overlay layer; missing any one of them
        // only updates the button.
        final boolean isMapReady = vehicleLocation != null
                && mapView != null
                && mapReady;

        if (isMapReady) {
            showVehicleMarker();

            // The server's text is preferred. Otherwise resolveAddress fills the value
            // asynchronously on the main thread, and the row keeps its previous value until then.
            if (!TextUtils.isEmpty(formattedAddress)) {
                showAddress(formattedAddress);
            } else {
                resolveAddress();
            }

            // dates[0] and dates[1] go into the header string together with vehicleName.
            final String[] dates = DateUtils2.formatDateStrings(rawAddress);

            infoRow.setTitleText(getString(R.string.vehicle_info_header, vehicleName, dates[0], dates[1]));
        }

        // The button is enabled exactly when a vehicle marker has just been drawn.
        navigateButton.setEnabled(isMapReady);
    }

    private void showAddress(final String address) {
        infoRow.setValueText(address);
    }

    private void showTooltip(final String text, final boolean isWarning) {
        FenlaTorWithObuActivity activity = getHostActivity();

        if (activity != null) {
            final RelativeLayout rootContainer = activity.findViewById(R.id.root_container);
            final View tooltip = TooltipFactory.createTooltip(activity, text, isWarning, rootContainer);

            // The cast assumes the factory gives the tooltip RelativeLayout params, matching
            // rootContainer as its parent.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tooltip.getLayoutParams();
            final int margin = getHostActivity().getResources().getDimensionPixelSize(R.dimen.margin_sm);

            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd(margin);
            // Places the tooltip above the navigate button, centred horizontally, with margin_sm
            // on both sides.
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.action_navigate);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            tooltip.setLayoutParams(layoutParams);

            rootContainer.addView(tooltip);
        }
    }

    public void zoomToLocations(final Location[] locations, boolean animate, int duration) {
        // A null or empty array returns early. Otherwise the bounds cover every given point, and
        // nothing happens without a map view.
        if (locations == null || locations.length <= 0) {
            return;
        }

        final RectD locationBounds = MapUtils.boundsForLocations(locations);

        if (mapView != null) {
            if (animate) {
                mapView.setZoomLevel(duration);
            }

            mapView.getTargetView().fitBounds(locationBounds);
        }
    }

    private void showVehicleMarker() {
        final MapMarker oldLocation = vehicleMarker;
        final int vehicleMarkerId = R.drawable.map_poi_vehicle;
        final MapMarker newMarker = new MapMarker(getActivity(), vehicleMarkerId,
                MapUtils.toMapPoint(vehicleLocation.getLatitude(), vehicleLocation.getLongitude()));
        // The vehicle marker is anchored at its bottom edge, while the device marker is anchored
        // at its centre.
        newMarker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);

        if (oldLocation != null) {
            markerLayer.removeLayer(oldLocation);
        }

        markerLayer.addLayer(newMarker);
        vehicleMarker = newMarker;
        // Each vehicle redraw refits the map to the vehicle alone, replacing any earlier fit that
        // included the device.
        zoomToLocations(new Location[]{vehicleLocation}, true, 2000);
    }

    private FenlaTorWithObuActivity getHostActivity() {
        // Returns null when the fragment is not active, and callers check for that. The cast
        // assumes the host is FenlaTorWithObuActivity.
        if (isActive()) {
            // Retrieve the activity
            return (FenlaTorWithObuActivity) getActivity();
        }

        return null;
    }

    @Override
    public void initialize() {
        // The loading overlay shown here is hidden in the reply handler before its success check,
        // so both outcomes hide it.
        super.initialize();

        ((BaseMyAllianzActivity) getActivity()).showLoading();

        // Request the last known location
        final NetworkRetrieveLastKnownLocationRequestEvent event = new NetworkRetrieveLastKnownLocationRequestEvent();

        // The class tag lets the reply handler's matchesClass accept the response.
        event.setClass(FenlaTorMapFragment.class);

        eventbus.EventBus.post(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The overlay layer is closed before the map view it was created on.
        if (markerLayer != null) {
            markerLayer.close();
        }

        if (mapView != null) {
            mapView.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only subscriptions that are still live are disposed; finished ones are skipped.
        if (!subscriptions.isEmpty()){
            for (Disposable subscription : subscriptions){
                if (!subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
        }
    }

    private Location toLocation(GeoLocation geoLocation) {
        // Only latitude and longitude are set, and those are the only fields the reply handler
        // compares.
        final Location location = new Location("");
        location.setLatitude(geoLocation.getLatitude());
        location.setLongitude(geoLocation.getLongitude());

        return location;
    }

    private void resolveAddress(){
        try {
            // observeOn moves the result to the main thread before showAddress touches the view.
            // Errors are logged and the row is left as it was.
            subscriptions.add(reverseGeocode(vehicleLocation)
                    .observeOn(AndroidSchedulers.getMainThreadScheduler())
                    .subscribe((formattedAddress) -> showAddress(formattedAddress),
                            (throwable) -> LOG.error(throwable.getMessage(), throwable)));
        } catch (IOException e) {
            LOG.error("getAddress: " + e.getMessage(), e);
        }
    }

    /**
     * geocoder.getFromLocation runs on subscription, on the single scheduler, because
     * fromCallable defers the call. formatAddress runs there too. An IOException therefore
     * reaches resolveAddress through onError.
     */
    private io.reactivex.Observable<String> reverseGeocode(Location location) throws IOException {
        return io.reactivex.Observable.fromCallable(() -> geocoder.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1)
                ).map(this::formatAddress)
                .subscribeOn(RxCallables.getSingleScheduler());
    }

    /**
     * Joins every address line of the first result with ", ". For example, lines "12 Main St" and
     * "Springfield" become "12 Main St, Springfield". A result with no lines, where the max index
     * is -1, yields an empty string.
     */
    private String formatAddress(List<Address> addresses) throws Exception {
        if (addresses != null && !addresses.isEmpty()) {
            final Address address = addresses.get(0);

            final StringBuilder addressBuilder = new StringBuilder();
            final String delimiter = ", ";
            String prefix = "";
            for (int index = 0; index <= address.getMaxAddressLineIndex(); index++) {
                addressBuilder.append(prefix);
                addressBuilder.append(address.getAddressLine(index));

                prefix = delimiter;
            }

            return addressBuilder.toString();
        } else {
            // A null or empty geocoder result shows the address_unknown string instead.
            return getActivity().getString(R.string.address_unknown);
        }
    }

    private void applyHeaderTitle(final FlowSessionData flowSessionData) {
        // The default title is replaced only by a non-empty header title.
        String title = getString(R.string.car_localization);

        if (flowSessionData != null) {
            final FlowHeader header = flowSessionData.getHeader();

            if (header != null &&  !TextUtils.isEmpty(header.getTitle())) {
                title = header.getTitle();
            }
        }

        // The toolbar is set only while a host activity is active.
        if (getHostActivity() != null) {
            getHostActivity().setupToolbar(title);
        }
    }

    @Event(type = Event.Type.CONTEXT)
    public static class LocationPermissionRequestEvent {
        /**
         * The private constructor means only code inside this fragment can create the event.
         */
        private LocationPermissionRequestEvent() { }
    }
}
