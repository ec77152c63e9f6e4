/*
 * Drives a find-my-car screen through bus events targeted at FenlaTorFragment.class, and network
 * responses are handled only when isFor matches that class. First load fetches session data, which
 * adds an optional banner and title and then requests the remaining quota. That answer opens a
 * confirmation dialog, shows the no-quota layout, or goes straight to the location step, which
 * places the device's last known fix. The action button requests the car position and, while none
 * comes back, re-requests it on a timer until the retries run out. A found position becomes a car
 * marker, and the map is framed on both markers.
 */
package app.fenlator;

import app.util.Pair2;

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

import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garteren.android.map.core.LayeredMapView;
import com.zennevia.extra.utils.AesEncryptor;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.utils.TooltipFactory;
import com.zennevia.extra.utils.MapUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowHeader;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.TooltipData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PollingSettings;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.RtpQuota;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.FenlaTorWithRtpActivity;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.observables.ConnectableObservable;

import app.event.NetworkRetrievePositionRtpsRequestEvent;
import app.event.ClassEvent;
import app.event.ObjectEvent;
import app.event.DataPayloadEvent;
import app.event.NetworkRetrieveRemainingRtpsRequestEvent;
import app.event.UiCountEvent;
import app.event.UiDetailEvent;
import app.event.TargetedEvent;
import app.event.FlagContextEvent;
import app.event.EmptyContextEvent2;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.NetworkSetRtpConsumedRequestEvent;
import app.event.DetailEvent3;

import app.cardhealth.CardHealthRecord;
import app.ui.BaseAccordionFragment;
import app.base.ui.BaseMyAllianzActivity;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;
import app.map.layer.GLTextureLayer;
import app.map.layer.VectorLayer;
import animation.AnimationListener;
import map.bubble.MapMarker;
import map.bubble.MapOverlay;
import geo.projection.MercatorProjection;
import geometry.RectD;
import eventbus.EventBus;
import analytics.Analytics2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import io.reactivex.disposables.Disposable;
import subscription.Subscribe;

/**
 * Screen that finds the user's car. It checks the remaining quota, polls for the car position, and
 * puts car and device markers on the map. All requests and responses go through EventBus events
 * targeted at FenlaTorFragment.class.
 */
