/*
 * Shows one workflow step where the user picks a place on a map and fills address, date/time,
 * phone and note rows, with an optional workflow button. The static create method builds the view
 * and configures it from a model object. The chosen point is kept in latitude and longitude, which
 * hold -99999 when unset, and in lastLocation. A device fix, a map tap or an address picked in
 * another screen each replace the single pin, move the map and then fill the address row
 * asynchronously through fetchAddress. Row edits, pickers, permission results and user data
 * requests all travel over the event bus, and the @Subscribe handlers only receive them while the
 * view is attached to a window.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garteren.android.map.core.LayeredMapView;
import com.garteren.android.map.core.GestureEvent;
import com.zennevia.extra.ResultStatus;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.LocationHelper;
import com.zennevia.extra.utils.MapUtils;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.TapOverlay;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import analytics.Analytics2;
import app.event.EmptyContextEvent2;
import app.event.FlagContextEvent;
import app.event.NetworkErrorEvent;
import app.event.TargetedEvent;
import app.event.UserDataRequestEvent;
import app.event.ValidatedItemEvent;
import app.event.ViewEvent;
import app.map.layer.GLTextureLayer;
import app.scheduler.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import app.map.layer.MapLayer;
import app.map.layer.TileLayer;
import app.pickers.DatePickerFragment;
import app.pickers.TimePickerFragment;
import form.FieldRequestEvent;
import form.FieldSelectedEvent;
import geo.projection.MercatorProjection;
import geometry.PointD;
import geometry.RectD;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import app.flow.LifecycleDelegate;
import map.bubble.MapMarker;
import map.bubble.MapOverlay;
import rx.support.RxCallables;

/**
 * Besides the usual Android constructors, this view calls its own LifecycleDelegate callbacks
 * (onStart, onCreate, onResume) from initViews, so they run once during construction and may run
 * again if a host forwards lifecycle calls.
 */
public class GeolocalizationView extends RelativeLayout implements LifecycleDelegate {

    private interface SelectListener {
        boolean onSelect(final PointD point);
    }

    private interface DismissListener {
        boolean onDismiss(final PointD point);
    }

    private final static org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(GeolocalizationView.class);
    /**
     * Shared by all instances; it formats selectedDate for the date row as day/month/year followed
     * by 24-hour time.
     */
    private static final DateFormat DATE_FORMAT = DateUtils2.createDateFormat("dd/MM/yyyy HH:mm");

    private Geocoder geocoder;
    private boolean mapReady;
    private LayeredMapView mapView;
    private HtmlTextView layerBlueText;
    private WorkflowButton workflowButton;
    private SDComplexTitleValueRowLayout addressRow;
    private boolean addressClickable;

    /**
     * Set by getLastKnownPosition and cleared by onLocationResolved; while it is true,
     * updateLocation asks LocationHelper for a fresh fix instead of moving the map.
     */
    boolean locationPending = false;
    private ImageView fixedMapImage;
    private ImageView placeholderImage;
    private SDComplexTitleValueRowLayout dateRow;
    /**
     * Stays null until onCreate, a picker event or setTimeDate fills it; getDate returns null in
     * that case.
     */
    private Calendar selectedDate;
    private FloatingActionButton locationFab;
    private FloatingActionButton recenterFab;
    private ViewGroup panelContainer;
    private TileLayer mapController;
    /**
     * The only pin on the map; every new position removes this layer before adding its
     * replacement, so at most one marker is shown.
     */
    private MapMarker locationMarker;
    private SelectListener selectListener;
    private DismissListener dismissListener;
    private SDComplexTitleValueRowLayout phoneRow;
    private SDComplexTitleValueRowLayout noteRow;
    private String unknownAddressText;

    /**
     * Fixed identifier for this workflow step; it does not depend on any instance state.
     */
    public String getNodeId() {

        return "ACT_GEOLOCALIZATION";
    }

    private long lastFetchTime;
    private FusedLocationProviderClient locationClient;
    /**
     * The current point shown on the map; updateLocation also uses it as the start point when
     * framing a move to a new fix.
     */
    private Location lastLocation;

    private TapDispatcher tapDispatcher;

    // -99999 marks a coordinate that has not been set
    private double latitude = -99999;
    private double longitude = -99999;

    private String eventoAga;

    private String codEventoAga;
    /**
     * Must be set before setGeolocalizza, which copies it into fixedMapImage; create keeps that
     * order.
     */
    private int fixedMapDrawableId;

