/*
 * Loads a web page in a WebView built in code, with the URL and options taken from intent extras.
 * onInitialize shows the loading overlay and posts a ClassEvent2. A ComponentEvent matching this
 * class leads to a UserDataRequestEvent, and the ValidatedItemEvent that follows starts loading.
 * The launch mode, 0 by default, decides how loadUrl composes the URL: mode 0 fills placeholders
 * with the last location and customer id after the permission and location steps, mode 1 fills
 * agency codes, and mode 2 uses the URL as given. urlLoaded stops onStart from loading again once
 * a page has been loaded.
 */
package com.zennevia.myallianz.ui;

import app.registration.RegistrationFormFragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.base.ui.SlidableActivity;

import web.AppWebChromeClient;
import web.AppWebViewClient;
import web.DialogEvents;

import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.EmptyContextEvent2;
import events.ShowProgressBarEvent;
import app.event.IntentEvent;
import app.event.KeepAliveResponse;
import app.event.TargetedEvent;
import app.event.UiCountEvent;
import app.event.UserDataRequestEvent;
import app.event.ValidatedItemEvent;

import app.model3.AgentItem;

import eventbus.EventBus;
import subscription.Subscribe;

public class WebActivity extends SlidableActivity
{
    private final static Logger logger = LoggerFactory.getLogger(WebActivity.class);

    private WebView webView;
    private String urlToLoad;
    /**
     * Set only after a successful webView.loadUrl call. onStart checks it, but the user-data path
     * does not, so that path loads again on every response.
     */
    private boolean urlLoaded = false;
    /**
     * Filled only in mode 0 from the user data response. It stays null until then and is empty
     * when there is no selection.
     */
    private String customerId;
    /**
     * Null until a last-known location arrives; a null value is passed as is to the placeholder
     * replacement.
     */
    private Location lastLocation;
    /**
     * Created in onCreate only for mode 0. In other modes it stays null and requestLastLocation
     * does nothing.
     */
    private FusedLocationProviderClient locationClient;

    @Override
    public void onDisableWorkflows()
    {
        disableWorkflow(1);
        disableWorkflow(7);
        flagsReady = false;
    }

    @Override
    public void onEnableWorkflows()
    {
        // Both workflows must enable for flagsReady to be true, and && skips enabling 7 when 1
        // fails.
        flagsReady = enableWorkflow(1) && enableWorkflow(7);
    }


    @Override
    public void onInitialize() {
        showLoading();
        requestAppData();
    }


    @Override
    public void onBackPressed() {
        // With back navigation disabled the press is ignored entirely, since super is not called.
        if (isBackNavigationEnabled()) {
            finishFlow();
        }

    }

    @Subscribe
    public void onUIShowProgressBarEvent(ShowProgressBarEvent event)
    {
        if (event.isEnabled()){
            showLoading();
        } else {
            hideLoadingOverlayIfShown();
        }
    }

    @Subscribe
    public void onConsumeUIFlowForwardIntentEvent(IntentEvent uiForwardIntentEvent)
    {
        startActivity(uiForwardIntentEvent.getIntent());
    }

    @Subscribe
    public void onConsumeUIForwardEmailCTAEvent(DialogEvents.ForwardEmailEvent event) {
        // Only the email call-to-action from RegistrationFormFragment closes this activity, and it
        // uses finish rather than finishFlow.
        if (event.matchesClass(RegistrationFormFragment.class)){
            webView.clearFocus();
            finish();
        }
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent permissionGrantedEvent)
    {
        super.onConsumeUIPermissionGrantedResponseEvent(permissionGrantedEvent);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.basic_activity_layout_web);
        String title = getTitleToLoad();
        boolean backEnabled = isBackNavigationEnabled();

        // The title is null when the extra is missing.
        findToolbar(R.id.toolbar, title, !backEnabled);

        setContainerView(R.id.web_container_view);
        View rootView = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(rootView, DeviceUtils.getThemeColor(getApplicationContext()));
        setNavigationMode(R.id.toolbar, isBackNavigationEnabled());

        // Read once here to decide on geolocation; other methods read the intent again each time.
        int launchMode = getLaunchMode();

        setContentPadding(false);

