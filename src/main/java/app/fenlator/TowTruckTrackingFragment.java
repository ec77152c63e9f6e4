/*
 * Tracks an assistance request's tow truck on a map and switches the on-screen panel to match the
 * request's state. Request identifiers arrive in a ComponentEvent. Each call to
 * sendTrackingRequest posts them on the event bus, and the matching UiEventGroup response updates
 * the breakdown position, the truck details, the truck position and the route points. The first
 * response also starts a fixed-interval polling stream that re-sends the request on every tick,
 * until an error, completion or not-recoverable response clears the polling flag. A single device
 * location fix is taken through LocationManager once the permission events succeed. All markers
 * are drawn only after onViewCreated has set up the overlay layer and the map-ready flag.
 */
package app.fenlator;

import io.reactivex.disposables.Disposable;
import app.scheduler.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.observables.ConnectableObservable;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.baseandroid.events.Event;
import com.garteren.android.map.core.LayeredMapView;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.MapUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.DrawableImageView;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AssistanceRequest;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.TrackingCarroAttrezziActivity;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.EmptyContextEvent2;
import app.event.FlagContextEvent;
import app.event.NetworkEventAddress;
import app.event.OffsetUiEvent;
import app.event.RouteBoundsEvent;
import app.event.TargetedEvent;
import app.event.TrackingInfoEvent;
import app.event.UiCountEvent;
import app.event.UiEventGroup;
import app.map.layer.GLTextureLayer;
import app.map.layer.VectorLayer;
import app.model3.AgentContact;
import app.cardhealth.CardHealthRecord;
import app.presentation.TimeFormat;
import app.ui.BaseAccordionFragment;
import app.util.Pair2;
import analytics.Analytics2;
import eventbus.EventBus;
import subscription.Subscribe;
import geo.projection.MercatorProjection;
import geometry.RectD;
import map.bubble.MapMarker;
import map.bubble.MapOverlay;
import com.zennevia.myallianz.R;

/**
 * The fragment registers itself directly with LocationManager as the listener and handles clicks
 * on both buttons. Most of its state lives in the fields below and is shared by the event
 * handlers.
 */
public class TowTruckTrackingFragment extends BaseAccordionFragment implements View.OnClickListener, LocationListener {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(TowTruckTrackingFragment.class);

    private LayeredMapView mapView;
    private VectorLayer overlayManager;

    private Geocoder geocoder;
    private RelativeLayout statusBanner;
    private SDFTextView statusTitle;
    private SDComplexTitleValueRowLayout detailRow;
    private SDComplexTitleValueRowLayout addressRow;

    private RelativeLayout loadingLayout;
    private RelativeLayout notRecoverableLayout;
    private RelativeLayout waitingLayout;
    private RelativeLayout arrivingLayout;

    private SDFTextView titleText;
    private SDFTextView subtitleText;
    private AppCompatImageView towTruckImage;
    private SDFTextView addressText;
    private HtmlTextView distanceText;

    /**
     * The three MapMarker fields keep the layer that is on the map now, so the next draw can
     * remove it before adding its replacement and one marker of each kind stays visible.
     */
    private MapMarker towTruckMarker;
    private MapMarker currentMarker;
    private MapMarker breakdownMarker;
    /**
     * Route point markers drawn by drawMarkers. They are removed and rebuilt on every draw and
     * animated later by scheduleMarkerAnimations.
     */
    private List<DrawableImageView> pointMarkers;

    /**
     * Disposables of the reverse-geocoding lookups; onDestroy disposes any that are still running.
     */
    private List<Disposable> subscriptions = new ArrayList<>();
    /**
     * Built once by startPolling and then reused. Each subscription goes through refCount, so
     * disposing pollingSubscription drops the only subscriber and stops the ticks until a new
     * subscription reconnects.
     */
    private ConnectableObservable<Long> pollingObservable;
    private Disposable pollingSubscription;

    private Location deviceLocation;
    private Location breakdownLocation;
    private Location towTruckLocation;
    private List<Location> routePoints;
    private String requestId;
    private String requestToken;
    private String plate;
    private String towTruckName;
    private String towTruckOperator;
    private boolean ended;
    private boolean mapReady;
    /**
     * True from startPolling until showError, showCompleted or showNotRecoverable. It makes
     * startPolling a no-op while set, and it tells onResume to resubscribe after onPause.
     */
    private boolean polling;
    /**
     * -1 means unset: the first startPolling adopts its rate. The value only takes effect when
     * pollingObservable is first built.
     */
    private int pollInterval = -1;
    /**
     * Number of tracking requests sent, incremented by sendTrackingRequest. The demo branch of the
     * response handler picks a simulated state from it.
     */
    private int retryCount = 0;
    /**
     * Height of the map container, measured once after the first layout and passed to
     * fitBoundsPadded; it stays 0 until that layout has happened.
     */
    private int mapHeight;
    /**
     * First address text, from the response or from a geocoding lookup, reused when the error
     * panel is shown.
     */
    private String lastAddress;