    /**
     * Maps a scope string to a roundel drawable, ignoring case; for example "casa" becomes "CASA"
     * and selects img_roundel_casa. A null, empty or unmatched scope, or any exception, falls
     * through to img_roundel_vita_casa.
     */
    private static int drawableIdForScope(String scope) {
        try {
            if (!TextUtils.isEmpty(scope)) {
                String upperCase = scope.toUpperCase();
                switch (upperCase) {
                    case "SALUTE":
                        return R.drawable.img_roundel_salute;
                    case "CASA":
                        return R.drawable.img_roundel_casa;
                    case "MOTOR":
                        return R.drawable.img_roundel_vita_salute;
                    case "IMPRESA":
                        return R.drawable.img_roundel_vita_impresa;
                    case "INVESTIMENTO":
                        return R.drawable.img_roundel_investimento;
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error retrieving fixed map id based on scope", e);
        }

        return R.drawable.img_roundel_vita_casa;
    }

    public void setFixedMapDrawableId(int fixedMapDrawableId) {
        this.fixedMapDrawableId = fixedMapDrawableId;
    }

    public int getFixedMapDrawableId() {
        return fixedMapDrawableId;
    }

    /**
     * Builds a Location that carries only latitude and longitude, so stored coordinates can go
     * through the same setLocation and updateLocation paths as real device fixes.
     */
    private Location createLocation(double latitude, double longitude) {


        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    public GeolocalizationView(Context context) {
        this(context, null);
    }

    public GeolocalizationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeolocalizationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // selectListener calls onTapDismiss and dismissListener calls onTapSelect. TapDispatcher
        // therefore closes the panel on action 2 and places the pin on action 6.
        selectListener = point -> onTapDismiss(point);
        dismissListener = point -> onTapSelect(point);

        initViews(context, attrs, defStyleAttr);
    }


    private void hideKeyboard() {
        InputMethodManager in = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Sends the current selectedDate, possibly null, to the date picker; the chosen day returns
     * through onConsumeDatePickerSetEvent.
     */
    private void onDatePickerClick(View view) {
        DatePickerFragment.CalendarEvent calendarEvent = new DatePickerFragment.CalendarEvent(selectedDate);
        eventbus.EventBus.post(calendarEvent);
    }

    private void onLocationButtonClick(View view) {
        getLastKnownPosition();
    }

    private void onPanelOpenClick(View view) {
        setPanelVisible(true);
    }

    private void onPanelCloseClick(View view) {
        setPanelVisible(false);
    }

    /**
     * Ignores the point and returns true so the tap is reported as consumed.
     */
    private boolean onTapDismiss(PointD point) {
        setPanelVisible(false);

        return true;
    }

    /**
     * Converts a screen tap into world coordinates and then into a Location, stores it as the new
     * point, swaps the pin and starts a reverse geocode. A null point, which happens when the
     * gesture had no points, changes nothing and returns false.
     */
    private boolean onTapSelect(PointD point) {
        if (point == null) {
            return false;
        }

        // Getting content coordinates
        PointD mapPoint = mapView.getTargetView().viewToWorld(point);
        Location location = MapUtils.fromMapPoint(mapPoint);
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        lastLocation = location;

        MapMarker locationMarker = new MapMarker(getContext(), R.drawable.img_pin_destination, mapPoint);
        locationMarker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);

        // Removes the old pin first so only the new one remains on the map layer.
        if (this.locationMarker != null) {
            mapController.removeLayer(this.locationMarker);
        }

        mapController.addLayer(locationMarker);
        this.locationMarker = locationMarker;
        // Writing the "none" placeholder first makes the cached-text shortcut in fetchAddress
        // fail, so the new coordinates are always geocoded rather than keeping the old address.
        addressRow.setValueText(getContext().getString(R.string.option_none));
        setAddress(new LatLng(latitude, longitude));
        // The recenter FAB is visible with a nonzero scale only after showFab has run, which means
        // the panel is closed; in that case the tap reopens the panel.
        if (recenterFab.getVisibility() == View.VISIBLE && recenterFab.getScaleX() != 0f) {
            setPanelVisible(true);
        }
        // Returns false even after placing the pin, so the tap is not reported as consumed.
        return false;
    }

    /**
     * Callback of a pending location request. It clears locationPending before calling
     * updateLocation so that call moves the map instead of requesting again, and it sets
     * locationChanged, which disables the cached-address shortcut in fetchAddress from then on.
     */
    private void onLocationResolved(Location location) {
        locationPending = false;
        locationChanged = true;
        updateLocation(location);
    }

    /**
     * Runs 100 ms after onStart. With no stored coordinates it starts a device lookup; otherwise
     * it shows the stored point directly.
     */
    private void initLocation() {
        if (MathUtils.areDoublesEqual(latitude, -99999) &&
            MathUtils.areDoublesEqual(longitude, -99999)) {
            getLastKnownPosition();
        } else {
            setLocation(createLocation(latitude, longitude));
        }

        // When the phone row exists and is empty or null, it asks for user data tagged with this
        // class; the reply arrives in onConsumeDataRetrieveUserDataRequestEvent, which checks the
        // same class.
        if (phoneRow != null && TextUtils.isEmpty(getPhoneNoValue())) {
            TargetedEvent userDataRequest = new UserDataRequestEvent();
            userDataRequest.setClass(GeolocalizationView.class);
            eventbus.EventBus.post(userDataRequest);
        }
    }

    /**
     * Opens the field editor for the address. The trailing true flag is passed through to
     * FieldRequestEvent unchanged.
     */
    private void onAddressRowClick(Context context, View view) {
        CharSequence text = addressRow.getValueText();
        // The "none" placeholder is sent as an empty string so the editor does not start with
        // placeholder text.
        if (context != null && TextUtils.equals(context.getString(R.string.option_none), text)) {
            text = "";
        }
        eventbus.EventBus.post(new FieldRequestEvent(addressRow.getTitleText(),
            text,
            addressRow.getId(), true));
    }

    /**
     * Subscriber for fetchAddress results on the main thread; it also closes any open suggestion
     * drop-down so it does not stay over the new text.
     */
    private void setAddressValue(String address)
        throws Exception {
        addressRow.setValueText(address);
        if (addressRow.getEditText() != null) {
            addressRow.getEditText().dismissDropDown();
        }
    }

    /**
     * The edited note comes back through onConsumeFieldSelectedResponseEvent, which matches it by
     * this row's id.
     */
    private void onNoteRowClick(View view) {
        eventbus.EventBus.post(new FieldRequestEvent(noteRow.getTitleText(),
            noteRow.getValueText(),
            noteRow.getId()));
    }

    private void onPhoneClick(View view) {
        // The pattern accepts a leading "+" or digit followed by 7 to 16 digits: "12345678" (1
        // plus 7 digits) passes, while "1234567" (1 plus 6 digits) fails.
        FieldRequestEvent event = new FieldRequestEvent(phoneRow.getTitleText(),
            phoneRow.getValueText(),
            phoneRow.getId(),
            "^(\\+|\\d)[0-9]{7,16}$");
        event.setInputType(InputType.TYPE_CLASS_PHONE);
        eventbus.EventBus.post(event);
    }

    /**
     * Start action of the hide animation; it makes the shrink begin from full size even if an
     * earlier animation was interrupted part way.
     */
    private void resetFabScale() {
        recenterFab.setScaleX(1);
        recenterFab.setScaleY(1);
    }

    /**
     * Start action of every panel animation. It always sets fabAnimating, but only shrinks the
     * recenter FAB to scale 0 when the panel is opening.
     */
    private void hideFab(boolean panelToShow) {
        fabAnimating = true;
        if (panelToShow) {
            recenterFab.animate().scaleX(0).scaleY(0).setDuration(AnimationUtils2.getShortAnimTime()).setInterpolator(new AnticipateInterpolator()).withStartAction(() -> resetFabScale());
        }
    }

    /**
     * Start action of the show animation; the FAB becomes visible at scale 0 so it grows in
     * instead of appearing at once.
     */
    private void prepareFab() {
        recenterFab.setVisibility(View.VISIBLE);
        recenterFab.setScaleX(0);
        recenterFab.setScaleY(0);
    }

    /**
     * End action of every panel animation. It clears fabAnimating and grows the FAB back only when
     * the panel has just closed.
     */
    private void showFab(boolean panelToShow) {
        fabAnimating = false;
        if (!panelToShow) {
            recenterFab.animate().scaleX(1).scaleY(1).setDuration(AnimationUtils2.getShortAnimTime()).setInterpolator(new OvershootInterpolator()).withStartAction(() -> prepareFab());
        }
    }

    /**
     * Has two steps. While a lookup is pending it requests a fix and returns, and the result comes
     * back here through onLocationResolved. Otherwise a non-null location frames the map around
     * the old and new points over 2000, then refreshMap pins the new one.
     */
    private void updateLocation(Location location) {
        if (locationPending) {
            LocationHelper.instance.requestLocation(locationClient,
                location == null,
                location1 -> onLocationResolved(location1));

            return;
        }

        if (location != null) {
            // With no earlier point, both array entries are the new location, so the bounds
            // collapse to that single point.
            final Location startLocation = lastLocation == null ? location : lastLocation;
            final Location[] locations = new Location[]{startLocation, location};
            lastLocation = location;
            moveMapTo(locations, true, 2000);
            refreshMap();
        }
    }

    private void updateDateText() {
        setDateText(selectedDate);
    }

    /**
     * Slides the panel in with an overshoot or out with an anticipate curve. The start and end
     * actions toggle fabAnimating, so calls made during any panel animation are ignored until it
     * ends.
     */
    private void setPanelVisible(boolean panelToShow) {
        // prevent double tap on animating widget
        if (fabAnimating) {
            return;
        }

        // Closing is announced on the bus before the animation starts.
        if (!panelToShow) {
            eventbus.EventBus.post(new ViewEvent(false, this));
        }

        // the root view width slides the panel fully out of view
        int rootWidth = getRootView().getWidth();
        panelContainer.animate()
            .translationX(panelToShow ? 0 : rootWidth).setDuration(AnimationUtils2.getMediumAnimTime())
            .setInterpolator(panelToShow ? new OvershootInterpolator() : new AnticipateInterpolator())
            .withStartAction(() -> hideFab(panelToShow))
            .withEndAction(() -> showFab(panelToShow));
    }


    /**
     * A null row or empty text leaves the current note unchanged; it does not clear it.
     */
    public void setBoxNoteText(String boxNoteText) {
        if (noteRow == null ||
            TextUtils.isEmpty(boxNoteText)) {
            return;
        }

        noteRow.setValueText(boxNoteText);
    }

    /**
     * A null row or empty text keeps any existing phone number, so empty user data never wipes a
     * value the user typed.
     */
    public void setTelephoneText(String telephoneText) {
        if (phoneRow == null ||
            TextUtils.isEmpty(telephoneText)) {
            return;
        }

        phoneRow.setValueText(telephoneText);
    }

    /**
     * Joins every address line with ", " (lines "A" and "B" give "A, B") and writes the result
     * into the address row. Address reports -1 as the max index when it has no lines, which leaves
     * an empty string.
     */
    private String fillAddress(Address address) {
        StringBuilder addressValue = new StringBuilder();
        String separator = "";
        for (int lineIndex = 0; lineIndex <= address.getMaxAddressLineIndex(); ++lineIndex) {
            addressValue.append(separator);
            addressValue.append(address.getAddressLine(lineIndex));
            separator = ", ";
        }

        String valueString = addressValue.toString();
        addressRow.setValueText(valueString);
        if (addressRow.getEditText() != null) {
            addressRow.getEditText().dismissDropDown();
        }
        return valueString;
    }

    /**
     * Stores the point and redraws; refreshMap does nothing until the map is ready.
     */
    private void setLocation(Location location) {
        lastLocation = location;
        refreshMap();
    }

    /**
     * When geolocation is off this does nothing. Otherwise it marks a lookup as pending and posts
     * a status event; the fix itself is requested in getPositionPermissionChecked, which runs when
     * EmptyContextEvent2 arrives.
     */
    private void getLastKnownPosition() {
        if (geolocalizzaEnabled) {
            locationPending = true;
            eventbus.EventBus.post(ResultStatus.unknown());
        }
    }

    /**
     * Acts only when fine location permission is granted. With GPS off it posts a FlagContextEvent
     * tagged with this class and stops. Otherwise it either requests a fix or replays the stored
     * coordinates through updateLocation.
     */
    private void getPositionPermissionChecked() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                FlagContextEvent flagEvent = new FlagContextEvent(false);
                flagEvent.setClass(getClass());
                eventbus.EventBus.post(flagEvent);
                return;
            }

            // Both coordinates still at the sentinel means no point was ever chosen, so a real fix
            // is requested.
            if (MathUtils.areDoublesEqual(latitude, -99999) &&
                MathUtils.areDoublesEqual(longitude, -99999)) {
                LocationHelper.instance.requestLocation(locationClient, false, location -> updateLocation(location));
            } else {
                final Location location = createLocation(latitude, longitude);
                updateLocation(location);
            }
        }
    }

    /**
     * Only onLocationResolved sets this, and it is never reset here, so after the first resolved
     * fix fetchAddress always geocodes again.
     */
    private boolean locationChanged = false;

    private TextWatcher getTextWatcherListenerAddressEditText() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                long currentTimestamp = System.currentTimeMillis();
                if (lastFetchTime < currentTimestamp) {
                    eventbus.EventBus.post(new NetworkErrorEvent(addressRow.getValueText().toString(), 5));
                    lastFetchTime = currentTimestamp + 300;
                }
            }

        };
    }

    /**
     * Subscribes to the address lookup, delivers the text to setAddressValue on the main thread
     * and keeps the Disposable so onDetachedFromWindow can cancel it. Stream errors are only
     * logged.
     */
    private void setAddress(LatLng position) {
        try {
            subscriptions.add(fetchAddress(position).observeOn(
                AndroidSchedulers.getMainThreadScheduler())
                .subscribe(address -> setAddressValue(address),
                    err -> LOGGER.error(err.getMessage(), err)));
        } catch (IOException eIO) {
            LOGGER.error("error while fetching address for coordinates (" + position.latitude + ", " + position.longitude + ")", eIO);
        }
    }


    /**
     * A null row or a null calendar leaves the text unchanged.
     */
    private void setDateText(Calendar calendar) {
        if (dateRow == null || calendar == null) {
            return;
        }

        String dateString = DATE_FORMAT.format(calendar.getTime());
        dateRow.setValueText(dateString);
    }

    /**
     * True from the start of a panel animation until its end action runs; setPanelVisible returns
     * early while it is set.
     */
    private boolean fabAnimating;

    private boolean isTimeVisible;
    private boolean isBoxNoteVisible;
    private boolean isTelephoneVisible;

    public boolean isTimeVisible() {
        return isTimeVisible;
    }

    public boolean isBoxNoteVisible() {
        return isBoxNoteVisible;
    }

    public boolean isTelephoneVisible() {
        return isTelephoneVisible;
    }

    /**
     * Draws the pin only when there is a point, the map view exists and initViews has finished
     * building the overlays.
     */
    private void refreshMap() {
        if (lastLocation != null &&
            mapView != null &&
            mapReady) {
            showLocationOnMap();
        }
    }

    /**
     * Records the analytics event, builds the view, then applies the model. A null model keeps all
     * defaults: no coordinates, geolocation off and every row left as inflated.
     */
    public final static GeolocalizationView create(Context context,
                                                   com.zennevia.myallianz.extmodule.model.flow.GeolocalizationView modelGeolocalizationView,
                                                   WorkflowButton2 workflowButton2,
                                                   AnalyticsPropertyHolder analyticsPropertyHolder) {
        Analytics2.getInstance()
            .getTracker()
            .trackFlowEvent(analyticsPropertyHolder);

        GeolocalizationView geolocalizationView = new GeolocalizationView(context);

        if (modelGeolocalizationView != null) {
            geolocalizationView.setLayerBlue(modelGeolocalizationView.getLayerBlue());
            geolocalizationView.configureAddressRow(modelGeolocalizationView.getAddressLabel(),
                modelGeolocalizationView.getAddressText(),
                modelGeolocalizationView.isAddressEnabled(),
                modelGeolocalizationView.isAddressEditable());
            geolocalizationView.setTelephone(modelGeolocalizationView.isTelephoneEnabled());
            geolocalizationView.setTime(modelGeolocalizationView.isTimeEnabled());
            geolocalizationView.setBoxNote(modelGeolocalizationView.isBoxNoteEnabled());
            geolocalizationView.setCodEventoAga(modelGeolocalizationView.getEventCode());
            geolocalizationView.setEventoAga(modelGeolocalizationView.getEventName());
            geolocalizationView.setBoxNoteText(modelGeolocalizationView.getBoxNote());
            geolocalizationView.setTimeDate(modelGeolocalizationView.getTime());
            geolocalizationView.setTelephoneText(modelGeolocalizationView.getTelephone());

            final double latitude = modelGeolocalizationView.getLatitude();
            final double longitude = modelGeolocalizationView.getLongitude();
            // A model position of exactly 0,0 is treated as unset and stored as the -99999
            // sentinel, so initLocation will ask the device for a position instead.
            if (Double.compare(0, latitude) == 0 && Double.compare(0, longitude) == 0) {
                geolocalizationView.setLatitude(-99999);
                geolocalizationView.setLongitude(-99999);

            } else {
                geolocalizationView.setLatitude(latitude);
                geolocalizationView.setLongitude(longitude);

            }

            // The drawable id is set before setGeolocalizza because that call copies
            // fixedMapDrawableId into the fixed image.
            geolocalizationView.setFixedMapDrawableId(drawableIdForScope(modelGeolocalizationView.getExtraText()));
            geolocalizationView.setGeolocalizza(modelGeolocalizationView.isGeolocationEnabled());
        }

        if (workflowButton2 != null) {
            geolocalizationView.workflowButton.setParentViewClass(GeolocalizationView.class);
            geolocalizationView.workflowButton.setAnalyticsPropertyHolder(analyticsPropertyHolder);
            geolocalizationView.workflowButton.setVisibility(View.VISIBLE);
            final String labelButton = workflowButton2.getLabelButton();
            final boolean homepage = workflowButton2.isHomepage();
            final int buttonType = workflowButton2.getButtonType();
            // Type 0 shows an enabled standard button and type 1 an emergency-style button with
            // red text and no number. Any other type leaves the button visible but not set up
            // further.
            switch (buttonType) {
                case 0:
                    geolocalizationView.showStandardButton(labelButton,
                        true,
                        homepage);
                    break;
                case 1:
                    int redColor = ContextCompat.getColor(context, R.color.sd_red);
                    geolocalizationView.showEmergencyButton(labelButton,
                        redColor,
                        ContextCompat.getDrawable(context, R.drawable.emergency_phone_state_list),
                        null,
                        false,
                        redColor,
                        null);

                    break;
                default:
                    break;
            }
        } else {
            // With no button, both the height and the visibility are changed so the button leaves
            // no empty space.
            geolocalizationView.workflowButton.getLayoutParams().height = 0;
            geolocalizationView.workflowButton.setVisibility(View.INVISIBLE);
        }

        return geolocalizationView;
    }

    /**
     * Places a fresh pin at lastLocation, copies its coordinates into latitude and longitude, and
     * starts the address lookup. Because those fields now match the lookup position, fetchAddress
     * can return the row's current text when it is real and locationChanged is still false.
     */
    private void showLocationOnMap() {
        double lat = lastLocation.getLatitude();
        double lon = lastLocation.getLongitude();
        MapMarker locationMarker = new MapMarker(getContext(), R.drawable.img_pin_destination, MapUtils.toMapPoint(lat, lon));
        locationMarker.setAnchor(MapOverlay.MarkerAnchor.BOTTOM);

        if (this.locationMarker != null) {
            mapController.removeLayer(this.locationMarker);
        }

        mapController.addLayer(locationMarker);
        this.locationMarker = locationMarker;
        final Location[] locations = new Location[]{lastLocation};
        latitude = lastLocation.getLatitude();
        longitude = lastLocation.getLongitude();
        setAddress(new LatLng(latitude, longitude));

        // The array has one entry, so the bounds used for the move are a single point.
        moveMapTo(locations, true, AnimationUtils2.getLongAnimTime());
    }

    /**
     * Suggestion adapter for Address objects. The list passed in must be an ArrayList because the
     * constructor clones it. ArrayAdapter keeps the passed list as its own storage, so
     * originalAddresses always matches the rows the adapter shows.
     */
    public static final class AddressAdapter extends ArrayAdapter<Address> {
        /**
         * The constraint text is not compared with anything: any non-null constraint returns every
         * address from the snapshot, and a null constraint returns an empty result.
         */
        Filter filter = new Filter() {

            @Override
            public String convertResultToString(Object resultValue) {
                return ((Address) resultValue).getAddressLine(0);
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    // filteredAddresses is reused for every run and handed out as the result
                    // values, so each run replaces the previous result list.
                    filteredAddresses.clear();
                    for (Address address : addressesCopy) {
                        filteredAddresses.add(address);
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredAddresses;
                    filterResults.count = filteredAddresses.size();
                    return filterResults;
                } else {
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<Address> filteredList = (ArrayList<Address>) results.values;
                // An empty result leaves the current rows untouched. Otherwise clear() and add()
                // rebuild the shared backing list from the filtered copy.
                if (results.count > 0) {
                    clear();
                    for (Address address : filteredList) {
                        add(address);
                    }
                    notifyDataSetChanged();
                }
            }

        };
        private List<Address> originalAddresses;
        private List<Address> addressesCopy;
        private List<Address> filteredAddresses;
        private int layoutResId;

        public AddressAdapter(Context context, int layoutResourceId, List<Address> addresses) {
            super(context, layoutResourceId, addresses);
            this.originalAddresses = addresses;
            // Snapshot taken once at construction; later changes to the adapter's list do not
            // affect what the filter returns.
            this.addressesCopy = (List) ((ArrayList<Address>) addresses).clone();
            this.filteredAddresses = new ArrayList<>();
            this.layoutResId = layoutResourceId;
        }

        @Override
        public Filter getFilter() {
            return filter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(layoutResId, null);
            }

            // Rows are read from the shared backing list and shown as all address lines joined
            // with ", ", in the same way as fillAddress.
            Address address = originalAddresses.get(position);
            if (address != null) {
                StringBuilder addressValue = new StringBuilder();
                String separator = "";

                TextView textViewAddress = convertView.findViewById(android.R.id.text1);
                if (textViewAddress != null) {
                    for (int lineIndex = 0; lineIndex <= address.getMaxAddressLineIndex(); ++lineIndex) {
                        addressValue.append(separator);
                        addressValue.append(address.getAddressLine(lineIndex));
                        separator = ", ";
                    }

                    textViewAddress.setText(addressValue.toString());
                }
            }

            return convertView;
        }
    }

    /**
     * The third argument controls the row's visibility and the fourth whether tapping it opens the
     * editor. An empty label falls back to the R.string.phone_number_title string, and an empty
     * value keeps the current text.
     */
    public void configureAddressRow(String label, String valueText, boolean editable, boolean editableField) {
        addressRow.setVisibility(editable ? View.VISIBLE : View.GONE);
        addressClickable = editableField;

        if (editableField) {
            final Context context = getContext();
            addressRow.setOnClickListener(view -> onAddressRowClick(context, view));
        }

        if (!TextUtils.isEmpty(label)) {
            addressRow.setTitleText(label);

        } else {
            Resources resources = getResources();
            addressRow.setTitleText(resources.getString(R.string.phone_number_title));
        }

        if (!TextUtils.isEmpty(valueText)) {
            addressRow.setValueText(valueText);
        }
    }

    /**
     * Switches the shared workflow button to type 0; the emergency fields set by
     * showEmergencyButton are not reset here.
     */
    public void showStandardButton(CharSequence label, boolean enabled, boolean goToHome) {
        workflowButton.setVisibility(View.VISIBLE);
        workflowButton.setButtonType(0);
        workflowButton.setText(label);
        workflowButton.setEnabled(enabled);
        workflowButton.setGoToHomepage(goToHome);
    }

    public void showEmergencyButton(CharSequence label, int textColor, Drawable emergencyCallDrawable, CharSequence emergencyNumber, boolean emergencyNumberVisible, int emergencyNumberTextColor, Drawable emergencyNumberBackground) {
        workflowButton.setVisibility(View.VISIBLE);
        workflowButton.setButtonType(1);
        workflowButton.setText(label);
        workflowButton.setTextColor(textColor);
        workflowButton.setEmergencyCallDrawable(emergencyCallDrawable);
        workflowButton.setEmergencyNumber(emergencyNumber);
        workflowButton.setEmergencyNumberVisible(emergencyNumberVisible);
        workflowButton.setEmergencyNumberTextColor(emergencyNumberTextColor);
        workflowButton.setEmergencyNumberBackground(emergencyNumberBackground);
    }


    /**
     * Returns null when the row has no text or shows only the "none" placeholder, so callers never
     * receive the placeholder as an address.
     */
    public final String getAddressValue() {
        String address = null;
        final CharSequence addressText = addressRow.getValueText();
        if (addressText == null) {
            return address;
        }

        if (getResources()
            .getString(R.string.option_none)
            .equals(addressText.toString())) {
            return address;
        }

        return String.valueOf(addressText);
    }

    public String getCodEventoAga() {
        return codEventoAga;
    }


    /**
     * Returns a Date for the same instant; it is null before any date has been set.
     */
    public final Date getDate() {
        if (selectedDate == null) {
            return null;
        }

        return selectedDate.getTime();
    }

    /**
     * Returns the formatted text from the date row, not selectedDate, so it matches what the user
     * sees; null when the row has no text.
     */
    public final String getDateValue() {
        final String date = null;
        final CharSequence dateText = dateRow.getValueText();
        if (dateText == null) {
            return date;
        }

        return String.valueOf(dateText);
    }

    public String getEventoAga() {
        return eventoAga;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public final String getNoteValue() {
        final String note = null;
        final CharSequence noteText = noteRow.getValueText();
        if (noteText == null) {
            return note;
        }

        return String.valueOf(noteText);
    }


    public final String getPhoneNoValue() {
        final String phoneNo = null;
        final CharSequence phoneNoText = phoneRow.getValueText();
        if (phoneNoText == null) {
            return phoneNo;
        }

        return String.valueOf(phoneNoText);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        eventbus.EventBus.register(this);
    }

    @subscription.Subscribe
    public void onConsumeDataRetrieveUserDataRequestEvent(ValidatedItemEvent vie) {
        // The class check keeps replies to other views' user data requests from changing this
        // phone row.
        if (vie.isValid() && vie.matchesClass(GeolocalizationView.class)) {
            setTelephoneText(vie.getSelection().getMobile());
        }
    }

    @subscription.Subscribe
    public void onConsumeDatePickerSetEvent(DatePickerFragment.DateSelectedEvent calendarEvent) {
        // Only the day, month and year are copied; the hour and minute already in selectedDate are
        // kept, and the row text is refreshed later when the time is picked.
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }

        selectedDate.set(Calendar.DAY_OF_MONTH, calendarEvent.getCalendar().get(Calendar.DAY_OF_MONTH));
        selectedDate.set(Calendar.MONTH, calendarEvent.getCalendar().get(Calendar.MONTH));
        selectedDate.set(Calendar.YEAR, calendarEvent.getCalendar().get(Calendar.YEAR));
    }

    /**
     * Routes edited values back to the row whose id was sent in the matching FieldRequestEvent.
     * The values map must hold an Integer under "callerId", because the cast unboxes it and would
     * throw on a missing key.
     */
    @subscription.Subscribe
    public void onConsumeFieldSelectedResponseEvent(FieldSelectedEvent fieldSelectedEvent) {
        final Map<String, Object> values = fieldSelectedEvent.getValues();
        final int callerId = (int) values.get("callerId");
        if (callerId == R.id.geolocalization_address_row_layout) {
            final Address address = (Address) values.get("address");
            // A picked address sets the coordinates, fills the row, hides the keyboard and redraws
            // the pin. The later lookup in showLocationOnMap can then keep the filled text while
            // locationChanged is false.
            if (address != null) {
                latitude = address.getLatitude();
                longitude = address.getLongitude();
                fillAddress(address);
                hideKeyboard();
                final Location location = createLocation(latitude, longitude);
                setLocation(location);
            }
        } else if (callerId == R.id.geolocalization_telephone_row_layout) {
            // Edited text is expected as a SpannableStringBuilder under "text"; any other type
            // would fail the cast.
            final SpannableStringBuilder ssb = (SpannableStringBuilder) values.get("text");
            phoneRow.setValueText(ssb);

        } else if (callerId == R.id.geolocalization_box_note_row_layout) {
            final SpannableStringBuilder ssb = (SpannableStringBuilder) values.get("text");
            noteRow.setValueText(ssb);

        }
    }

    /**
     * Answer to the location permission flow; it retries the position lookup, which does nothing
     * if permission is still missing.
     */
    @subscription.Subscribe
    public void onConsumeLocationPermissionResponseEvent(EmptyContextEvent2 emptyContextEvent) {

        getPositionPermissionChecked();
    }

    @subscription.Subscribe
    public void onConsumeTimePickerSetEvent(TimePickerFragment.TimeSelectedEvent calendarEvent) {
        // Copies only hour and minute, keeping the date part, then refreshes the row with the
        // combined date and time.
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }

        selectedDate.set(Calendar.HOUR_OF_DAY, calendarEvent.getCalendar().get(Calendar.HOUR_OF_DAY));
        selectedDate.set(Calendar.MINUTE, calendarEvent.getCalendar().get(Calendar.MINUTE));

        updateDateText();
    }

    /**
     * Defaults the date to now when nothing was set, so the date row is never blank after
     * construction; the argument is not used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }

        updateDateText();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.close();
        }
    }

    /**
     * Cancels every address lookup still running so no result arrives after detach; already
     * disposed entries are skipped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        eventbus.EventBus.unregister(this);

        if (subscriptions != null && !subscriptions.isEmpty()) {
            for (Disposable disposable : subscriptions) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Initializes the Maps SDK only when a map view exists; failures are logged and the view keeps
     * going.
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

    /**
     * initLocation is posted 100 ms later on the main looper. When the view is built on the main
     * thread, this runs after create has applied the model coordinates and the geolocation flag.
     */
    @Override
    public void onStart() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> initLocation(), 100);
    }

    @Override
    public void onStop() {
    }

    /**
     * Inflates the layout, looks up the child views and wires the click handlers. It then runs the
     * lifecycle setup and builds the map overlays.
     */
    protected void initViews(Context context, AttributeSet attrs, int defStyle) {
        // Tile size and the zoom range of 4 to 18 are set up before the layout containing the map
        // view is inflated.
        GLTextureLayer.initTileSize(getContext(), false);
        MercatorProjection.initZoomLevels(4, 18);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_geolocalization, this, true);

        unknownAddressText = context.getString(R.string.locator_address_unknown);
        this.layerBlueText = findViewById(R.id.geolocalization_layer_blue);
        this.workflowButton = findViewById(R.id.geolocalization_button);

        mapView = findViewById(R.id.geolocalization_map);
        fixedMapImage = findViewById(R.id.geolocalization_map_img);
        placeholderImage = findViewById(R.id.geolocalization_map_placeholder_img);
        addressRow = findViewById(R.id.geolocalization_address_row_layout);

        this.phoneRow = findViewById(R.id.geolocalization_telephone_row_layout);

        dateRow = findViewById(R.id.geolocalization_date_row_layout);
        this.noteRow = findViewById(R.id.geolocalization_box_note_row_layout);

        this.locationFab = findViewById(R.id.geolocalization_location_fab);
        this.panelContainer = findViewById(R.id.geolocalization_panel_container);
        this.recenterFab = findViewById(R.id.geolocalization_recenter_fab);

        if (dateRow != null) {
            dateRow.setOnClickListener(view -> onDatePickerClick(view));
        }

        if (locationFab != null) {
            locationFab.setOnClickListener(view -> onLocationButtonClick(view));
        }

        if (recenterFab != null) {
            recenterFab.setOnClickListener(view -> onPanelOpenClick(view));
        }

        if (panelContainer != null) {
            panelContainer.setOnClickListener(view -> onPanelCloseClick(view));
        }

        if (workflowButton != null) {
            workflowButton.setButtonStyle(2);
        }

        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(getContext());

        }

        // onStart only schedules initLocation, and onCreate fills selectedDate; at this point the
        // map is not ready yet, so any early refreshMap draws nothing.
        onStart();
        onCreate(null);

        geocoder = new Geocoder(context);

        final MapUtils.OverlayHolder overlays = MapUtils.createDefaultOverlays(getContext(), mapView);

        mapController = overlays.getLayer();

        // Touch interaction
        TapOverlay touchOverlay = overlays.getTouchOverlay();
        // Tap gestures on the touch overlay reach the listeners set up in the constructor through
        // this dispatcher.
        tapDispatcher = new TapDispatcher();
        tapDispatcher.setSelectListener(selectListener);
        tapDispatcher.setDismissListener(dismissListener);
        touchOverlay.setListener(tapDispatcher);

        // Set only once the overlays and mapController exist, which is what refreshMap and
        // showLocationOnMap depend on.
        mapReady = true;

        onResume();
    }

    /**
     * Starts false, so no device lookup happens until setGeolocalizza(true) is called.
     */
    private boolean geolocalizzaEnabled = false;

    /**
     * Collects every address lookup started by setAddress; onDetachedFromWindow disposes them.
     */
    private List<Disposable> subscriptions = new ArrayList<>();

    /**
     * Shows or hides the note row. When shown, the row is not edited inline; a tap opens the field
     * editor instead.
     */
    public void setBoxNote(boolean onOff) {
        isBoxNoteVisible = onOff;
        noteRow.setVisibility(onOff ? View.VISIBLE : View.GONE);
        if (onOff) {
            noteRow.setEditable(false);
            noteRow.setOnClickListener(view -> onNoteRowClick(view));
        }
    }

    public void setCodEventoAga(String codEventoAga) {
        this.codEventoAga = codEventoAga;
    }

    public void setEventoAga(String eventoAga) {
        this.eventoAga = eventoAga;
    }


    /**
     * Switches between the live map with its location button and the fixed roundel image, and
     * always hides the placeholder. The fixed image takes fixedMapDrawableId, so that id must
     * already be set.
     */
    public void setGeolocalizza(boolean onOff) {
        geolocalizzaEnabled = onOff;
        locationFab.setVisibility(onOff ? View.VISIBLE : View.GONE);
        mapView.setVisibility(onOff ? View.VISIBLE : View.GONE);
        fixedMapImage.setVisibility(onOff ? View.GONE : View.VISIBLE);
        placeholderImage.setVisibility(View.GONE);
        fixedMapImage.setImageResource(fixedMapDrawableId);
    }


    private void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Empty text collapses the banner to height 0 without clearing any earlier text. Otherwise it
     * renders the text as HTML at the dimension height.
     */
    public void setLayerBlue(CharSequence layerBlue) {
        final boolean textEmpty = TextUtils.isEmpty(layerBlue);
        if (!textEmpty) {
            this.layerBlueText.setHtmlText(layerBlue + "");
        }

        this.layerBlueText.getLayoutParams().height = textEmpty ? 0 : getResources().getDimensionPixelSize(R.dimen.geolocalization_layer_blue_height);
    }

    private void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Shows or hides the phone row. When shown, the row is not edited inline and a tap opens the
     * validated phone editor.
     */
    public void setTelephone(boolean onOff) {
        isTelephoneVisible = onOff;
        phoneRow.setVisibility(onOff ? View.VISIBLE : View.GONE);
        if (onOff) {
            phoneRow.setEditable(false);
            phoneRow.setOnClickListener(view -> onPhoneClick(view));
        }
    }

    /**
     * Changes only the row's visibility; selectedDate keeps its value either way.
     */
    public void setTime(boolean onOff) {
        isTimeVisible = onOff;
        dateRow.setVisibility(onOff ? View.VISIBLE : View.GONE);
    }

    /**
     * Zero or negative millis leave selectedDate unchanged, which is the time set by onCreate.
     */
    public void setTimeDate(long millis) {
        // Default is the current one
        if (millis > 0) {
            this.selectedDate = Calendar.getInstance();
            this.selectedDate.setTimeInMillis(millis);
            updateDateText();
        }
    }

    /**
     * A null or empty array does nothing. Otherwise the view fits the bounding box of all
     * locations, with the zoom set to 1.0 after fitting; with animation on, the duration is passed
     * to setZoomLevel first.
     */
    public void moveMapTo(Location[] locations, boolean animation, int duration) {
        if (locations == null || locations.length <= 0) {
            return;
        }

        RectD boundingBox = MapUtils.boundsForLocations(locations);
        if (mapView != null) {
            if (animation) {
                mapView.setZoomLevel(duration);
            }
            mapView.getTargetView().fitBounds(boundingBox);
            mapView.getTargetView().setZoom(1.0);
        }
    }

    /**
     * Has three outcomes. It returns the row's current text when that text is real, the position
     * matches the stored coordinates and no device fix has been resolved. Otherwise it geocodes
     * when online and returns the unknown-address text when offline.
     */
    private io.reactivex.Observable<String> fetchAddress(final LatLng position) throws IOException {
        if (!TextUtils.isEmpty(addressRow.getValueText()) &&
            !getContext().getString(R.string.option_none).equalsIgnoreCase(addressRow.getValueText().toString()) &&
            MathUtils.areDoublesEqual(position.latitude, latitude) &&
            MathUtils.areDoublesEqual(position.longitude, longitude) &&
            !locationChanged) {
            return io.reactivex.Observable.just(String.valueOf(addressRow.getValueText()));

        }

        final boolean networkConnected = MainApplication.getInstance().isNetworkConnected();
        if (networkConnected) {
            // getFromLocation runs on subscription, on the single scheduler, because fromCallable
            // defers the call. The mapping step runs there too. At most one result is requested.
            return io.reactivex.Observable.fromCallable(() -> geocoder.getFromLocation(position.latitude,
                position.longitude,
                1))
                .map(addresses -> {
                    // When the geocoder finds no address, an empty string goes through and ends up
                    // in the address row.
                    String address = "";
                    String separator = "";
                    if (addresses != null &&
                        !addresses.isEmpty()) {
                        Address location = addresses.get(0);
                        StringBuilder addressValue = new StringBuilder();

                        for (int lineIndex = 0; lineIndex <= location.getMaxAddressLineIndex(); ++lineIndex) {
                            addressValue.append(separator);
                            addressValue.append(location.getAddressLine(lineIndex));
                            separator = ", ";
                        }

                        address = addressValue.toString();
                    }

                    return address;
                })
                .observeOn(RxCallables.getSingleScheduler())
                .subscribeOn(RxCallables.getSingleScheduler());

        } else {
            return io.reactivex.Observable.just(unknownAddressText);

        }
    }

    /**
     * Turns overlay taps into listener calls. Multi-touch gestures are rejected, action 6 goes to
     * the dismiss listener, action 2 to the select listener, and any other action returns false.
     */
    private final static class TapDispatcher implements TapOverlay.OnOverlayTapListener {
        private GeolocalizationView.SelectListener selectListener;
        private GeolocalizationView.DismissListener dismissListener;


        /**
         * Returns null for a gesture without points, and onTapSelect treats that case as nothing
         * to select.
         */
        private PointD firstItemOf(GestureEvent event) {
            PointD[] points = event.getPoints();
            if (points != null && points.length > 0) {
                return points[0];
            } else {
                return null;
            }
        }

        @Override
        public boolean onOverlayTap(MapLayer layer, GestureEvent event) {
            // No multi tap
            int count = event.getCount();
            if (count > 1) {
                return false;
            }

            int action = event.getAction();
            if (6 == action && dismissListener != null) {
                return dismissListener.onDismiss(firstItemOf(event));

            } else if (2 == action && selectListener != null) {
                return selectListener.onSelect(firstItemOf(event));

            } else {
                return false;
            }
        }

        public void setDismissListener(GeolocalizationView.DismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }

        public void setSelectListener(GeolocalizationView.SelectListener selectListener) {
            this.selectListener = selectListener;
        }

    }
}
