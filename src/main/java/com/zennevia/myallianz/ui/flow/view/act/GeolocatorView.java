/*
 * Shows a web page whose URL is filled in with the user's name and the device location, and keeps
 * the details of a location that the network layer returns. create stores the URL while the view
 * is still detached. On attach, the view registers on the event bus and its listener calls
 * requestData, which shows a loading indicator and asks for user data targeted at this class. The
 * matching user data response stores the username, and each EmptyContextEvent2 runs a permission
 * check that may fetch one location fix before loadUrl fills in and loads the URL. A dialog
 * forward event sends a location request, and its UiAddressEvent answer fills the fields read by
 * the getters and then posts GeolocatorLoadedEvent.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import app.flow.LifecycleDelegate;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import analytics.Analytics2;
import subscription.Subscribe;
import app.dialog.DialogEvents;
import app.event.EmptyContextEvent2;
import app.event.FlagEvent2;
import app.event.NamedValueEvent;
import app.event.NetworkLocationEvent;
import app.event.TargetedEvent;
import app.event.UiAddressEvent;
import app.event.UserDataRequestEvent;
import app.event.ValidatedItemEvent;
import app.model3.User;
import overlay.OverlayTracker;
import app.userdata.UserDataTextView;
import web.AppWebChromeClient;
import web.AppWebViewClient;

import com.baseandroid.events.Event;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.zennevia.extra.ResultStatus;
import com.zennevia.extra.utils.LocationHelper;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.GeolocatorPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import eventbus.EventBus;

/**
 * Geolocator view used return information about the provided location.
 */
public class GeolocatorView extends RelativeLayout implements LifecycleDelegate {

    /**
     * Event fired when the action is loaded
     */
    @Event(type = Event.Type.UI)
    public static class GeolocatorLoadedEvent {
    }

    /**
     * True between onAttachedToWindow and onDetachedFromWindow; setUrl posts its user data request
     * only while this is set.
     */
    private boolean attached;
    private String url;
    private String label;
    /**
     * Written only by setLocation; while it is non-null, the permission check reuses it instead of
     * asking for a new fix, and the forward handler sends its coordinates.
     */
    private Location lastLocation;
    private WorkflowButton button;
    private WebView webView;
    /**
     * Created in initView, and created again in the user data handler if it is still null there.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Bound to onToggleRefresh in initView; it receives true on attach and false on detach.
     */
    private UserDataTextView.VisibilityListener listener;
    /**
     * Username from the last matching user data response, or the empty string when that response
     * had no user; loadUrl puts it into the URL.
     */
    private String userData;

    /**
     * Set once a URL has been passed to the WebView; while it is false, onStart posts an unknown
     * result status.
     */
    private boolean urlLoaded = false;

    /* Fields */
    private double latitude;
    /**
     * This field and the ones below hold the last successful UiAddressEvent and keep their
     * defaults (0 or null) until such an event arrives.
     */
    private double longitude;
    private String name;
    private String address;
    private String city;
    private String province;
    private String zipCode;
    private String phoneNo;
    private String type;
    private String uuid;
    private String code;
    private String fax;
    private String email;
    private String web;
    private String webfb;
    private double dist;

    public GeolocatorView(Context context) {
        this(context, null);
    }