    public TowTruckTrackingFragment() {
        polling = false;
    }

    @Override
    public void onFirstLoad() {
        // Posts a class-targeted event at first load, before any tracking data is requested.
        requestGpsStatus();
    }

    @Override
    public void onReady() {
        applyFlag(1);
        applyFlag(12);
        applyFlag(-1);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void onRefresh() {
        hasFlag(1);
        hasFlag(12);
        hasFlag(-1);
    }

    /**
     * Gives each route marker a staggered start delay that begins at two steps of 70 ms. With
     * three markers the delays are 140, 210 and 280 ms.
     */
    private void scheduleMarkerAnimations() {
        if (pointMarkers != null) {
            int count = pointMarkers.size();
            int index = 2;
            for (int i = 0; i < count; i++) {
                animateMarker(pointMarkers.get(i).getImageView(), index * 70);
                index++;
            }
        }
    }

    /**
     * Only disposes the subscription and leaves the polling flag alone, so onResume can reconnect
     * after onPause. The terminal paths clear the flag themselves before calling this.
     */
    private void cancelPolling() {
        if (pollingSubscription != null && !pollingSubscription.isDisposed()) {
            pollingSubscription.dispose();
        }
        pollingSubscription = null;
    }

    /**
     * Codes: 0 shows the loading panel, 2 the arriving panel and the sliding truck image, 3 the
     * not-recoverable panel, and 1 or 4 the waiting panel. Any other value hides all of them.
     */
    private void showState(int state) {
        loadingLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        arrivingLayout.setVisibility(state == 2 ? View.VISIBLE : View.GONE);

        // The slide-in animation is started before the image's visibility is set in the same call,
        // so it plays as the image appears.
        if (state == 2) {
            Context context = towTruckImage.getContext();
            Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in);
            towTruckImage.startAnimation(slideIn);
        }

        towTruckImage.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        notRecoverableLayout.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        waitingLayout.setVisibility(state == 1 || state == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns without doing anything once the fragment has no active tracking activity.
     */
    private void applyStatus(AssistanceRequest.RequestState state) {
        Context context = getTrackingActivity();
        if (context == null) {
            return;
        }

        // -1 marks that no banner colour was chosen. Only LOADING, ARRIVING and ENDED set one, so
        // any other state leaves the banner as it was but is still tracked with an empty analytics
        // key.
        int color = -1;
        String statusText = context.getString(R.string.tow_truck_tracking_status_text_3);
        String analyticsKey = "";

        if (state == AssistanceRequest.RequestState.LOADING) {
            color = ContextCompat.getColor(context, R.color.tint);
            statusText = context.getString(R.string.tow_truck_tracking_status_text_3);
            analyticsKey = "segnalazione_presa_in_carico";
            distanceText.setVisibility(View.GONE);
        } else if (state == AssistanceRequest.RequestState.ARRIVING) {
            color = ContextCompat.getColor(context, R.color.tow_truck_tracking_color_2);
            statusText = context.getString(R.string.tow_truck_tracking_status_text);
            analyticsKey = "carro_attrezzi_in_arrivo";
            statusBanner.setBackground(new ColorDrawable(color));
            statusTitle.setText(statusText);
            showArrivingState();
            postRouteDistance();
        } else if (state == AssistanceRequest.RequestState.ENDED) {
            color = ContextCompat.getColor(context, R.color.tow_truck_tracking_color);
            statusText = context.getString(R.string.tow_truck_tracking_status_text_2);
            analyticsKey = "carro_attrezzi_arrivato";
            distanceText.setVisibility(View.GONE);
        }

        if (color != -1) {
            statusBanner.setBackground(new ColorDrawable(color));
            statusTitle.setText(statusText);
        }
        
        // Screen-view dimensions keyed 1, 2, 3, 5 and 6; only dimension 6 changes with the state.
        List<Pair2<Integer, String>> list = new ArrayList<>();
        list.add(Pair2.of(1, "tracking_carro_attrezzi"));
        list.add(Pair2.of(2, "stato_segnalazione"));
        list.add(Pair2.of(3, String.valueOf(1)));
        list.add(Pair2.of(5, TextFormatUtils.joinWithDash("tracking_carro_attrezzi", String.valueOf(1))));
        list.add(Pair2.of(6, analyticsKey));
        Analytics2.getInstance().getTracker().trackScreenViewWithDimensions("stato_segnalazione", list);
    }

    /**
     * The view starts at 30% scale and fully transparent, then grows back to full size and opacity
     * with an overshoot for a short pop-in effect.
     */
    private void animateMarker(View view, int startDelay) {
        if (view != null) {
            view.setScaleX(0.3f);
            view.setScaleY(0.3f);
            view.setAlpha(0.0f);

            view.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(AnimationUtils2.getMediumAnimTime()).setStartDelay(startDelay).setInterpolator(new OvershootInterpolator()).start();
        }
    }

    /**
     * Posts only when both ends are known: breakdown coordinates first, then tow truck
     * coordinates.
     */
    private void postRouteDistance() {
        if (breakdownLocation != null && towTruckLocation != null) {

            EventBus.post(RouteBoundsEvent.create(
                    breakdownLocation.getLatitude(),
                    breakdownLocation.getLongitude(),
                    towTruckLocation.getLatitude(),
                    towTruckLocation.getLongitude()));
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     */
    private void callTowService() {
        Context context = getTrackingActivity();

        if (context == null) {
            return;
        }

        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String number = "800123456";
        intent.setData(Uri.parse("tel:" + number));

        // On a device without telephony, or with no activity that can handle the dial intent, an
        // error message is shown instead.
        if (TextUtils.isEmpty(number) || !pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) || intent.resolveActivity(pm) == null) {
            getTrackingActivity().showError(getString(R.string.tow_truck_tracking_message));
            return;
        }

        startActivity(intent);
    }

    /**
     * Called from onViewCreated and after each state update, so markers are drawn by whichever of
     * the two happens last. Both a breakdown position and a ready map are needed.
     */
    private void tryShowMarkers() {
        if (breakdownLocation != null) {
            if (mapView != null && mapReady) {
                drawMarkers();
            }
        }
    }

    /**
     * Callers pass the event's Y coordinate as latitude and its X coordinate as longitude. The
     * provider name is empty.
     */
    private Location newLocation(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Starts the location permission chain, shows the arriving panel and draws the markers, in
     * that order.
     */
    private void showArrivingState() {
        postLocationRequest();
        showState(2);
        tryShowMarkers();
    }

    /**
     * Replaces the breakdown and truck markers, rebuilds the route markers, fits the map to every
     * known location, and two seconds later pops in the route markers.
     */
    private void drawMarkers() {
        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        if (breakdownLocation != null) {

            int breakdownIcon = R.drawable.ic_tow_truck_tracking_breakdown_icon;

            // Create a new marker at the selected location
            MapMarker marker = new MapMarker(activity, breakdownIcon, MapUtils.toMapPoint(breakdownLocation.getLatitude(), breakdownLocation.getLongitude()));
            marker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);

            // Remove the previous marker
            if (breakdownMarker != null) {
                overlayManager.removeLayer(breakdownMarker);
            }

            // Finally, add the new marker
            overlayManager.addLayer(marker);

            // Set the new marker as the current marker
            breakdownMarker = marker;
        }

        // Old route markers are removed from the overlay and the list is cleared before
        // rebuilding, so repeated responses do not stack markers.
        if (pointMarkers != null && !pointMarkers.isEmpty()) {
            int size = pointMarkers.size();
            for (int i = 0; i < size; i++) {
                DrawableImageView marker = pointMarkers.get(i);
                overlayManager.removeLayer(marker);
            }
            pointMarkers.clear();
        }

        if (routePoints != null && !routePoints.isEmpty()) {

            int size = routePoints.size();
            for (int i = 0; i < size; i++) {
                Location location = routePoints.get(i);

                // Create a new marker at the selected location
                DrawableImageView marker = new DrawableImageView(activity, ContextCompat.getDrawable(activity, R.drawable.ic_tow_truck_tracking_drawable), MapUtils.toMapPoint(location.getLatitude(), location.getLongitude()));
                marker.setAnchor(MapOverlay.MarkerAnchor.CENTER);

                // Finally, add the new marker
                overlayManager.addLayer(marker);

                // Keep track of the route point marker
                if (pointMarkers == null) { pointMarkers = new ArrayList<>(); }
                pointMarkers.add(marker);
            }
        }

        if (towTruckLocation != null) {

            int towTruckDrawable = R.drawable.ic_tow_truck_tracking_tow_truck_drawable;

            // Create a new marker at the selected location
            MapMarker marker = new MapMarker(activity, towTruckDrawable, MapUtils.toMapPoint(towTruckLocation.getLatitude(), towTruckLocation.getLongitude()));
            marker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);

            // Remove the previous marker
            if (towTruckMarker != null) {
                overlayManager.removeLayer(towTruckMarker);
            }

            // Finally, add the new marker
            overlayManager.addLayer(marker);

            // Set the new marker as the current marker
            towTruckMarker = marker;
        }

        // After 2000 ms the route markers are animated in from their shrunk, transparent start.
        // The handler uses the calling thread's looper, which is the main thread here.
        fitMapBounds(allLocations(), true, 2000);
        new Handler(Looper.myLooper()).postDelayed(() -> scheduleMarkerAnimations(), 2000L);
    }

    /**
     * Does nothing until a device fix exists. When it draws, it swaps the old device marker for a
     * new one and refits the map so the device is included.
     */
    private void drawCurrentMarker(Context context) {
        if (deviceLocation != null) {

            int currentDrawable = R.drawable.ic_tow_truck_tracking_current_drawable;

            // Create a new marker at the selected location
            MapMarker marker = new MapMarker(context, currentDrawable, MapUtils.toMapPoint(deviceLocation.getLatitude(), deviceLocation.getLongitude()));
            marker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);

            // If there is a current marker, remove it
            if (currentMarker != null) {
                overlayManager.removeLayer(currentMarker);
            }

            // Finally, add the new marker
            overlayManager.addLayer(marker);

            // Set the new marker as the current marker
            currentMarker = marker;

            fitMapBounds(allLocations(), true, 2000);
        }
    }

    /**
     * Returns null once the fragment is no longer active, so every caller checks the result before
     * using it.
     */
    private TrackingCarroAttrezziActivity getTrackingActivity() {
        if (isActive()) {
            return (TrackingCarroAttrezziActivity) getActivity();
        } else {
            return null;
        }
    }

    private Observable<String> reverseGeocode(final Location location) throws IOException {
        // fromCallable defers getFromLocation to subscription, so it runs on the io scheduler
        // together with the formatting step. An IOException reaches the stream's error handler.
        // At most one result is requested.
        return Observable.fromCallable(() -> geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1)).map(addresses -> formatAddress(addresses)).subscribeOn(Schedulers.io());
    }

