/*
 * Shows a map for choosing a geofence centre from the device's last known position, a saved
 * position, a zone centre, or an address picked in a field or by tapping the map, and posts the
 * choice as a save request. Requests go out through EventBus, and answers come back to the
 * @Subscribe handlers, each of which acts only on events matching its class. Start-up posts data
 * and session requests. The data answer either applies the state at once or asks for it again with
 * a NameEvent, and the state answer fixes the location and one of three layouts. The shared
 * locationType decides the title, the marker icon and which Address receives the geocoded text.
 */
package app.fenlator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.base.ui.BaseMyAllianzActivity;
import app.cardhealth.CardHealthRecord;
import app.event.AddressData;
import app.event.ClassEvent;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.ContractUpdateEvent;
import app.event.DataPayloadEvent;
import app.event.EmptyContextEvent2;
import app.event.FlagContextEvent;
import app.event.NameEvent;
import app.event.GeofencingSaveResponse;
import app.event.KeyEvent2;
import app.event.PayloadEvent;
import app.event.TargetedEvent;
import form.FieldRequestEvent;
import form.FieldSelectedEvent;
import app.scheduler.AndroidSchedulers;
import app.ui.BaseAccordionFragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.MapUtils;
import com.zennevia.extra.utils.TooltipFactory;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDEnhancedPTVMapView;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowHeader;
import com.zennevia.myallianz.extmodule.model.flow.TooltipData;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AddressSet;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.RequestContext;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.GeofenceZone;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.GeoLocation;
import com.zennevia.myallianz.ui.GeofencingActivity;

import eventbus.EventBus;
import subscription.Subscribe;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import navigation.NavigationManager;
import rx.support.RxCallables;
import screens.GeofencingScreens;

public class GeofencingFragment2 extends BaseAccordionFragment implements View.OnClickListener {
  private static final Logger log = LoggerFactory.getLogger(GeofencingFragment2.class);
  private View mapContainer;
  private SDEnhancedPTVMapView mapView;

  private SDComplexTitleValueRowLayout addressRow;
  private FloatingActionButton locateButton, savedLocationButton;
  private Button helpButton, removeButton, saveButton, confirmButton;
  private ImageView pinStartIcon, pinEndIcon;
  private Location currentLocation;
  private Geocoder geocoder;

  /**
   * Kind of location shown: -1 none yet, 0 device position, 1 saved position, 2 typed or tapped
   * address, 3 zone centre; it selects title, marker icon and target Address.
   */
  private int locationType = -1;
  /**
   * locationLabel is the date text fed to DateUtils2 for the saved title; locationStatus is the
   * zone or saved description that resolveAddress may show instead of a geocoded line.
   */
  private String locationLabel, locationName, locationStatus;
  /**
   * Screen mode taken from the response status: 0 empty state, 1 read-only, 2 edit; in mode 2 save
   * and confirm post a save request instead of navigating.
   */
  private int state = 0;
  private GeofenceZone geofence;
  private GeoLocation savedPosition;
  /**
   * Filled from the response AddressSet (first, second, third) and matched by getCurrentAddress to
   * types 0, 1 and 2.
   */
  private Address currentAddress, pickedAddress, fieldAddress;
  private boolean editing = false;

  /**
   * Geocoding subscriptions, kept so onDestroy can dispose those still running.
   */
  private List<Disposable> subscriptions = new ArrayList<>();
  //==============================================================================================
  //  OVERRIDE
  //==============================================================================================

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_geofencing2, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Refreshes the host toolbar before the views are looked up; the title is replaced later by
    // applyTitle.
    getHostActivity().updateToolbar();

    // Created once with the activity; the lookups run later on the single scheduler in
    // reverseGeocode.
    geocoder = new Geocoder(getActivity());

    mapView = view.findViewById(R.id.enhanced_map_view);
    mapContainer = view.findViewById(R.id.map_container);
    addressRow = view.findViewById(R.id.address_view);
    locateButton = view.findViewById(R.id.geofencing_locate_button);
    savedLocationButton = view.findViewById(R.id.geofencing_saved_button);
    helpButton = view.findViewById(R.id.geofencing_help_button);
    removeButton = view.findViewById(R.id.geofencing_remove_button);
    saveButton = view.findViewById(R.id.geofencing_save_button);
    confirmButton = view.findViewById(R.id.geofencing_confirm_button);
    pinStartIcon = view.findViewById(R.id.map_marker_start);
    pinEndIcon = view.findViewById(R.id.map_marker_end);