    public GeolocatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeolocatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs here, so the child views, the location client and the listener exist
        // before create or any setter uses them.
        initView(context, attrs, defStyleAttr);
    }


    public static GeolocatorView create(Context context, GeolocatorPropertyHolder geolocatorPropertyHolder, WorkflowButton2 button2Model, AnalyticsPropertyHolder eventHolder) {

        // The analytics event is tracked before the view is built, so it is logged even when both
        // models are null.
        Analytics2.getInstance().getTracker().trackFlowEvent(eventHolder);
        GeolocatorView theView = new GeolocatorView(context);

        if (geolocatorPropertyHolder != null) {
            // The configured URL has fixed utm query parameters appended through appendQuery
            // before it is stored.
            String url = TextFormatUtils.appendQuery(geolocatorPropertyHolder.getUrl(), "utm_medium=app&utm_source=aznow&utm_campaign=link");
            String target = geolocatorPropertyHolder.getTarget();
            // The new view is not attached yet, so setUrl only stores the URL and the target; the
            // user data request waits for onAttachedToWindow.
            theView.setUrl(url, target);
        }

        if (button2Model != null) {

            theView.button.setParentViewClass(GeolocatorView.class);
            theView.button.setAnalyticsPropertyHolder(eventHolder);
            theView.button.setVisibility(VISIBLE);

            String btn1Label = button2Model.getLabelButton();
            boolean goToHomePage = button2Model.isHomepage();

            // 0: basic button, 1: emergency button
            switch (button2Model.getButtonType()) {
                case 0:
                    theView.showButton(btn1Label, true, goToHomePage);
                    break;

                case 1:
                    int emergencyColor = ContextCompat.getColor(context, R.color.shade1);
                    Drawable sosDrawable = ContextCompat.getDrawable(context, R.drawable.ic_sos);
                    theView.showEmergencyButton(btn1Label, emergencyColor, sosDrawable, null, false, emergencyColor, null);
                    break;
            }
        } else {
            // With no button model, the button takes no space in the layout.
            theView.button.setVisibility(GONE);
        }

        return theView;
    }

    /**
     * Builds and loads the final URL; it is reached either from setLocation after a fix or
     * directly from the permission check.
     */
    private void loadUrl() {

        // The loading indicator is hidden before the URL is checked, so it is cleared on success
        // and on error alike.
        EventBus.post(new FlagEvent2(false));

        // Placeholders in the stored URL are filled from the last location, which may be null, the
        // username and the extra "toSelect=1" parameter.
        String payload = TextFormatUtils.replacePlaceholders(url, lastLocation, userData, "toSelect=1");

        if (!TextUtils.isEmpty(payload)) {
            webView.loadUrl(payload);
            // After this, onStart no longer posts an unknown result status.
            urlLoaded = true;
        } else {
            // When placeholder filling yields an empty string, nothing is loaded and an
            // invalid-URL error event with code -1 is posted.
            EventBus.post(new NamedValueEvent(getContext().getString(R.string.text_error_invalid_url),
                    getContext().getString(R.string.text_error_invalid_param), -1, true));
        }
    }

    private void getPositionPermissionChecked() {

        // A fix is requested only when fine location permission is granted and none is cached.
        // Example: permission granted and lastLocation null leads to requestLocation, then
        // setLocation, then loadUrl. Permission denied, or a fix already cached, leads to loadUrl
        // at once.
        if (ContextCompat.checkSelfPermission(getContext(), permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && lastLocation == null) {
            LocationHelper.instance.requestLocation(locationClient, false,
                    this::setLocation);

        } else {
            loadUrl();
        }
    }

    private void onToggleRefresh(boolean refresh) {
        // Only the true state starts a request; the false sent on detach does nothing here.
        if (refresh) {
            requestData();
        }
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_geolocator_view, this, true);
        button = findViewById(R.id.workflowbutton_mainbutton);

        webView = findViewById(R.id.webview);
        // The WebView is set up only if the layout contains it; JavaScript and geolocation are
        // enabled for the page, with the default cache mode.
        if (webView != null) {
            webView.setWebViewClient(new AppWebViewClient());
            webView.setWebChromeClient(new AppWebChromeClient(webView));

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setGeolocationEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // Bound before the view is attached, because onAttachedToWindow calls the listener
        // straight away.
        listener = this::onToggleRefresh;
        if (locationClient == null) {

            locationClient = LocationServices.getFusedLocationProviderClient(getContext());
        }
        // The lifecycle callbacks are run here in start, create, resume order; of the three, only
        // onStart has an effect, posting the unknown status because urlLoaded is still false.
        onStart();
        onCreate(null);
        onResume();
    }

    @Override
    public void onStart() {
        if (!urlLoaded) EventBus.post(ResultStatus.unknown());
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onDestroy() {
    }

    public String getAddressValue() {
        return address;
    }

    public String getCityValue() {
        return city;
    }

    public String getCodeValue() {
        return code;
    }

    public double getDistValue() {
        return dist;
    }

    public String getEmailValue() {
        return email;
    }

    public String getFaxValue() {
        return fax;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNameValue() {
        return name;
    }

    public String getNodeId() {
        return "ACT_GEOLOCATOR";
    }

    public String getPhoneNoValue() {
        return phoneNo;
    }

    public String getProvinceValue() {
        return province;
    }

    public String getTypeValue() {
        return type;
    }

    public String getUUIDValue() {
        return uuid;
    }

    public String getWebValue() {
        return web;
    }

    public String getWebfbValue() {
        return webfb;
    }

    public String getZipCodeValue() {
        return zipCode;
    }

    /**
     * Request the data to the provider.
     */
    public void requestData() {

        // show loading
        EventBus.post(new FlagEvent2(true));

        // request data
        TargetedEvent event = new UserDataRequestEvent();
        // Targets the request at the runtime class, so the user data handler takes only the
        // response meant for this kind of view.
        event.setClass(this.getClass());
        EventBus.post(event);
    }

    public void showButton(CharSequence text, boolean enabled, boolean goHomepage) {
        button.setVisibility(VISIBLE);
        button.setButtonType(0);
        button.setText(text);
        button.setEnabled(enabled);
        button.setGoToHomepage(goHomepage);
    }

    public void showEmergencyButton(CharSequence text, int textColor,
                                    Drawable emergencyCallDrawable, CharSequence emergencyNumber,
                                    boolean showEmergencyNumber, int emergencyNumberTextColor,
                                    Drawable emergency_number_background) {
        button.setVisibility(VISIBLE);
        button.setButtonType(1);
        button.setText(text);
        button.setTextColor(textColor);
        button.setEmergencyCallDrawable(emergencyCallDrawable);
        button.setEmergencyNumber(emergencyNumber);
        button.setEmergencyNumberVisible(showEmergencyNumber);
        button.setEmergencyNumberTextColor(emergencyNumberTextColor);
        button.setEmergencyNumberBackground(emergency_number_background);

    }

    /**
     * Set the url to load; requests the user data if the view is attached.
     *
     * @param url   the url to load
     * @param label the target of the link
     */
    public void setUrl(String url, String label) {
        // label is stored together with the URL each time.
        this.url = url;
        this.label = label;

        // Before attachment the request is held back; onAttachedToWindow issues it through the
        // listener.
        if (attached) {
            requestData();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // The view registers on the bus before it notifies the listener, which posts the user data
        // request.
        EventBus.register(this);
        // Overlay ids 7 and 10 stay registered while the view is attached and are released in
        // onDetachedFromWindow.
        OverlayTracker.register(7);
        OverlayTracker.register(10);

        listener.onStateChanged(true);
    }

    @Subscribe
    public void onConsumeDataRetrieveUserDataResponseEvent(ValidatedItemEvent dataResponse) {
        // Responses aimed at other classes are ignored.
        if (dataResponse.matchesClass(this.getClass())) {

            User user = dataResponse.getSelection();
            // A null selection gives an empty username rather than null, and that value is what
            // loadUrl fills in.
            userData = user != null ? user.getUsername() : "";

            if (locationClient == null)
                locationClient = LocationServices.getFusedLocationProviderClient(getContext());

            // The URL is not loaded here; loading happens on the permission event path through
            // loadUrl.
            EventBus.post(ResultStatus.unknown());
        }
    }

    @Subscribe
    public void onConsumeLocationPermissionResponseEvent(EmptyContextEvent2 permResponse) {
        // No class check: every EmptyContextEvent2 received while registered runs the permission
        // check, and each run can load the URL again.
        getPositionPermissionChecked();
    }

    @Subscribe
    public void onConsumeNetworkActGeolocatorResponseEvent(UiAddressEvent resp) {

        // Hides the indicator shown by the forward handler; UiAddressEvent is handled here without
        // any class check.
        EventBus.post(new FlagEvent2(false));

        if (resp.isSuccess()) {
            latitude = resp.getLatitude();
            longitude = resp.getLongitude();
            name = resp.getDescription();
            address = resp.getStreet();
            city = resp.getMunicipality();
            province = resp.getProvince();
            zipCode = resp.getPostalCode();
            phoneNo = resp.getPhone();
            type = resp.getType();
            uuid = resp.getUuid();
            code = resp.getCode();
            fax = resp.getFax();
            email = resp.getEmail();
            web = resp.getWeb();
            webfb = resp.getFacebook();
            dist = resp.getDistance();

            //notify that the result is ready
            EventBus.post(new GeolocatorLoadedEvent());
        } else {
            // On failure, the stored fields keep their previous values and an error event carries
            // the message and code from the response.
            EventBus.post(new NamedValueEvent(getContext().getString(R.string.filesystem_name_geolocator),
                    resp.getErrorMessage(), resp.getErrorCode(), true));
        }
    }

    @Subscribe
    public void onConsumeUIForwardGeolocatorCTAEvent(DialogEvents.ForwardEvent forwardCTAEvent) {

        // Only forward events aimed at this class start a location request.
        if (forwardCTAEvent.matchesClass(GeolocatorView.class)) {

            EventBus.post(new FlagEvent2(true));

            NetworkLocationEvent actGeolocatorEvent = new NetworkLocationEvent();

            // Without a cached fix, the request carries no coordinates, only the label and the
            // address from the dialog.
            if (lastLocation != null) {
                actGeolocatorEvent.setLatitude(lastLocation.getLatitude());
                actGeolocatorEvent.setLongitude(lastLocation.getLongitude());
            }

            actGeolocatorEvent.setClass(GeolocatorView.class);
            actGeolocatorEvent.setLabel(forwardCTAEvent.getLabel());
            actGeolocatorEvent.setAddress(forwardCTAEvent.getAddress());

            EventBus.post(actGeolocatorEvent);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Undoes onAttachedToWindow: both overlay ids are released, the view leaves the bus, and
        // the listener gets false, which does nothing.
        this.attached = false;
        OverlayTracker.unregister(7);
        OverlayTracker.unregister(10);
        EventBus.unregister(this);
        listener.onStateChanged(false);

        if (webView != null) {
            // Once destroyed, the WebView must not be used again, so any page this view shows ends
            // on detach.
            webView.destroy();
        }
    }

    /* Setters */

    public void setDistValue(double distValue) {
        this.dist = distValue;
    }

    public void setEmailValue(String emailValue) {
        this.email = emailValue;
    }

    public void setFaxValue(String faxValue) {
        this.fax = faxValue;
    }

    /**
     * Callback given to LocationHelper; it caches the fix so the next permission check skips the
     * request, then loads the URL with it.
     */
    private void setLocation(Location location) {
        lastLocation = location;
        loadUrl();
    }

    public void setWebValue(String webValue) {
        this.web = webValue;
    }

    public void setWebfbValue(String webValue) {
        this.webfb = webValue;
    }
}