    /**
     * This class handles the event itself in
     * onConsumeLocationPermissionRequestEventForGeoLocalization, which calls
     * requestLocationPermission.
     */
    private void postLocationRequest() {
        EventBus.post(new LocationPermissionRequestEvent());
    }

    /**
     * Null or empty input gives an empty list rather than null, so the ENDED branch can assign the
     * result directly.
     */
    private List<Location> toLocations(List<AssistanceRequest.RequestEvent> events) {
        List<Location> locations = new ArrayList<>();
        if (events != null && !events.isEmpty()) {
            int size = events.size();
            for (int i = 0; i < size; i++) {
                AssistanceRequest.RequestEvent event = events.get(i);
                locations.add(newLocation(event.getEventPosY(), event.getEventPosX()));
            }
        }
        return locations;
    }

    /**
     * Collects breakdown, truck, device and then route positions, skipping any that are null. The
     * result is empty when nothing is known yet.
     */
    private Location[] allLocations() {
        List locations = new ArrayList<>();
        if (breakdownLocation != null) {
            locations.add(breakdownLocation);
        }
        if (towTruckLocation != null) {
            locations.add(towTruckLocation);
        }
        if (deviceLocation != null) {
            locations.add(deviceLocation);
        }
        if (routePoints != null) {
            locations.addAll(routePoints);
        }


        return (Location[]) locations.toArray(new Location[locations.size()]);
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED. If the GPS provider is off, a
     * FlagContextEvent(false) aimed at this class makes onConsumeContextGPSStatusEvent show an
     * error dialog. Otherwise the fragment listens on every enabled provider.
     */
    private void checkLocationPermission() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            if (locationManager != null) {
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    TargetedEvent event = new FlagContextEvent(false);
                    event.setClass(getClass());
                    EventBus.post(event);
                    return;
                }
                requestProviderUpdates(locationManager);
            }
        }
    }

    /**
     * A zero minimum time and distance delivers the first fix as soon as possible;
     * onLocationChanged then removes the listener. Each provider's failure is logged on its own,
     * so the other providers are still registered.
     */
    private void requestProviderUpdates(LocationManager lm) {
        for (String provider : lm.getProviders(true)) {
            if (provider != null) {
                try {
                    // get updates from the given provider
                    lm.requestLocationUpdates(provider, 0, 0, this);

                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.call_tow_service) {
            callTowService();
        } else if (id == R.id.cancel_request) {
            cancelRequest();
        }
    }

    private void cancelRequest() {
        if (getTrackingActivity() != null) {
            getTrackingActivity().finishWithResult();
        }
    }

    /**
     * Reacts only to events aimed at this class that report the GPS provider as disabled.
     */
    @Subscribe
    public void onConsumeContextGPSStatusEvent(FlagContextEvent event) {
        if (event.isFor(getClass())) {
            if (!event.isEnabled()) {
                SDDialogActivity.showErrorDialog(getTrackingActivity(), getResources().getString(R.string.tow_truck_tracking_title), getResources().getString(R.string.tow_truck_tracking_message_2), -1);
            }
        }
    }

    /**
     * Ignored when the fragment is inactive, the event is for another class, or it failed. The
     * contact's email, phone and last name become the request id, token and plate.
     */
    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent event) {
        if (!isActive() || !event.isFor(TowTruckTrackingFragment.class) || !event.isSuccess()) {
            return;
        }

        CardHealthRecord component = event.getComponent();
        if (component != null) {
            AgentContact primaryProvider = component.getPrimaryProvider();
            if (primaryProvider != null) {
                requestId = primaryProvider.getEmail();
                requestToken = primaryProvider.getPhone();
                plate = primaryProvider.getLastName();
                EventBus.post(new TrackingInfoEvent());
            }
            // Tracking starts only when all three identifiers are set; this check also runs on
            // earlier values when no contact is present. Resetting pollInterval lets the next
            // startPolling adopt its rate.
            if (requestId != null && requestToken != null && plate != null) {
                pollInterval = -1;
                showState(2);
                sendTrackingRequest();
            }
        }
    }

    /**
     * Marker event with a private constructor, so only this class can create and post it.
     */
    @Event(type = Event.Type.CONTEXT)
    public static class LocationPermissionRequestEvent {
        private LocationPermissionRequestEvent() {
        }
    }

    @Subscribe
    public void onConsumeLocationPermissionRequestEventForGeoLocalization(LocationPermissionRequestEvent event) {
        requestLocationPermission();
    }

    @Subscribe
    public void onConsumeLocationPermissionResponseEvent(EmptyContextEvent2 event) {
        checkLocationPermission();
    }

    /**
     * Posts EmptyContextEvent2 when there is no activity or checkPermission(4) returns true.
     * onConsumeLocationPermissionResponseEvent then calls checkLocationPermission.
     */
    private void requestLocationPermission() {
        if (getTrackingActivity() == null || getTrackingActivity().checkPermission(4)) {
            EventBus.post(new EmptyContextEvent2());
        }
    }

    /**
     * Main response handler for tracking requests. A failed response is dropped silently, while a
     * successful one with no details shows the not-recoverable panel and stops polling.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveTowTruckInfoResponseEvent(UiEventGroup event) {
        if (!event.isFor(TowTruckTrackingFragment.class)) {
            return;
        }

        if (!event.isSuccess()) {
            return;
        }

        AssistanceRequest request = event.getDetails();

        if (request == null) {
            showNotRecoverable();
            return;
        }

        AssistanceRequest.RequestState state = request.getState();

        // In demo mode the tow truck approach is simulated from the number of polls
        if (DeviceUtils.isDemo() || Analytics2.getInstance().isDemoMode()) {
            // Example: on request 5 the item's X value 12.0 becomes 7.0, and it moves further each
            // poll. Request 31 puts the truck on the breakdown position, and from request 32 the
            // state stays ENDED.
            if (retryCount > 2 && retryCount <= 30) {
                state = AssistanceRequest.RequestState.ARRIVING;
                AssistanceRequest.RequestEvent locationEvent = event.getItem();
                locationEvent.setEventPosX(locationEvent.getEventPosX() - retryCount);
                event.setItem(locationEvent);
            } else if (retryCount == 31) {
                state = AssistanceRequest.RequestState.ENDED;
                AssistanceRequest.RequestEvent locationEvent = event.getItem();
                locationEvent.setEventPosY(request.getEventPosY());
                locationEvent.setEventPosX(request.getEventPosX());
                event.setItem(locationEvent);
            } else if (retryCount >= 32) {
                state = AssistanceRequest.RequestState.ENDED;
            }

        }

        // Only the first address is kept, so later responses do not replace it.
        if (lastAddress == null) {
            lastAddress = request.getEventAddress();
        }

        // Updates the breakdown position and details, and starts polling on the first response;
        // later calls to startPolling return at once.
        updateTowTruckInfo(request);

        switch (state) {
            case LOADING:
                // showArrivingState draws the markers and starts the permission chain, then
                // showState(0) replaces the arriving panel with the loading panel.
                showArrivingState();
                showState(0);
                applyStatus(AssistanceRequest.RequestState.LOADING);
                break;
            case ERROR:
                showError();
                break;
            case ARRIVING:
                // Truck position and route are replaced only when the response carries them, so a
                // response without them keeps the previous values.
                AssistanceRequest.RequestEvent locationEvent = event.getItem();
                List<AssistanceRequest.RequestEvent> points = event.getItems();
                if (locationEvent != null) {
                    towTruckLocation = newLocation(locationEvent.getEventPosY(), locationEvent.getEventPosX());
                }
                if (points != null) {
                    routePoints = toLocations(points);
                }
                request.getEstimatedTime();
                applyStatus(AssistanceRequest.RequestState.ARRIVING);
                break;
            case ENDED:
                AssistanceRequest.RequestEvent locationEvent1 = event.getItem();
                List<AssistanceRequest.RequestEvent> points1 = event.getItems();
                if (locationEvent1 != null) {
                    towTruckLocation = newLocation(locationEvent1.getEventPosY(), locationEvent1.getEventPosX());
                }
                // Unlike ARRIVING, the route is always replaced here and becomes empty when the
                // response has no items.
                routePoints = toLocations(points1);
                showArrivingState();
                applyStatus(AssistanceRequest.RequestState.ENDED);
                ended = true;
                break;
            case SUCCESSFULLY_ENDED:
                showCompleted();
                break;
        }
    }

    /**
     * A granted-permission event re-runs the permission and GPS check, which may register the
     * location listener.
     */
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        checkLocationPermission();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tow_truck_tracking, container, false);
    }

    /**
     * Removes the location listener and disposes any geocoding lookup still running. Polling was
     * already cancelled in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Context context = getActivity();
        if (context != null) {
            stopLocationUpdates(context);
        }
        if (subscriptions != null && !subscriptions.isEmpty()) {
            for (Disposable subscription : subscriptions) {
                if (!subscription.isDisposed()) {
                    subscription.dispose();
                }
            }
        }
    }

    /**
     * Releases the overlay layer and the map view together with the view hierarchy that holds
     * them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (overlayManager != null) {
            overlayManager.close();
        }
        if (mapView != null) {
            mapView.close();
        }
    }

    /**
     * Keeps only the first non-null fix: it is stored, drawn, and then the listener is removed.
     * onResume redraws from the stored fix.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            deviceLocation = location;
            TrackingCarroAttrezziActivity activity = getTrackingActivity();

            if (activity != null) {
                drawCurrentMarker(activity);
                stopLocationUpdates(activity);
            }
        }
    }

    /**
     * Not filtered by target class. A successful result logs distance and time, then shows the
     * route message followed by the formatted duration.
     */
    @Subscribe
    public void onNetworkPTVTrackDistanceTimeResponseEvent(OffsetUiEvent event) {
        if (!event.isSuccess()) {
            return;
        }

        Log.i(getClass().getName(), "Route distance " + event.getDistance());
        int routeTime = event.getDuration();
        Log.i(getClass().getName(), "Route time " + routeTime);

        String routeMessage = getString(R.string.tow_truck_tracking_route_message) + " " +
                TimeFormat.formatDuration(
                        getTrackingActivity(),
                        routeTime);

        distanceText.setHtmlText(routeMessage);
        distanceText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProviderDisabled(String p) {
    }

    @Override
    public void onProviderEnabled(String p) {

    }

    /**
     * Stops the ticks but keeps the polling flag set, so onResume resubscribes.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (polling) {
            // Because publish is combined with refCount, resubscribing reconnects the interval
            // from zero, so the next request is sent one full interval after resuming.
            pollingSubscription = pollingObservable.refCount().subscribe();
        }
        TrackingCarroAttrezziActivity activity = getTrackingActivity();
        if (activity != null) {
            drawCurrentMarker(activity);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle b) {
    }

    /**
     * Sets up tiles, zoom levels 4 to 18, the geocoder, the views and the overlay layer. Only then
     * is mapReady set, so a response that arrived earlier can draw its markers.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }

        // Initialize the map settings
        GLTextureLayer.initTileSize(activity, false);
        MercatorProjection.initZoomLevels(4, 18);

        geocoder = new Geocoder(activity);

        mapView = (LayeredMapView) view.findViewById(R.id.mapView);

        statusBanner = (RelativeLayout) view.findViewById(R.id.status_banner);
        statusTitle = (SDFTextView) view.findViewById(R.id.status_title);
        detailRow = (SDComplexTitleValueRowLayout) view.findViewById(R.id.detail_row);
        addressRow = (SDComplexTitleValueRowLayout) view.findViewById(R.id.address_row);

        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        notRecoverableLayout = (RelativeLayout) view.findViewById(R.id.not_recoverable_layout);
        waitingLayout = (RelativeLayout) view.findViewById(R.id.waiting_layout);
        arrivingLayout = (RelativeLayout) view.findViewById(R.id.arriving_layout);

        towTruckImage = (AppCompatImageView) view.findViewById(R.id.tow_truck_image);
        addressText = (SDFTextView) view.findViewById(R.id.address_text);
        distanceText = (HtmlTextView) view.findViewById(R.id.distance_text);

        titleText = (SDFTextView) view.findViewById(R.id.title_text);
        subtitleText = (SDFTextView) view.findViewById(R.id.subtitle_text);

        View mapContainer = view.findViewById(R.id.map_container);

        // The listener removes itself on its first call, so the map height is measured once, after
        // the first layout.
        mapContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mapContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mapHeight = mapContainer.getHeight();
            }
        });

        SDFButton cancelButton = (SDFButton) view.findViewById(R.id.cancel_request);
        SDFButton callTowButton = (SDFButton) view.findViewById(R.id.call_tow_service);


        cancelButton.setOnClickListener(this);
        callTowButton.setOnClickListener(this);

        overlayManager = MapUtils.createDefaultOverlays(activity, mapView).getLayer();

        mapReady = true;
        tryShowMarkers();
    }

    /**
     * Skipped for a null or empty array or a missing map view. The bounds are fitted with the
     * padding dimension and the measured map height passed to fitBoundsPadded.
     */
    public void fitMapBounds(Location[] locations, boolean animate, int animationDuration) {
        if (locations != null && locations.length > 0) {
            RectD rect = MapUtils.boundsForLocations(locations);
            int padding = getResources().getDimensionPixelSize(R.dimen.tow_truck_tracking_padding);

            if (mapView != null) {
                if (animate) {
                    mapView.setZoomLevel(animationDuration);
                }

                mapView.getTargetView().fitBoundsPadded(rect, 0.0d, padding, 0.0d, mapHeight);
            }
        }
    }

    /**
     * retryCount is incremented before the post, so the first request counts as 1. The identifiers
     * travel in the address fields of the event: id as street, plate as zip code and token as
     * city.
     */
    public void sendTrackingRequest() {
        retryCount++;
        NetworkEventAddress event = new NetworkEventAddress();
        event.setClass(TowTruckTrackingFragment.class);
        event.setStreet(requestId);
        event.setZipCode(plate);
        event.setCity(requestToken);
        EventBus.post(event);
    }

    /**
     * Terminal state: clears the polling flag, stops the ticks and the location updates, then
     * shows panel 3. The address comes from lastAddress, or otherwise from an asynchronous
     * geocoding lookup of the breakdown position.
     */
    public void showError() {
        polling = false;
        cancelPolling();
        if (getTrackingActivity() != null) {
            stopLocationUpdates(getTrackingActivity());
        }
        showState(3);

        if (!TextUtils.isEmpty(lastAddress)) {
            addressText.setText(lastAddress);
        } else {
            resolveAddress(breakdownLocation, addressText);
        }

        List<Pair2<Integer, String>> list = new ArrayList<>();
        list.add(Pair2.of(1, "tracking_carro_attrezzi"));
        list.add(Pair2.of(2, "stato_segnalazione"));
        list.add(Pair2.of(3, String.valueOf(1)));
        list.add(Pair2.of(5, TextFormatUtils.joinWithDash("tracking_carro_attrezzi", String.valueOf(1))));
        list.add(Pair2.of(6, "stato_segnalazione"));
        Analytics2.getInstance().getTracker().trackScreenViewWithDimensions("stato_segnalazione", list);
    }

    /**
     * Terminal state for a completed service: stops polling and location updates, tracks the
     * screen and shows the waiting panel.
     */
    public void showCompleted() {
        polling = false;
        cancelPolling();
        if (getTrackingActivity() != null) {
            stopLocationUpdates(getTrackingActivity());
        }

        List<Pair2<Integer, String>> list = new ArrayList<>();
        list.add(Pair2.of(1, "tracking_carro_attrezzi"));
        list.add(Pair2.of(2, "servizio_concluso"));
        list.add(Pair2.of(3, String.valueOf(1)));
        list.add(Pair2.of(5, TextFormatUtils.joinWithDash("tracking_carro_attrezzi", String.valueOf(1))));
        list.add(Pair2.of(6, "servizio_concluso"));
        Analytics2.getInstance().getTracker().trackScreenViewWithDimensions("servizio_concluso", list);

        showState(1);
    }

    /**
     * A failure while removing the listener is logged and not rethrown.
     */
    private void stopLocationUpdates(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            try {
                locationManager.removeUpdates(this);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Returns at once while already polling. Example: the first call with rate 15 and pollInterval
     * -1 sets 15 seconds, and the first request is sent 15 seconds after subscribing, then every
     * 15 seconds.
     */
    public void startPolling(int rate) {
        if (polling) {
            return;
        }
        TowTruckTrackingFragment.this.showState(2);
        if (pollInterval == -1) {
            pollInterval = rate;
        }
        polling = true;

        if (pollingObservable == null) {
            pollingObservable = Observable.interval(pollInterval, TimeUnit.SECONDS)
                    .doOnNext(tick -> onPollTick(tick))
                    .doOnError(err -> onPollError(err)).publish();
        }

        // Drops any subscription still left before subscribing again, so only one subscriber keeps
        // the shared stream connected.
        if (pollingSubscription != null && !pollingSubscription.isDisposed()) {
            pollingSubscription.dispose();
        }
        pollingSubscription = pollingObservable.refCount().subscribe();
    }

    /**
     * The tick value is ignored. Ticks arrive on RxJava's computation scheduler, which is the
     * default for interval, so the request is posted from that thread.
     */
    private void onPollTick(Long tick) throws Exception {
        sendTrackingRequest();
    }

    /**
     * An error from the polling stream ends tracking through showError.
     */
    private void onPollError(Throwable err) throws Exception {
        logger.error("mPollingService error ", err);
        TowTruckTrackingFragment.this.showError();
    }

    /**
     * Posts an event built for this class and aimed at it.
     */
    private void requestGpsStatus() {
        TargetedEvent event = ClassEvent2.forClass(getClass());
        event.setClass(TowTruckTrackingFragment.class);
        EventBus.post(event);
    }

    /**
     * The geocoded text is delivered on the main thread and stored as lastAddress. Errors are only
     * logged, and the disposable is kept for onDestroy.
     */
    private void resolveAddress(Location location, final SDFTextView addressText) {
        try {
            subscriptions.add(reverseGeocode(location)
                    .observeOn(AndroidSchedulers.getMainThreadScheduler())
                    .subscribe(address -> setAddressText(addressText, address),
                            error -> logger.error(error.getMessage(), error)));
        } catch (IOException e) {
            logger.error("getAddress: " + e.getMessage(), e);
        }
    }

    /**
     * The breakdown position is refreshed on every response. Name and operator are read only from
     * the first response that sets them, and the address row combines the name with the plate.
     */
    private void updateTowTruckInfo(AssistanceRequest request) {
        breakdownLocation = newLocation(request.getEventPosY(), request.getEventPosX());

        if (towTruckName == null) {
            towTruckName = request.getModel();
            addressRow.setValueText(getString(R.string.tow_truck_tracking_address_row_value_text, towTruckName, plate));
        }

        if (towTruckOperator == null) {
            towTruckOperator = request.getTruckerCompany();
            detailRow.setValueText(towTruckOperator);
        }

        startPolling(15);
    }

    /**
     * Terminal state: stops polling and, when an activity exists, shows panel 4 with its own title
     * and subtitle. Analytics are sent even without an activity.
     */
    private void showNotRecoverable() {
        polling = false;
        cancelPolling();
        Context context = getTrackingActivity();

        if (context != null) {
            showState(4);

            titleText.setText(context.getString(R.string.tow_truck_tracking_title_text_text));
            subtitleText.setText(context.getString(R.string.tow_truck_tracking_subtitle_text_text));

            stopLocationUpdates(getTrackingActivity());
        }

        List<Pair2<Integer, String>> list = new ArrayList<>();
        list.add(Pair2.of(1, "tracking_carro_attrezzi"));
        list.add(Pair2.of(2, "servizio_non_recuperabile"));
        list.add(Pair2.of(3, String.valueOf(1)));
        list.add(Pair2.of(5, TextFormatUtils.joinWithDash("tracking_carro_attrezzi", String.valueOf(1))));
        list.add(Pair2.of(6, "servizio_non_recuperabile"));
        Analytics2.getInstance().getTracker().trackScreenViewWithDimensions("servizio_non_recuperabile", list);
    }

    /**
     * Joins every address line of the first result with ", ", so lines "A" and "B" give "A, B".
     * With no result it returns a fallback string, or "" when there is no activity.
     */
    private String formatAddress(List<Address> addresses) throws Exception {
        String separator;

        if (addresses != null && !addresses.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            Address returnedAddress = addresses.get(0);
            separator = "";
            int index = 0;
            while (index <= returnedAddress.getMaxAddressLineIndex()) {
                builder.append(separator);
                builder.append(returnedAddress.getAddressLine(index));
                index++;
                separator = ", ";
            }
            return builder.toString();
        }

        Context context = getActivity();
        return context == null ? "" : context.getString(R.string.geofencing_observable_just);
    }

    /**
     * Also caches the text so a later error panel can show it without another lookup.
     */
    private void setAddressText(SDFTextView addressText, String text) throws Exception {
        lastAddress = text;
        addressText.setText(text);
    }
}