    // Runs after every lookup above, because it skips any view that came back null.
    bindClickListeners();
  }

  @Override
  public void onReady() {
    applyFlag(1);
    applyFlag(12);
    applyFlag(10);
    applyFlag(-1);
  }

  @Override
  public void onRefresh() {
    hasFlag(1);
    hasFlag(12);
    hasFlag(10);
    hasFlag(-1);
  }

  @Override
  public void onClick(View view) {
    switch(view.getId()) {
      case R.id.geofencing_locate_button:
        askLocationPermission();
        break;
      case R.id.geofencing_saved_button:
        // locationFromSaved also overwrites locationLabel, locationStatus and pickedAddress, even
        // when the test below then leaves the map as it is.
        Location location = locationFromSaved(savedPosition);
        // A saved position is applied only when no location is shown yet, or when its latitude
        // or longitude differs from the shown one.
        if (currentLocation == null || location != null && (currentLocation.getLatitude() != location.getLatitude()
          || currentLocation.getLongitude() != location.getLongitude())) {
          currentLocation = location;
          pickedAddress = createAddress(location.getLatitude(), location.getLongitude());
          // Type 1 gives the saved-location title and the saved marker icon.
          locationType = 1;
          // refreshMap moves and reloads the map; refreshMarkerIcon then swaps the pin icon for
          // the new type.
          refreshMap();
          refreshMarkerIcon();
        }
        break;
      case R.id.geofencing_help_button:
        // The dialog is tagged with this class's name as its event owner.
        SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, getString(R.string.geofencing_information_dialog_title), getString(R.string.geofencing_information_dialog_msg), null, getString(R.string.ok_btn_txt), getString(R.string.cancel_btn_txt), 0, 0, GeofencingFragment2.class.getName(), true);
        break;

      case R.id.geofencing_remove_button:
        editing = false;
        // A null service id asks for the state again; the loading overlay stays until the next
        // state answer hides it.
        requestGeofenceState(null);
        break;

      case R.id.geofencing_save_button:
      case R.id.geofencing_confirm_button:
        // Save and confirm share one path and do nothing until a location exists; only edit mode
        // (state 2) sends the save, and other modes go straight to the notification screen.
        if (currentLocation != null) {
          if (state == 2) {
            sendSaveRequest();
          } else {
            NavigationManager.goTo(getHostActivity(), GeofencingScreens.geofencingNotificationScreen);
          }
        }
        break;

      case R.id.address_view:
        // Asks for an address field picker; the pick returns as a FieldSelectedEvent whose
        // callerId is this row's id.
        FieldRequestEvent event = new FieldRequestEvent(addressRow.getTitleText(), addressRow.getValueText(),
          addressRow.getId(), true);
        EventBus.post(event);
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposes only subscriptions not already disposed; the list itself is kept.
    if (subscriptions != null && !subscriptions.isEmpty()) {
      for (Disposable subscription : subscriptions) {
        if (!subscription.isDisposed())
          subscription.dispose();
      }

    }
  }

  @Override
  public void onFirstLoad() {
    super.onFirstLoad();
    ((BaseMyAllianzActivity) getActivity()).showLoading();
    // Asks for the tooltip session data for this class; the session handler below expects a
    // FlowSessionData carrying a TooltipData.
    EventBus.post(ClassEvent.create(GeofencingFragment2.class, "Session.Key.TooltipView", TooltipData.class));
    TargetedEvent event = new ClassEvent2();
    event.setClass(GeofencingFragment2.class);
    EventBus.post(event);
  }

  @Subscribe
  public void onConsumeDataAppDataResponseEvent(ComponentEvent event) {
    // Bus events reach every subscriber, so each handler checks that the event targets this class.
    if (event.matchesClass(GeofencingFragment2.class)) {
      CardHealthRecord envelope = event.getComponent();
      RequestContext data = envelope != null ? envelope.getPatient() : null;
      // Unconfirmed data is applied at once with fromRemote false. Null or confirmed data asks the
      // server again, using the data's message as service id, and the overlay stays up until that
      // answer arrives.
      if (data != null && !data.isConfirmed()) {
        ((BaseMyAllianzActivity) getActivity()).hideLoadingOverlayIfShown();
        applyGeofenceResponse(data, false);
      } else {
        String serviceId = data != null ? data.getMessage() : null;
        requestGeofenceState(serviceId);
      }
    }
  }

  @Subscribe
  public void onConsumeNetworkRetrieveGetGeofencingResponseEvent(PayloadEvent event) {
    if (event.matchesClass(GeofencingFragment2.class)) {
      ((BaseMyAllianzActivity) getActivity()).hideLoadingOverlayIfShown();
      // The overlay is hidden before either branch, so an error dialog never sits under it.
      if (event.isSuccess()) {
        RequestContext data = event.getPayload();
        // Check that the service id matches the one of the zone
        if (data != null) {
          // The service id is checked only when it is non-empty. A zone with another service id
          // shows the not-matching dialog and a missing zone shows the not-existing dialog, but
          // the data is applied in both cases.
          String serviceId = data.getMessage();
          if (!TextUtils.isEmpty(serviceId)) {
            GeofenceZone zone = data.getZone();
            if (zone != null) {
              if (!TextUtils.equals(serviceId, zone.getServiceId())) {
                SDDialogActivity.showDialogWithEventOwner(GeofencingFragment2.this.getActivity(), 0, getString(R.string.global_sigo_error), getString(R.string.geofencing_notification_not_matching_message), null, getString(R.string.try_it_again), null, 0, 0, "NOTIFICATION_NOT_MATCHING", false);
              }
            } else {
              SDDialogActivity.showDialogWithEventOwner(GeofencingFragment2.this.getActivity(), 0, getString(R.string.global_sigo_error), getString(R.string.geofencing_notification_not_existing_message), null, getString(R.string.try_it_again), null, 0, 0, "NOTIFICATION_NOT_EXISTING", false);
            }
          }
        }
        // Also runs with null data; applyResponseData then keeps the previous state and only
        // re-applies that layout.
        applyGeofenceResponse(data, true);
      } else {
        SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.global_sigo_error), event.getErrorMessage(), event.getErrorCode(), event.isCancelable());
      }
    }
  }

  @Subscribe
  public void onConsumeUIPTVManualPositionSet(SDEnhancedPTVMapView.TargetPointEvent event) {
    if (event.matchesClass(SDEnhancedPTVMapView.class)) {
      // The map has already moved to the tapped point, so only the title, address text and marker
      // are refreshed here, with no refreshMap call.
      currentLocation = MapUtils.fromMapPoint(event.getPoint());
      fieldAddress = createAddress(currentLocation.getLatitude(), currentLocation.getLongitude());
      // A tapped point counts as type 2, so it gets the billing title and is sent as the billing
      // address when saved.
      locationType = 2;
      updateTitle();
      resolveAddress();
      refreshMarkerIcon();
    }
  }

  @Subscribe
  public void onConsumeLocationPermissionResponseEvent(EmptyContextEvent2 event) {
    // Posted by requestLocationPermission once the host allows it; onLocationPermissionGranted
    // still rechecks the runtime permission itself.
    onLocationPermissionGranted();
  }

  @Subscribe
  public void onConsumeLocationPermissionRequestEventForGeoLocalization(LocationPermissionRequestEvent event) {
    // The locate button reaches this through the bus by posting LocationPermissionRequestEvent.
    requestLocationPermission();
  }

  @Subscribe
  public void onConsumeFieldSelectedResponseEvent(FieldSelectedEvent event) {
    if (event.matchesClass(GeofencingFragment2.class)) {
      final Map<String, Object> values = event.getValues();
      // The values map must hold an Integer under callerId, because it is unboxed straight into an
      // int.
      int id = (int) values.get("callerId");
      switch (id) {
        case R.id.address_view:
          Address addr = (Address) values.get("address");
          showAddress(addr);
          // Only the coordinates are kept: fieldAddress is a fresh Address whose first line is
          // later set from the geocoded text, not from the picked address.
          currentLocation = createLocationFromCoords(addr.getLatitude(), addr.getLongitude());
          fieldAddress = createAddress(currentLocation.getLatitude(), currentLocation.getLongitude());
          locationType = 2;
          // The picked address can be far from the shown point, so the map is fully reloaded here.
          refreshMap();
          refreshMarkerIcon();
          break;
      }
    }
  }

  @Subscribe
  public void onConsumeGetSessionDataResponseEvent(DataPayloadEvent event) {
    if (event.matchesClass(GeofencingFragment2.class)) {
      FlowSessionData sessionData = (FlowSessionData) event.getPayload();
      if (sessionData != null) {
        TooltipData tooltip = sessionData.getTooltip();
        // The tooltip's closable flag is passed as the banner's second argument.
        if (tooltip != null)
          addBannerView(tooltip.getText(), tooltip.isClosable());

        // The title is applied even when no tooltip is present.
        applyTitle(sessionData);
      }
    }
  }

  @Subscribe
  public void onConsumeSDDialogFragmentResponseEvent(AlertDialogFragment.ButtonClickEvent event) {
    if (event.matchesClass(GeofencingFragment2.class)) {
      // Only button type 2 triggers the address update. Posting to the main looper runs
      // sendAddressUpdate after the current event dispatch, with loading shown first.
      if (event.getButtonType() == 2) {
        if (getHostActivity() != null) {
          getHostActivity().showLoading();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
          sendAddressUpdate();
        });
      }
    }
  }

  @Subscribe
  public void onConsumeNetworkRetrieveDeactivateGeofencingResponseEvent(ContractUpdateEvent event) {
    if (event.matchesClass(GeofencingFragment2.class)) {
      if (getHostActivity() != null) {
        getHostActivity().hideLoadingOverlayIfShown();
      }
      if (event.isSuccess()) {
        // After a successful deactivation the mode is reset to empty and the state is fetched
        // again, with no service id.
        state = 0;
        requestGeofenceState(null);
      } else {
        SDDialogActivity.showErrorDialog(getHostActivity(), getString(R.string.geofencing_sigo_error_title), event.getErrorMessage(), event.getErrorCode());
      }
    }
  }

  @Subscribe
  public void onConsumeDataSaveGeofencingSelectedPositionResponseEvent(GeofencingSaveResponse event) {
    if (event.matchesClass(GeofencingFragment2.class)) {
      // Only success is handled: it opens the notification screen, and a failed save leaves the
      // screen as it is.
      if (event.isSuccess()) {
        NavigationManager.goTo(getHostActivity(), GeofencingScreens.geofencingNotificationScreen);
      }
    }
  }

  /**
   * Used when the location changes by button or field pick. The title and address text are updated
   * first, then the map is recentred with the zone radius and reloaded.
   */
  public void refreshMap() {
    updateTitle();
    resolveAddress();
    mapView.setLocation(currentLocation);
    mapView.setCircleRadius(getRadiusMeters());
    mapView.reloadMap();
  }

  /**
   * Reads locationType, so callers set the type before calling.
   */
  public void refreshMarkerIcon() {
    mapView.setMarkerIcon(getMarkerIconRes());
    mapView.refreshOverlays();
  }

  //==============================================================================================
  //  PRIVATE METHODS
  //==============================================================================================

  private GeofencingActivity getHostActivity() {
    // Returns null whenever the fragment is not active, which is why every caller checks it before
    // use.
    if (isActive()) {
      return (GeofencingActivity) getActivity();
    }
    return null;
  }

  /**
   * Shows loading when possible, then posts a NameEvent carrying the service id, which may be
   * null.
   */
  private void requestGeofenceState(String serviceId) {
    if (getHostActivity() != null) {
      getHostActivity().showLoading();
    }
    NameEvent event = new NameEvent();
    event.setClass(GeofencingFragment2.class);
    event.setName(serviceId);
    EventBus.post(event);
  }

  private void applyTitle(FlowSessionData sessionData) {
    // The default title is used unless the session header has a non-empty title.
    String text = getString(R.string.geofencing_title);
    if (sessionData != null) {
      FlowHeader header = sessionData.getHeader();
      if (header != null && !TextUtils.isEmpty(header.getTitle())) {
        text = header.getTitle();
      }
    }
    if (getHostActivity() != null) {
      getHostActivity().setupToolbar(text);
    }
  }

  private void applyResponseData(RequestContext envelope) {
    if (envelope != null) {
      state = envelope.getStatus();

      GeofenceZone zone = envelope.getZone();
      Location loc = null;

      // Location priority: with a zone and an AddressSet, the address at the selected index (0 to
      // 2), with that index as the type; with a zone and no set, the zone centre as type 3;
      // otherwise the saved subject as type 1.
      if (zone != null) {
        AddressSet set = envelope.getAddresses();
        if (set != null) {
          int selected = set.getSelectedIndex();
          locationType = selected;
          Address addr = null;
          switch (selected) {
            case 0:
              addr = set.getFirstAddress();
              break;
            case 1:
              addr = set.getSecondAddress();
              break;
            case 2:
              addr = set.getThirdAddress();
              break;
            default:
              break;
          }
          if (addr != null) {
            loc = createLocation(addr.getLatitude(), addr.getLongitude());
          }
        } else {
          loc = locationFromGeofence(zone);
          locationType = 3;
        }
      }
      // Example: selectedIndex 5 matches no case, so addr stays null and the saved position is
      // used, with type 1; if the subject is also null, currentLocation becomes null.
      if (loc == null) {
        loc = locationFromSaved(envelope.getSubject());
        locationType = 1;
      }
      currentLocation = loc;
      updateMapView();
    }

    // Runs even for a null envelope. A status other than 0, 1 or 2 leaves the current layout
    // unchanged.
    switch(state) {
      case 1:
        setReadOnlyMode();
        break;

      case 0:
        showEmptyState();
        break;

      case 2:
        setEditMode();
        break;
    }
  }

  private void applyGeofenceResponse(RequestContext data, boolean fromRemote) {
    editing = true;
    if (data != null) {
      locationName = data.getToken();
      AddressSet set = data.getAddresses();
      savedPosition = data.getSubject();

      if (savedPosition != null) {
        locationLabel = savedPosition.getTimestamp();
      }

      // These slots line up with the types: first address is type 0, second is type 1, third is
      // type 2.
      if (set != null) {
        fieldAddress = set.getThirdAddress();
        currentAddress = set.getFirstAddress();
        pickedAddress = set.getSecondAddress();
      }

      // Without a second address, pickedAddress falls back to the bare coordinates of the saved
      // position.
      if (pickedAddress == null && savedPosition != null) {
        pickedAddress = createAddress(savedPosition.getLatitude(), savedPosition.getLongitude());
      }

      geofence = data.getZone();
    }

    // Runs last because it reads geofence, locationName and locationLabel, which are set above.
    applyResponseData(data);
  }

  private void updateMapView() {
    // With no location the map is left untouched, and the only effect is disabling the confirm
    // button.
    boolean hasLocation  = currentLocation != null;

    if (hasLocation) {
      updateTitle();
      resolveAddress();
      // The new location goes both to updateLocation and to the separate location and radius
      // setters before the overlays are redrawn.
      mapView.updateLocation(currentLocation, getRadiusMeters());
      mapView.setLocation(currentLocation);
      mapView.setCircleRadius(getRadiusMeters());
      mapView.setMarkerIcon(getMarkerIconRes());
      mapView.refreshOverlays();
    }
    confirmButton.setEnabled(hasLocation);
  }

  /**
   * Joins every line of the first address with ", ", up to and including getMaxAddressLineIndex.
   * Example: lines "Via Roma 1" and "Milano" give "Via Roma 1, Milano". A null or empty list gives
   * the no-address message.
   */
  private String formatAddressLines(List<Address> addresses) throws Exception {
    if (addresses != null && !addresses.isEmpty()) {
      int i;
      Address address = addresses.get(0);
      StringBuilder addressBuilder = new StringBuilder();
      String separator = "";
      for (i = 0; i <= address.getMaxAddressLineIndex(); i++) {
        addressBuilder.append(separator);
        addressBuilder.append(address.getAddressLine(i));
        separator = ", ";
      }
      return addressBuilder.toString();
    } else {
      return getActivity().getString(R.string.geolocalization_msg_no_address_available);
    }
  }

  private void showAddressText(String text) {
    addressRow.setValueText(text);
    Address address = getCurrentAddress();
    if (address != null)
      address.setAddressLine(0, text);
  }

  private void onAddressResolved(String text) throws Exception {
    showAddressText(text);
  }

  /**
   * An unknown type leaves the row's title unchanged, and an empty string is never set.
   */
  private void updateTitle() {
    String address = null;

    switch(locationType) {
      case 0:
        address = getString(R.string.map_title_current_location);
        break;

      case -1:
        address = getString(R.string.map_title_manual_location);
        break;

      case 1:
        // The saved title needs at least two strings from DateUtils2, used with the location name
        // as format arguments.
        String[] dates = DateUtils2.formatDateStrings(locationLabel);
        address = getString(R.string.map_title_saved_location, locationName, dates[0], dates[1]);
        break;

      case 3:
        address = getString(R.string.map_title_manual_location);
        break;

      case 2:
        address = getString(R.string.map_title_billing_location);
        break;
    }
    if (!TextUtils.isEmpty(address)) {
      addressRow.setTitleText(address);
    }
  }

  /**
   * Same line joining as formatAddressLines, but for one given address. It writes the row and
   * closes any open suggestion drop-down.
   */
  private String showAddress(Address address) {
    int i;
    StringBuilder addressBuilder = new StringBuilder();
    String separator = "";
    for (i = 0; i <= address.getMaxAddressLineIndex(); i++) {
      addressBuilder.append(separator);
      addressBuilder.append(address.getAddressLine(i));
      separator = ", ";
    }
    String addr = addressBuilder.toString();
    addressRow.setValueText(addr);
    if (addressRow.getEditText() != null)
      addressRow.getEditText().dismissDropDown();
    return addr;
  }

  /**
   * Read-only: the map is visible but cannot be touched, the line and distance label are shown,
   * and only help and save remain; save then navigates, because the state is not 2.
   */
  private void setReadOnlyMode() {
    mapContainer.setVisibility(View.VISIBLE);
    addressRow.setOnClickListener(null);
    pinStartIcon.setVisibility(View.GONE);
    pinEndIcon.setVisibility(View.GONE);
    mapView.setTouchable(false);
    mapView.setLineVisible(true);
    mapView.setDistanceLabelVisible(true);
    mapView.setTouchPointMarkerVisible(false);
    confirmButton.setVisibility(View.GONE);
    locateButton.setVisibility(View.GONE);
    savedLocationButton.setVisibility(View.GONE);
    removeButton.setVisibility(View.GONE);
    helpButton.setVisibility(View.VISIBLE);
    saveButton.setVisibility(View.VISIBLE);
    addressRow.setRightImageDrawable(null);
  }

  /**
   * Edit mode: the map accepts taps, the row opens the picker and shows a pencil, and the
   * saved-position button appears only when a saved position exists.
   */
  private void setEditMode() {
    mapContainer.setVisibility(View.VISIBLE);
    addressRow.setOnClickListener(this);
    pinStartIcon.setVisibility(View.GONE);
    pinEndIcon.setVisibility(View.GONE);
    mapView.setTouchable(true);
    mapView.setLineVisible(true);
    mapView.setDistanceLabelVisible(true);
    mapView.setTouchPointMarkerVisible(true);
    confirmButton.setVisibility(View.VISIBLE);
    locateButton.setVisibility(View.VISIBLE);
    savedLocationButton.setVisibility(savedPosition == null ? View.GONE : View.VISIBLE);
    removeButton.setVisibility(View.GONE);
    helpButton.setVisibility(View.GONE);
    saveButton.setVisibility(View.GONE);
    addressRow.setRightImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_action_pencil));
  }

  /**
   * add view above the map
   */
  private void addBannerView(String message, boolean warning) {
    // The banner is added to the host's container, so nothing happens without an active host.
    AppCompatActivity ctx = getHostActivity();
    if (ctx != null) {

      RelativeLayout container = ctx.findViewById(R.id.container);

      View v = TooltipFactory.createTooltip(ctx, message, warning, container);

      // aggiungo margini orizzontali
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
      // The layout params are cast to RelativeLayout.LayoutParams, so the tooltip must come back
      // with that type from TooltipFactory; it is then placed above the map and centred.
      int margin = getHostActivity().getResources().getDimensionPixelSize(R.dimen.spacing_medium);
      lp.setMarginStart(margin);
      lp.setMarginEnd(margin);
      lp.addRule(RelativeLayout.ABOVE, R.id.map_container);
      lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
      v.setLayoutParams(lp);

      container.addView(v);
    }
  }

  private void bindClickListeners() {
    if (addressRow != null)
      addressRow.setOnClickListener(this);
    if (locateButton != null)
      locateButton.setOnClickListener(this);
    if (savedLocationButton != null)
      savedLocationButton.setOnClickListener(this);
    if (helpButton != null)
      helpButton.setOnClickListener(this);
    if (removeButton != null)
      removeButton.setOnClickListener(this);
    if (saveButton != null)
      saveButton.setOnClickListener(this);
    if (confirmButton != null)
      confirmButton.setOnClickListener(this);
  }

  private void sendAddressUpdate() {
    // Sends the row's current text, which may be a geocoded line or the no-address message.
    String address = addressRow.getValueText().toString();
    TargetedEvent event = new KeyEvent2(address);
    event.setClass(GeofencingFragment2.class);
    EventBus.post(event);
  }

  /**
   * Empty state: the map is shown without line or touch, and only the remove button stays. Pins:
   * no zone hides both, a zone with entrance denied shows the end pin, and any other zone shows
   * the start pin.
   */
  private void showEmptyState() {
    mapContainer.setVisibility(View.VISIBLE);
    addressRow.setOnClickListener(null);
    if (geofence == null) {
      pinStartIcon.setVisibility(View.INVISIBLE);
      pinEndIcon.setVisibility(View.INVISIBLE);
    } else {
      boolean isOut = geofence.isEntranceDenied();
      pinStartIcon.setVisibility(isOut ? View.INVISIBLE : View.VISIBLE);
      pinEndIcon.setVisibility(isOut ? View.VISIBLE : View.INVISIBLE);
    }
    mapView.setTouchable(false);
    mapView.setLineVisible(false);
    mapView.setDistanceLabelVisible(false);
    mapView.setTouchPointMarkerVisible(false);
    confirmButton.setVisibility(View.GONE);
    locateButton.setVisibility(View.GONE);
    savedLocationButton.setVisibility(View.GONE);
    removeButton.setVisibility(View.VISIBLE);
    helpButton.setVisibility(View.GONE);
    saveButton.setVisibility(View.GONE);
    addressRow.setRightImageDrawable(null);
  }

  //==============================================================================================
  //  HELPER METHODS
  //==============================================================================================
  private void onLocationPermissionGranted() {
    // Without fine location permission nothing happens. With GPS off, a FlagContextEvent(false) is
    // posted and no location is read.
    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
      if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        TargetedEvent event = new FlagContextEvent(false);
        event.setClass(getClass());
        EventBus.post(event);
        return;
      }
      // Uses only cached fixes and requests no new one; if none is cached, the screen stays as it
      // is.
      Location location = findBestLastLocation(locationManager);
      if (location != null) {
        currentLocation = location;
        currentAddress = createAddress(location.getLatitude(), currentLocation.getLongitude());
        locationType = 0;
        refreshMap();
        refreshMarkerIcon();
      }
    }
  }

  /**
   * Only types 0, 1 and 2 own an Address; -1, 3 and any other value return null.
   */
  private Address getCurrentAddress() {
    switch(locationType) {
      case 0:
        return currentAddress;
      case 1:
        return pickedAddress;
      case 2:
        return fieldAddress;
    }
    return null;
  }

  /**
   * Picks the fix with the smallest accuracy radius among enabled providers, skipping null ones.
   * Example: gps 12 m and network 40 m give the gps fix.
   */
  private Location findBestLastLocation(LocationManager locationManager) {
    Location bestLocation = null;
    List<String> matchingProviders = locationManager.getProviders(true);
    for (String provider : matchingProviders) {
      Location loc = locationManager.getLastKnownLocation(provider);
      if (loc != null && (bestLocation == null || loc.getAccuracy() < bestLocation.getAccuracy()))
        bestLocation = loc;
    }
    return bestLocation;
  }

  /**
   * Builds AddressData from the current type and addresses and posts it; the answer arrives as
   * GeofencingSaveResponse.
   */
  private void sendSaveRequest() {
    AddressData data = new AddressData(locationType);
    data.setClass(getClass());

    // The radius is sent in whole kilometres, with the fraction cut off: 2000 m gives 2 and 2500 m
    // also gives 2.
    if (mapView != null)
      data.setRank((int) (mapView.getCircleRadius() / 1000.0f));
    if (pickedAddress != null) {
      data.setWork(pickedAddress);
    }

    if (fieldAddress != null) {
      data.setBilling(fieldAddress);
    }

    // Defaults are false and 2, replaced by the zone's entrance-denied flag and its duration when
    // a zone exists.
    data.setVisible(false);
    data.setScore(2);
    if (geofence != null) {
      data.setVisible(geofence.isEntranceDenied());
      data.setScore(geofence.getDuration());
    }

    // A missing device address is filled from the last known fix when permission allows; it can
    // still be null when sent.
    if (currentAddress == null && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
      Location location = findBestLastLocation(locationManager);

      if (location != null) {
        currentAddress = createAddress(location.getLatitude(), location.getLongitude());
      }
    }

    data.setHome(currentAddress);
    EventBus.post(data);
  }

  //==============================================================================================
  //  HELPER METHODS
  //==============================================================================================

  private float getRadiusMeters() {
    // The zone radius is in kilometres and is multiplied by 1000; example: 5 gives 5000 m. A
    // NumberFormatException from the zone, or no zone at all, gives 2 km.
    if (geofence != null) {
      int radiusKm;
      try {
        radiusKm = geofence.getRadius();
      } catch (NumberFormatException nfe) {
        log.error("error while parsing radius value ", nfe);
        radiusKm = 2;
      }
      return radiusKm * 1000.0f;
    } else {
      return 2 * 1000.0f; // nominal default radius
    }
  }

  private void requestLocationPermission() {
    // If the host's checkPermission(4) returns false, nothing is posted; without a host, the event
    // is posted anyway.
    if (getHostActivity() != null)
      if (!getHostActivity().checkPermission(4)) {
        return;
      }

    EventBus.post(new EmptyContextEvent2());
  }

  private void askLocationPermission() {
    EventBus.post(new LocationPermissionRequestEvent());
  }

  /**
   * Context-type event with a private constructor, so only this class can create it.
   */
  @Event(type = Event.Type.CONTEXT)
  public static class LocationPermissionRequestEvent {
    private LocationPermissionRequestEvent() {}
  }

  private boolean hasAvailableName() {
    // True only for a non-empty description other than NOT_AVAILABLE.
    return !TextUtils.isEmpty(locationStatus) && !"NOT_AVAILABLE".equals(locationStatus);
  }

  private void resolveAddress() {

    // A zone stored with its own description is shown as is, without reverse geocoding
    if (locationType == 3 && hasAvailableName()) {
      showAddressText(locationStatus);

    } else {
      try {
        GeofencingFragment2 f = this;
        // The result is delivered on the main thread and errors are only logged; a null
        // currentLocation fails inside the callable and is likewise just logged.
        subscriptions.add(reverseGeocode(currentLocation)
          .observeOn(AndroidSchedulers.getMainThreadScheduler())
          .subscribe(addressLine -> f.onAddressResolved(addressLine), e -> log.error(e.getMessage(), e)));
      } catch (IOException e) {
        log.error("getAddress: " + e.getMessage(), e);
      }
    }
  }

  /**
   * The geocoder lookup is deferred with Observable.fromCallable, so it runs on the single
   * scheduler together with the formatting map. An IOException from the lookup therefore reaches
   * the error callback.
   */
  private Observable<String> reverseGeocode(Location lastKnownPosition) throws IOException {

    GeofencingFragment2 f = this;

    // Asks for at most one result, so formatAddressLines sees one address at most.
    return Observable.fromCallable(() -> geocoder.getFromLocation(
      lastKnownPosition.getLatitude(),
      lastKnownPosition.getLongitude(),
      1))
      .map(addresses -> f.formatAddressLines(addresses))
      .subscribeOn(RxCallables.getSingleScheduler());
  }

  /**
   * Builds a Location with an empty provider name that holds only the coordinates.
   */
  private Location createLocationFromCoords(double lat, double lng) {
    Location location = new Location("");
    location.setLatitude(lat);
    location.setLongitude(lng);
    return location;
  }

  /**
   * Same construction as createLocationFromCoords: a Location with an empty provider and only the
   * given coordinates.
   */
  private Location createLocation(double lat, double lng) {
    Location location = new Location("");
    location.setLatitude(lat);
    location.setLongitude(lng);
    return location;
  }

  private Address createAddress(double lat, double lng) {
    Address address = new Address(Locale.getDefault());
    address.setLatitude(lat);
    address.setLongitude(lng);
    return address;
  }

  /**
   * Besides the centre, it stores the zone start date for the title and the description that
   * resolveAddress shows for type 3.
   */
  private Location locationFromGeofence(GeofenceZone zone) {
    if (zone != null) {
      Location location = createLocation(zone.getCenterLatitude(), zone.getCenterLongitude());
      locationLabel = zone.getStartDate();
      locationStatus = zone.getDescription();
      return location;
    }
    return null;
  }

  /**
   * Also replaces pickedAddress with a bare-coordinate Address and sets the label and status from
   * the saved position.
   */
  private Location locationFromSaved(GeoLocation envelope) {
    if (envelope != null) {
      Location location = createLocation(envelope.getLatitude(), envelope.getLongitude());

      locationLabel = envelope.getTimestamp();
      locationStatus = envelope.getReverseGeocoding();
      pickedAddress = createAddress(envelope.getLatitude(), envelope.getLongitude());
      return location;
    }
    return null;
  }

  /**
   * Types -1 and 3 share the low icon; any other value returns -1, which is passed on to
   * setMarkerIcon.
   */
  private int getMarkerIconRes() {
    switch (locationType) {
      case -1 : return R.drawable.map_ico_biglocation_low;
      case 0: return R.drawable.map_ico_biglocation_current;
      case 1: return R.drawable.map_ico_biglocation_saved;
      case 2 : return R.drawable.map_ico_biglocation_billing;
      case 3 : return R.drawable.map_ico_biglocation_low;
    }
    return -1;
  }
}