public class FenlaTorFragment extends BaseAccordionFragment implements View.OnClickListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(FenlaTorFragment.class);

    private LayeredMapView mapView;
    /**
     * Layer that holds the car and device markers; created in onViewCreated and closed in
     * onDestroyView.
     */
    private VectorLayer overlayManager;
    /**
     * Current car marker, kept so the next marker replaces it instead of stacking on top of it.
     */
    private MapMarker positionMarker;
    private MapMarker gpsMarker;
    private Geocoder geocoder;
    private FloatingActionButton fab;
    private SDComplexTitleValueRowLayout addressRow;
    private SDComplexTitleValueRowLayout gpsAddressRow;
    private ExpandableRelativeLayout expandableLayout;
    private SDFTextView expandButton;
    private SDFTextView expandedText;
    private SDFTextView collapsedText;
    private RelativeLayout successLayout;
    private RelativeLayout pollingLayout;
    private RelativeLayout errorLayout;
    private RelativeLayout noRtpLayout;
    private WorkflowButton workflowButton;
    private SDFTextView statusText;
    private Button actionButton;
    /**
     * Shared interval stream, created on the first polling start and reused afterwards; each
     * subscription through refCount connects it afresh, so ticks restart from zero.
     */
    private ConnectableObservable<Long> pollingObservable;
    /**
     * The only subscriber to pollingObservable, so disposing it disconnects the interval.
     */
    private Disposable pollingSubscription;
    /**
     * Reverse-geocoding subscriptions, disposed in onDestroy.
     */
    private List<Disposable> subscriptions = new ArrayList<>();

    private Location carLocation;
    private Location gpsLocation;
    /**
     * Address text sent with the car position; when it is empty the device geocoder is asked
     * instead.
     */
    private String carAddress;
    /**
     * Set at the end of onViewCreated; until then showCarAddress does nothing, so a position that
     * arrives earlier is drawn once the view is ready.
     */
    private boolean mapReady;
    private String vehicleId;
    /**
     * Set in onCreateView and used as the time part of the analytics session id.
     */
    private Date creationDate;
    /**
     * -1 means not yet taken from a response; otherwise it is the number of polling ticks left,
     * decremented once per tick.
     */
    private int pollingCountdown = -1;
    /**
     * Seconds between polling ticks; -1 until the first position response without a position sets
     * it.
     */
    private int pollingInterval = -1;
    /**
     * With hasRemainingOwner, both come from the remaining-quota response. When the quota is by
     * attempt, a found position is followed by a consumed request, and the error text shows this
     * count.
     */
    private int remainingRtps;
    private boolean hasRemainingOwner;
    /**
     * True while polling should run; unlike pollingSubscription it survives onPause, so onResume
     * can resubscribe.
     */
    private boolean polling = false;

    /**
     * Puts the tooltip inside the activity's home_layout, inset by the horizontal margin on both
     * sides and anchored above go_back_button; nothing is shown when the fragment isn't active.
     */
    private void addBanner(String text, boolean isClosable) {
        FenlaTorWithRtpActivity activity = getFenlaTorActivity();

        if (activity != null) {
            View tooltip = null;

            RelativeLayout mainLayout = activity.findViewById(R.id.home_layout);
            tooltip = TooltipFactory.createTooltip(activity, text, isClosable, mainLayout);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tooltip.getLayoutParams();
            int margin = getFenlaTorActivity().getResources().getDimensionPixelSize(R.dimen.first_level_component_horizontal_margin);
            lp.setMarginStart(margin);
            lp.setMarginEnd(margin);

            lp.addRule(RelativeLayout.ABOVE, R.id.go_back_button);
            // -1 is RelativeLayout.TRUE, the value a rule without an anchor id expects.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

            tooltip.setLayoutParams(lp);

            mainLayout.addView(tooltip);
        }
    }

    /**
     * Called both from onViewCreated and from the response handlers; whichever comes last passes
     * these guards and draws the car.
     */
    private void showCarAddress() {
        if (carLocation == null || mapView == null || !mapReady) {
            return;
        }

        showCarMarker();

        // Server-supplied address text wins; only without it is the device geocoder asked.
        if (!TextUtils.isEmpty(carAddress)) {
            addressRow.setValueText(carAddress);
        } else {
            reverseGeocodeInto(carLocation, addressRow);
        }
    }

    /**
     * Copies only latitude and longitude; accuracy, time and the other fields keep their Location
     * defaults.
     */
    private Location toLocation(PollingSettings.GeoPosition geoPosition) {
        Location location = new Location("");
        location.setLatitude(geoPosition.getLatitude());
        location.setLongitude(geoPosition.getLongitude());

        return location;
    }

    /**
     * Precondition: carLocation is non-null, which showCarAddress checks before calling. The old
     * pin is removed before the new one is added, so one car pin stays on the layer, and then the
     * map is framed on every known location.
     */
    private void showCarMarker() {
        MapMarker newPositionMarker = new MapMarker(getActivity(), R.drawable.marker_car_pin, MapUtils.toMapPoint(carLocation.getLatitude(), carLocation.getLongitude()));
        newPositionMarker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);

        if (positionMarker != null) {
            overlayManager.removeLayer(positionMarker);
        }

        overlayManager.addLayer(newPositionMarker);
        this.positionMarker = newPositionMarker;

        showRouteOnMap(getKnownLocations(), true, 2000);
    }

    /**
     * Joins the encrypted vehicle id and the creation time in milliseconds with an underscore. For
     * example, time 1000 gives "<encrypted id>_1000" with a vehicle id and just "1000" without
     * one. The result is empty while creationDate is unset.
     */
    private String buildSessionId() {
        if (creationDate == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(vehicleId)) {
            builder.append(AesEncryptor.encryptUrlSafe(vehicleId));
        }

        // Tests the builder rather than vehicleId, so no underscore is added when the encrypted id
        // comes out empty.
        if (builder.length() > 0) {
            builder.append("_");
        }

        builder.append(String.valueOf(creationDate.getTime()));

        return String.valueOf(builder);
    }

    /**
     * Null when the fragment isn't active, so callers null-check the result before using it.
     */
    private FenlaTorWithRtpActivity getFenlaTorActivity() {
        return isActive() ? (FenlaTorWithRtpActivity)getActivity() : null;
    }

    /**
     * The geocoder lookup is deferred with fromCallable, so it runs on the subscribe scheduler
     * together with the formatting step, and an IOException reaches the stream's error handler.
     */
    private Observable<String> reverseGeocode(final Location location) throws IOException {
        return Observable.fromCallable(() -> geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1))
                .map(address -> formatAddress(address))
                .subscribeOn(RxCallables.getIoScheduler());
    }

    /**
     * Starts the location step; the event is handled by
     * onConsumeLocationPermissionRequestEventForGeoLocalization in this class.
     */
    private void postDialogEvent() {
        EventBus.post(new FenlaTorContextEvent());
    }

    /**
     * Car first, then device; an unknown location is skipped, so the array holds zero to two
     * entries.
     */
    private Location[] getKnownLocations() {
        List<Location> knownLocations = new ArrayList<>();

        if (carLocation != null) {
            knownLocations.add(carLocation);
        }

        if (gpsLocation != null) {
            knownLocations.add(gpsLocation);
        }

        return knownLocations.toArray(new Location[knownLocations.size()]);
    }

    /**
     * Does nothing without fine-location permission. With the GPS provider off, it posts
     * FlagContextEvent(false) targeted at this class and stops. Otherwise it takes the best
     * last-known fix from any enabled provider, which need not be GPS. With no fix at all, no
     * marker is placed and the framing is unchanged.
     */
    private void requestGpsLocation () {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (!isGpsProviderEnabled) {
                TargetedEvent fragmentEventPayloadEvent = new FlagContextEvent(false);
                fragmentEventPayloadEvent.setClass(this.getClass());
                EventBus.post(fragmentEventPayloadEvent);
                return;
            }

            gpsLocation = getBestLastKnownLocation(locationManager);

            if (gpsLocation != null) {
                MapMarker newPositionMarker = new MapMarker(getActivity(), R.drawable.marker_gps_pin, MapUtils.toMapPoint(gpsLocation.getLatitude(), gpsLocation.getLongitude()));
                newPositionMarker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);

                // Replaces the previous device pin, as showCarMarker does for the car.
                if (gpsMarker != null) {
                    overlayManager.removeLayer(gpsMarker);
                }

                overlayManager.addLayer(newPositionMarker);
                this.gpsMarker = newPositionMarker;

                Location[] knownLocations = getKnownLocations();

                reverseGeocodeInto(gpsLocation, gpsAddressRow);
                showRouteOnMap(knownLocations, true, 2000);
            }
        }
    }

    /**
     * Scans enabled providers only and returns null when none has a cached fix. For example, fixes
     * with accuracy 20 and 50 give the 20 one; on a tie the first provider seen is kept.
     */
    private Location getBestLastKnownLocation (LocationManager locationManager) {
        Location result = null;

        for (String provider : locationManager.getProviders(true)) {
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);

            if (lastKnownLocation != null) {
                // A smaller accuracy value means a smaller error
                if (result == null || lastKnownLocation.getAccuracy() < result.getAccuracy()) {
                    result = lastKnownLocation;
                }
            }
        }

        return result;
    }

    /**
     * Posts the permission response event, whose handler calls requestGpsLocation, when there is
     * no host activity or when checkPermission(4) returns true; otherwise nothing is posted.
     */
    private void requestLocationPermission () {
        if (getFenlaTorActivity() == null || getFenlaTorActivity().checkPermission(4)) {
            EventBus.post(new EmptyContextEvent2());
        }
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    private String formatAddress(List<Address> addresses) throws Exception {
        if (addresses == null || addresses.isEmpty()) {
            return getActivity().getString(R.string.super_find_my_car_address_not_available);
        }

        final Address address = addresses.get(0);
        final StringBuilder sb = new StringBuilder();

        String concat = "";
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            sb.append(concat);
            sb.append(address.getAddressLine(i));
            concat = ", ";
        }

        return sb.toString();
    }

    /**
     * Runs on each interval tick: spends one retry and asks for the position again; the response
     * handler then decides whether polling goes on.
     */
    private void onPollingTick(Long l) throws Exception {
        pollingCountdown--;
        postRemainingRtpsRequest();
    }

    /**
     * Any stream error ends polling and shows the error layout.
     */
    private void onPollingError(Throwable e) throws Exception {
        LOGGER.error("mPollingService error ", e);
        showErrorState();
    }

    /**
     * The FAB takes the same location step as the quota check, refreshing the device marker.
     */
    private void onFabClick(View t) {
        postDialogEvent();
    }

    /**
     * The target is forced to FenlaTorFragment.class, which is the class the response handlers
     * test with isFor.
     */
    private void postSessionRequest() {
        TargetedEvent fragmentEventPayloadEvent = ClassEvent2.forClass(getClass());
        fragmentEventPayloadEvent.setClass(FenlaTorFragment.class);
        EventBus.post(fragmentEventPayloadEvent);
    }

    /**
     * The result is written into the row on the main thread; geocoding failures are only logged
     * and leave the row unchanged.
     */
    private void reverseGeocodeInto(final Location location, final SDComplexTitleValueRowLayout view) {
        try {
            subscriptions.add(reverseGeocode(location)
                    .observeOn(AndroidSchedulers.getMainThreadScheduler())
                    .subscribe(view::setValueText, throwable -> LOGGER.error(throwable.getMessage(), throwable)));
        } catch (IOException e) {
            LOGGER.error("getAddress: " + e.getMessage(), e);
        }
    }

    /**
     * The field is cleared even when the subscription was already disposed, so the next start
     * always subscribes anew.
     */
    private void cancelPolling() {
        if (pollingSubscription != null && !pollingSubscription.isDisposed()) {
            pollingSubscription.dispose();
        }

        pollingSubscription = null;
    }

    /**
     * Sends a tap analytics event with numbered custom dimensions. The session id from
     * buildSessionId fills dimension 10.
     */
    private void sendTapTracking() {
        final String bannerTitle = TextFormatUtils.valueOrEmptyPlaceholder(getString(R.string.super_find_my_car_rtp_button), true);
        final String sessionId = buildSessionId();
        String prodNamePublic = TextFormatUtils.productTypeToKey("MOTOR");
        final List<Pair2<Integer, String>> customDimensionsList = new ArrayList();
        String listaLinkInterne = getString(R.string.common_no);
        String linkInterne = TextFormatUtils.valueOrEmptyPlaceholder(listaLinkInterne, true);
        customDimensionsList.add(Pair2.of(4, linkInterne));
        String csPosizioneAutoVal = TextFormatUtils.joinWithDash("non_ricordo_dove_ho_parcheggiato", "geolocalizzazione", String.valueOf(1));
        customDimensionsList.add(Pair2.of(5, csPosizioneAutoVal));
        customDimensionsList.add(Pair2.of(6, "non_ricordo_dove_ho_parcheggiato"));
        customDimensionsList.add(Pair2.of(10, sessionId));
        customDimensionsList.add(Pair2.of(18, prodNamePublic));
        Analytics2.getInstance().getTracker().trackCustomEvent("tap", "non_ricordo_dove_ho_parcheggiato", bannerTitle, customDimensionsList, null);
    }

    /**
     * Shows exactly one layout: 0 success, 1 no quota, 2 polling, 3 error; any other value hides
     * all four.
     */
    private void showState(int state) {
        successLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        pollingLayout.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        noRtpLayout.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Falls back to fenlator_title when there is no header or its title is empty.
     */
    private void updateTitle(FlowSessionData flowSessionData) {
        String title = getString(R.string.fenlator_title);

        if (flowSessionData != null) {
            FlowHeader header = flowSessionData.getHeader();

            if (header != null && !TextUtils.isEmpty(header.getTitle())) {
                title = header.getTitle();
            }
        }

        if (getFenlaTorActivity() != null) {
            getFenlaTorActivity().setToolbarTitle(title);
        }
    }

    @Override
    public void onRefresh() {
        hasFlag(1);
        hasFlag(12);
        hasFlag(-1);
    }

    @Override
    public void onReady() {
        applyFlag(1);
        applyFlag(12);
        applyFlag(-1);
    }

    /**
     * Requests the tooltip stored under the session key, then the session data whose response
     * drives the rest of the flow.
     */
    @Override
    public void onFirstLoad() {
        EventBus.post(ClassEvent.create(FenlaTorFragment.class, "Session.Key.TooltipView", TooltipData.class));
        postSessionRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The creation time is taken here, so buildSessionId has a value once the view exists.
        this.creationDate = new Date();
        return inflater.inflate(R.layout.fragment_find_my_car, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tile size and zoom levels are set before the overlays are created on the map further
        // down.
        GLTextureLayer.initTileSize(getActivity(), false);
        MercatorProjection.initZoomLevels(4, 18);

        geocoder = new Geocoder(getActivity());

        mapView = (LayeredMapView) view.findViewById(R.id.fenlator_map);
        actionButton = (Button) view.findViewById(R.id.action_button);
        fab = (FloatingActionButton)view.findViewById(R.id.fab);
        addressRow = (SDComplexTitleValueRowLayout) view.findViewById(R.id.fenlator_address_row);
        gpsAddressRow = (SDComplexTitleValueRowLayout) view.findViewById(R.id.fenlator_user_address_row);
        expandableLayout = (ExpandableRelativeLayout) view.findViewById(R.id.expandableLayout);
        expandButton = (SDFTextView) view.findViewById(R.id.expandButton);
        successLayout = (RelativeLayout) view.findViewById(R.id.home_layout);
        collapsedText = (SDFTextView) view.findViewById(R.id.collapsed_text);
        expandedText = (SDFTextView) view.findViewById(R.id.expanded_text);
        pollingLayout = (RelativeLayout) view.findViewById(R.id.polling_layout);
        errorLayout = (RelativeLayout) view.findViewById(R.id.error_layout);
        noRtpLayout = (RelativeLayout) view.findViewById(R.id.no_rtp_layout);
        workflowButton = (WorkflowButton) view.findViewById(R.id.workflow_button);
        statusText = (SDFTextView) view.findViewById(R.id.status_text);

        expandButton.setOnClickListener(this);

        // Lets onConsumeWorkflowButtonEvent recognise clicks from this button and finish the
        // activity.
        workflowButton.setParentViewClass(FenlaTorFragment.class);
        workflowButton.setGoToHomepage(true);

        expandableLayout.setClosePosition(getResources().getDimensionPixelSize(R.dimen.add_gem_g01_toast_margin));
        expandableLayout.setListener(new AnimationListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onRepeat() {
                // Labels follow the expanded state whenever the animation repeats or resumes.
                refreshExpandButton();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {
                refreshExpandButton();
            }

            @Override
            public void onAnimationEnd() {

            }
        });

        // Sets the labels for the initial state before any toggle.
        refreshExpandButton();

        if (fab != null) {
            fab.setOnClickListener(this::onFabClick);
        }

        actionButton.setOnClickListener(this);

        overlayManager = MapUtils.createDefaultOverlays(getActivity(), mapView).getLayer();

        // Marked ready only after overlayManager exists, since showCarAddress adds markers to it.
        mapReady = true;
        showCarAddress();
    }

    /**
     * Also stops polling and clears the flag, so onResume won't restart it. The text includes the
     * remaining count only when the quota is by attempt.
     */
    public void showErrorState() {
        polling = false;
        cancelPolling();
        showState(3);
        String text = hasRemainingOwner ? getString(R.string.super_find_my_car_polling_error_with_rtp, remainingRtps) : getString(R.string.super_find_my_car_polling_error_no_rtp);
        statusText.setText(text);
    }

    /**
     * When expanded, expandedText is hidden and collapsedText is shown; when collapsed, the
     * reverse.
     */
    public void refreshExpandButton() {
        boolean isExpanded = expandableLayout.isExpanded();
        expandButton.setText(getString(isExpanded ? R.string.accordion_collapse_content_text_label : R.string.accordion_expand_content_text_label));
        expandedText.setVisibility(isExpanded ? View.INVISIBLE : View.VISIBLE);
        collapsedText.setVisibility(isExpanded ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Posts the position request, whose ObjectEvent response goes to
     * onConsumeNetworkRetrievePositionRtpsResponseEvent. Called on the button tap and on each
     * polling tick.
     */
    public void postRemainingRtpsRequest() {
        TargetedEvent fragmentEventPayloadEvent = new NetworkRetrievePositionRtpsRequestEvent();
        fragmentEventPayloadEvent.setClass(FenlaTorFragment.class);
        EventBus.post(fragmentEventPayloadEvent);
    }

    /**
     * No-op for a null or empty array. Frames the map on the bounding box of all the given
     * locations; with animate set, it first passes animationDuration to setZoomLevel.
     */
    public void showRouteOnMap(Location[] locations, boolean animate, int animationDuration) {
        if (locations != null && locations.length > 0) {
            RectD bounds = MapUtils.boundsForLocations(locations);

            if (mapView != null) {
                if (animate) {
                    mapView.setZoomLevel(animationDuration);
                }

                mapView.getTargetView().fitBounds(bounds);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The action button's behaviour depends on its current label, which the position handler
        // switches between the request text and the navigation text.
        switch (v.getId()) {
            case R.id.action_button:
                CharSequence text = actionButton.getText();

                if (!TextUtils.isEmpty(text)) {
                    if (TextUtils.equals(text, getString(R.string.super_find_my_car_rtp_button))) {
                        // Resetting the countdown to -1 makes the next response without a position
                        // load a fresh retry count.
                        pollingCountdown = -1;
                        pollingInterval = -1;

                        showState(2);
                        postRemainingRtpsRequest();
                        sendTapTracking();

                        return;
                    } else if (TextUtils.equals(text, getString(R.string.super_find_my_car_navigation_button)) && carLocation != null) {
                        // Builds a navigation URI for the car's coordinates, limited by package to
                        // the maps app, and starts it only if some activity can handle it;
                        // otherwise a toast is shown.
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + carLocation.getLatitude() + "," + carLocation.getLongitude());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");

                        if (getActivity().getPackageManager().queryIntentActivities(mapIntent, 0).size() > 0) {
                            startActivity(mapIntent);
                        } else {
                            Toast.makeText(getActivity(), "Google Maps not found: install it first", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                break;
            case R.id.expandButton:
                expandableLayout.toggle();
                break;
        }
    }

    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent appDataResponseEvent) {
        // Keeps the vehicle id only from successful responses for this fragment while it is
        // active; the id feeds the analytics session id.
        if (isActive() && appDataResponseEvent.isFor(FenlaTorFragment.class) && appDataResponseEvent.isSuccessful()) {
            CardHealthRecord cardHealthRecord = appDataResponseEvent.getData();

            if (cardHealthRecord != null) {
                vehicleId = cardHealthRecord.getVehicleId();
            }
        }
    }

    @Subscribe
    public void onConsumeGetSessionDataResponseEvent(DataPayloadEvent event) {
        // Session response: shows the optional banner, sets the title and hides the toolbar, then
        // asks for the remaining quota.
        if (event.isFor(FenlaTorFragment.class)) {
            FlowSessionData flowSessionData = (FlowSessionData) event.getPayload();
            TooltipData tooltipData = flowSessionData.getTooltip();

            if (tooltipData != null) {
                addBanner(tooltipData.getText(), tooltipData.isClosable());
            }

            updateTitle(flowSessionData);

            // Hide toolbar
            if (getFenlaTorActivity() != null) {
                getFenlaTorActivity().setToolbarVisible(false);
            }

            TargetedEvent fragmentEventPayloadEvent = new NetworkRetrieveRemainingRtpsRequestEvent();
            fragmentEventPayloadEvent.setClass(FenlaTorFragment.class);
            EventBus.post(fragmentEventPayloadEvent);
        }
    }

    @Subscribe
    public void onConsumeLocationPermissionRequestEventForGeoLocalization(FenlaTorContextEvent locationPermissionRequestEventForGeoLocalization) {
        requestLocationPermission();
    }

    @Subscribe
    public void onConsumeLocationPermissionResponseEvent(EmptyContextEvent2 locationPermissionResponseEvent) {
        requestGpsLocation();
    }

    @Subscribe
    public void onConsumeNetworkRetrievePositionRtpsResponseEvent(ObjectEvent osiEvent) {
        // With a position, polling stops and the car location and server address are stored; the
        // car is shown at once, or after a consumed request when the quota is by attempt. Without
        // a position, polling starts or continues until pollingCountdown runs out, and then the
        // error layout appears.
        if (osiEvent.isFor(FenlaTorFragment.class)) {
            if (osiEvent.isSuccessful()) {
                PollingSettings setting = osiEvent.getData();
                PollingSettings.GeoPosition geoPosition = setting.getPosition();
                boolean hasPosition = geoPosition != null;

                if (hasPosition) {
                    polling = false;
                    cancelPolling();

                    geoPosition = osiEvent.getData().getPosition();
                    Location location = null;

                    if (geoPosition != null) {
                        location = toLocation(geoPosition);
                        carAddress = geoPosition.getReverseGeocoding();
                    }

                    //if car hasn't location to show, or it has one different from the new one, set new one
                    if (carLocation == null || (location != null && (carLocation.getLatitude() != location.getLatitude() || carLocation.getLongitude() != location.getLongitude()))) {
                        carLocation = location;
                    }

                    // By-attempt quota: the car is shown only after the consumed request succeeds,
                    // in onConsumeNetworkSetRtpConsumedResponseEvent.
                    if (hasRemainingOwner) {
                        TargetedEvent fragmentEventPayloadEvent = new NetworkSetRtpConsumedRequestEvent();
                        fragmentEventPayloadEvent.setClass(FenlaTorFragment.class);
                        EventBus.post(fragmentEventPayloadEvent);
                    } else {
                        showState(0);
                        showCarAddress();
                    }
                } else {
                    showState(2);

                    //if retries and interval aren't already set by a previous request, take them from this one
                    if (pollingInterval == -1) {
                        pollingInterval = setting.getPollingInterval();
                    }

                    if (pollingCountdown == -1) {
                        pollingCountdown = setting.getRetries();
                    }

                    // Example with retries 3: this response sets the countdown to 3, and ticks
                    // bring it to 2, 1 and 0, each followed by a new request. If the response
                    // after the third tick still has no position, it finds 0 and shows the error,
                    // so at most three extra requests are made.
                    if (pollingCountdown > 0) {
                        polling = true;

                        if (pollingObservable == null) {
                            pollingObservable = Observable.interval(pollingInterval, TimeUnit.SECONDS)
                                            .doOnNext(i -> onPollingTick(i))
                                            .doOnError(e -> onPollingError(e))
                                            .publish();
                        }

                        // Dropping the old subscription disconnects the shared interval, so the
                        // resubscribe below restarts the wait from zero after every response.
                        if (pollingSubscription != null && !pollingSubscription.isDisposed()) {
                            pollingSubscription.dispose();
                        }

                        pollingSubscription = pollingObservable.refCount().subscribe();
                    } else {
                        showErrorState();
                    }
                }

                // Sets the label that onClick compares against to choose between navigation and a
                // new request.
                actionButton.setText(getString(hasPosition ? R.string.super_find_my_car_navigation_button : R.string.super_find_my_car_rtp_button));
                addressRow.setVisibility(hasPosition ? View.VISIBLE : View.GONE);
            } else {
                showErrorState();
            }
        }
    }

    @Subscribe
    public void onConsumeNetworkRetrieveRemainingRtpsResponseEvent(UiDetailEvent osiEvent) {
        if (osiEvent.isFor(FenlaTorFragment.class)) {
            //Hide loading spinner
            BaseMyAllianzActivity activity = (BaseMyAllianzActivity) getActivity();
            activity.hideLoadingOverlayIfShown();

            if (osiEvent.isSuccessful()) {
                RtpQuota remainingRtps = osiEvent.getData();
                this.remainingRtps = remainingRtps.getRemainingRtps();
                this.hasRemainingOwner = remainingRtps.isByAttempt();

                // A by-attempt quota with attempts left asks the user first, and one with none
                // left shows the no-quota layout; a quota not by attempt goes straight to the
                // location step.
                if (hasRemainingOwner) {
                    // The dialog tag REMAINING_RTPS_OWNER is matched in
                    // onConsumeSDDialogFragmentResponseEvent, which continues to the location
                    // step.
                    if (this.remainingRtps > 0) {
                        //Show confirmation dialog
                        SDDialogActivity.showDialogWithEventOwner(
                                getFenlaTorActivity(),
                                -1,
                                getString(R.string.fenlator_title),
                                getString(R.string.super_find_my_car_remaining_rtp_popup_content_label, this.remainingRtps),
                                null,
                                getString(R.string.flow_error_message_box_generic_ok),
                                null, 0, 0, "REMAINING_RTPS_OWNER", true);
                    } else {
                        showState(1);
                    }
                } else {
                    postDialogEvent();
                }
            } else {
                // Failure shows a cancelable error dialog with the server's message, code and
                // details.
                SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.home_page_error_modal_title_label), osiEvent.getErrorMessage(), osiEvent.getErrorCode(), osiEvent.getErrorDetails());
            }
        }
    }

    @Subscribe
    public void onConsumeNetworkSetRtpConsumedResponseEvent(DetailEvent3 uiLocalResponse) {
        // Consumed-request response: the car is shown only on success with data; every other
        // outcome shows the error layout.
        if (uiLocalResponse.isFor(FenlaTorFragment.class)) {
            if (uiLocalResponse.isSuccessful()) {
                if(uiLocalResponse.getData() != null) {
                    showState(0);
                    showCarAddress();
                } else {
                    showErrorState();
                }
            } else {
                showErrorState();
            }
        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentResponseEvent(AlertDialogFragment.ButtonClickEvent dialogFragmentResponseEvent) {
        // Any button of the quota dialog continues to the location step.
        if (dialogFragmentResponseEvent.matchesClassName("REMAINING_RTPS_OWNER")) {
            postDialogEvent();
        }
    }

    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent uiPermissionGrantedResponseEvent) {
        // The permission-granted event retries the device location.
        requestGpsLocation();
    }

    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {
        // Finishes only for clicks from this fragment's button with go-to-homepage set, as
        // configured in onViewCreated.
        if (event.getParentViewClass().equals(FenlaTorFragment.class) && event.isGoToHomepage() && getFenlaTorActivity() != null) {
            getFenlaTorActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposes pending geocoding subscriptions, so their results aren't written into rows
        // after destruction.
        if (subscriptions != null && !subscriptions.isEmpty()) {
            for (Disposable subscription : subscriptions) {
                if (!subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes the overlays before the map view that hosts them.
        if (overlayManager != null) {
            overlayManager.close();
        }

        if (mapView != null) {
            mapView.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer but keeps the polling flag and countdown, so onResume continues with the
        // retries left.
        cancelPolling();
    }

    @Override
    public void onResume() {
        super.onResume();

        // pollingObservable is already built whenever polling is true, because the position
        // handler sets both together; resubscribing restarts the interval wait.
        if (polling) {
            pollingSubscription = pollingObservable.refCount().subscribe();
        }
    }

    /**
     * Marker event with a private constructor, so only this class creates it; posting it starts
     * the location-permission step.
     */
    @Event(type = Event.Type.CONTEXT)
    public static class FenlaTorContextEvent {
        private FenlaTorContextEvent() {
        }
    }

}