        urlToLoad = getUrlToLoad();
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new AppWebViewClient());
        webView.setWebChromeClient(new AppWebChromeClient(webView));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Geolocation is only needed when the URL is composed with the user's location
        boolean locationEnabled = (launchMode == 0);
        webSettings.setGeolocationEnabled(locationEnabled);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        ViewGroup frame = findViewById(R.id.frame_container);
        // The WebView is added to frame_container only after its clients and settings are applied.
        frame.addView(webView);

        if (locationEnabled && locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(this);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        int launchMode = getLaunchMode();
        // In mode 0 this can run before the user data response, while customerId is still null.
        // Once a page has loaded, returning to the foreground does not reload it.
        if(launchMode == 0 && !urlLoaded) {
            checkLocationAndLoad();
        }
    }

    private void checkLocationAndLoad(){
        // When checkPermission(4) returns false, the page loads at once without a location. When
        // it returns true, requestLocationPermission decides whether to fetch a location first.
        if (!checkPermission(4)) {
            loadUrl();
        } else {
            requestLocationPermission();
        }
    }

    private void onLocationReceived(Location location) {
        lastLocation = location;
        loadUrl();
    }

    private void loadUrl() {
        // The loading overlay is hidden before the URL is composed, even when composition ends in
        // the error dialog.
        hideLoadingOverlayIfShown();
        int launchMode = getLaunchMode();
        String urlComposed = null;
        switch (launchMode){
            case 0:
                urlComposed = TextFormatUtils.replacePlaceholders(urlToLoad, lastLocation, customerId, null);
                break;
            case 1:
                AgentItem agencyAgent = getFastQuoteAgentItem();
                // A missing agent item makes both the company code and the agency code -1.
                urlComposed = TextFormatUtils.replaceAgencyCode(urlToLoad, agencyAgent != null ? agencyAgent.getCompanyCode() : -1, agencyAgent != null ? agencyAgent.getAgencyCode() : -1);
                break;
            case 2:
                urlComposed = urlToLoad;
                break;
        }
        // Any launch mode other than 0, 1 or 2 leaves urlComposed null, which shows the error
        // dialog instead of loading, just as an empty result does.
        if (!TextUtils.isEmpty(urlComposed)){
            webView.loadUrl(urlComposed);
            urlLoaded = true;
        } else {
            SDDialogActivity.showErrorDialog(this, getString(R.string.toast_open_url_error_default), getString(R.string.toast_advertisement_image_open_error), -1);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if (webView != null){
            webView.clearFocus();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (webView != null){
            // super.onDestroy runs first. Destroying the WebView releases it, and it must not be
            // used afterwards.
            webView.destroy();
        }
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse networkKeepAliveResponseEvent)
    {
        super.onConsumeNetworkKeepAliveResponseEvent(networkKeepAliveResponseEvent);
    }

    private void requestAppData() {
        // The request carries this activity's runtime class, which onConsumeAppDataResponseEvent
        // uses to pick out its own response.
        EventBus.post(ClassEvent2.forClass(this.getClass()));
    }

    @Subscribe
    public void onConsumeAppDataResponseEvent(ComponentEvent response) {
        if (response.matchesClass(this.getClass())) {
            response.getComponent();
            requestUserData();
        }
    }

    private void requestUserData() {
        TargetedEvent userDataRequest = new UserDataRequestEvent();
        userDataRequest.setClass(getClass());
        EventBus.post(userDataRequest);
    }

    private void requestLastLocation(OnSuccessListener<Location> successListener) {
        // Does nothing when there is no client. The success listener may receive a null Location,
        // which the fused provider returns when no location is known.
        if (locationClient != null) {
            // On failure a log entry is written and the page loads without a location.
            locationClient
                    .getLastLocation()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(e -> {
                        logger.error("getLastKnownLocation", e);
                        loadUrl();
                    });
        }
    }

    @Subscribe
    public void onConsumeContextLocationPermissionResponseEvent(EmptyContextEvent2 contextPermissionResponse) {
        // Posted by the base activity once the location permission (code 4) is granted.
        checkLocationAndLoad();
    }

    private void requestLocationPermission() {
        // The fine-location grant is checked directly here. A location already held is reused, and
        // without the grant the page loads with no location.
        boolean permissionGranted = (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED);
        if (permissionGranted && lastLocation == null) {
            requestLastLocation(this::onLocationReceived);
        } else {
            loadUrl();
        }
    }

    @Subscribe
    public void onConsumeDataRetrieveUserDataResponseEvent(ValidatedItemEvent user) {
        int launchMode = getLaunchMode();
        switch (launchMode){
            case 0:
                // Stores the selection's npc as the customer id, or an empty string when there is
                // no selection, before the location steps.
                customerId = user.getSelection() != null ? user.getSelection().getNpc() : "";
                checkLocationAndLoad();
                break;
            case 1:
            // Modes 1 and 2 need no location and load at once; other modes do nothing here.
            case 2:
                loadUrl();
                break;
        }
    }


    public String getUrlToLoad() {
        // Returns an empty string only when there is no intent; a missing extra gives null.
        return getIntent() != null ? getIntent().getStringExtra("WebActivity.Extra.UrlToLoad") : "";
    }

    public String getTitleToLoad()
    {
        return getIntent() != null ? getIntent().getStringExtra("WebActivity.Extra.TitleToLoad") : "";
    }

    public boolean isBackNavigationEnabled()
    {
        Intent intent = getIntent();
        // Defaults to true when the extra is absent, but gives false when there is no intent.
        return intent != null && intent.getBooleanExtra("WebActivity.Extra.BackNavigationEnabled", true);
    }

    public AgentItem getFastQuoteAgentItem() {
        return getIntent() != null ? getIntent().getParcelableExtra("WebActivity.Extra.FastQuoteAgentItem") : null;
    }

    public int getLaunchMode() {
        // Mode 0 is the default when the extra or the intent is missing.
        return getIntent() != null ? getIntent().getIntExtra("WebActivity.Extra.LaunchMode", 0) : 0;
    }
}
