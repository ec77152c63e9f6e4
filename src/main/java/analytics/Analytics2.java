package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;
import java.util.UUID;

import app.analytics2.AnalyticsTracker;
import app.context.AppContext;
import app.database.AppDatabaseRepository;
import app.dialog.AppComponent;
import app.model3.User;
import app.wallet.GoogleWalletApi;
import com.zennevia.extra.AppPreferences;

/**
 * The process-wide singleton that holds what the app shares: the remote data source, the database
 * repository, the analytics tracker, the backend endpoints and the app's run-time switches. The
 * DI graph (app.di.component.DatabaseComponent) fills it through {@link Analytics2Injector}.
 */
public final class Analytics2 {

    private static Analytics2 instance;

    AppComponent appComponent;
    AnalyticsTracker analyticsTracker;
    AppDatabaseRepository appDatabaseRepository;
    GoogleWalletApi googleWalletApi;
    private final LogManager logManager = new LogManager();

    /** One id per process, sent with failures so they can be matched with the analytics session. */
    private final String sessionId = UUID.randomUUID().toString();

    private String apiEndpoint;
    private String pneEndpoint;
    private String geolocatorEndpoint;
    private String reportEndpoint;
    /** 0 uses the live backend, 1 the alternative one chosen on the debug screen. */
    private int apiMode;
    private boolean apiModeOptionEnabled;
    private boolean endpointLocked;
    private boolean loggingEnabled;
    private boolean demoMode;
    private boolean demoAccount;
    private boolean mockEnabled;

    private Analytics2() {
    }

    public static synchronized Analytics2 getInstance() {
        if (instance == null) {
            instance = new Analytics2();
        }
        return instance;
    }

    public static Analytics2 get() {
        return getInstance();
    }

    public static Analytics2 getComponent() {
        return getInstance();
    }

    /** The remote data source. */
    public AppComponent getRepository() {
        return appComponent;
    }

    /** The remote data source. */
    public AppComponent getClient() {
        return appComponent;
    }

    /** The use cases' context (the remote data source), for the modules that build use cases. */
    public AppComponent getContext() {
        return appComponent;
    }

    public AppDatabaseRepository getDatabaseRepository() {
        return appDatabaseRepository;
    }

    /** True when the active user's device is registered for push notifications. */
    public boolean isRegistered() {
        User user = appDatabaseRepository != null ? appDatabaseRepository.getActiveUser() : null;
        return user != null && user.isPneRegistered();
    }

    public AppDatabaseRepository getDatabase() {
        return appDatabaseRepository;
    }

    public GoogleWalletApi getGoogleWalletApi() {
        return googleWalletApi;
    }

    public LogManager getLogManager() {
        return logManager;
    }

    public AnalyticsTracker getTracker() {
        return analyticsTracker;
    }

    public AnalyticsTracker getEventTracker() {
        return analyticsTracker;
    }

    public AnalyticsTracker getScreenTracker() {
        return analyticsTracker;
    }

    public AnalyticsTracker getPrimaryScreenTracker() {
        return analyticsTracker;
    }

    public AnalyticsTracker getSecondaryScreenTracker() {
        return analyticsTracker;
    }

    public AnalyticsTracker getStateTracker() {
        return analyticsTracker;
    }

    public AnalyticsTracker getSecondaryStateTracker() {
        return analyticsTracker;
    }

    public AnalyticsTracker getPageTracker() {
        return analyticsTracker;
    }

    public AnalyticsTracker getFlowTracker() {
        return analyticsTracker;
    }

    /** Ends the analytics session of the user who logs out: the custom dimensions go. */
    public void logout() {
        demoAccount = false;
        if (analyticsTracker != null) {
            analyticsTracker.clearCustomDimensions();
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getApiEndpoint() {
        return apiEndpoint;
    }

    /** Also saved in the settings, where the next start of the process reads it. */
    public void setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
        AppPreferences.setBaseUrl(apiEndpoint);
    }

    public String getMyAllianzEndpoint() {
        return apiEndpoint;
    }

    /** The base URL of the app's backend, ending with "/". */
    public String getBaseUrl() {
        return apiEndpoint;
    }

    public String getPneEndpoint() {
        return pneEndpoint;
    }

    public void setPneEndpoint(String pneEndpoint) {
        this.pneEndpoint = pneEndpoint;
        AppPreferences.setPneBaseUrl(pneEndpoint);
    }

    public String getGeolocatorEndpoint() {
        return geolocatorEndpoint;
    }

    public void setGeolocatorEndpoint(String geolocatorEndpoint) {
        this.geolocatorEndpoint = geolocatorEndpoint;
        AppPreferences.setGeolocatorBaseUrl(geolocatorEndpoint);
    }

    public String getReportEndpoint() {
        return reportEndpoint;
    }

    public void setReportEndpoint(String reportEndpoint) {
        this.reportEndpoint = reportEndpoint;
        AppPreferences.setTechnicalExceptionReportBaseUrl(reportEndpoint);
    }

    public int getApiMode() {
        return apiMode;
    }

    public void setApiMode(int apiMode) {
        this.apiMode = apiMode;
        AppPreferences.setAppMode(apiMode);
    }

    public boolean isApiModeOptionEnabled() {
        return apiModeOptionEnabled;
    }

    public void setApiModeOptionEnabled(boolean apiModeOptionEnabled) {
        this.apiModeOptionEnabled = apiModeOptionEnabled;
    }

    /** When locked, the debug screen cannot change the endpoints. */
    public boolean isEndpointLocked() {
        return endpointLocked;
    }

    public void setEndpointLocked(boolean endpointLocked) {
        this.endpointLocked = endpointLocked;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    /** Demo mode: calls are answered from the bundled assets. */
    public boolean isDemoMode() {
        return demoMode;
    }

    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }

    /** The logged-in user is a demo account, served from the bundled assets. */
    public boolean isDemoAccount() {
        return demoAccount;
    }

    public void setDemoAccount(boolean demoAccount) {
        this.demoAccount = demoAccount;
    }

    /** The mock switch: calls that have a bundled asset are answered from it. */
    public boolean isMockEnabled() {
        return mockEnabled;
    }

    public void setMockEnabled(boolean mockEnabled) {
        this.mockEnabled = mockEnabled;
    }

    /** Analytics is on once a tracker has been given. */
    public boolean isEnabled() {
        return analyticsTracker != null;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public boolean isTrackingEnabled() {
        return isEnabled();
    }

    public boolean isDebug() {
        Context context = AppContext.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isConnected() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public boolean isOffline() {
        return !isConnected();
    }

    public boolean isEnglishLocale() {
        return Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage());
    }

    /** Test switches of the debug build; all off in the app as shipped. */
    public boolean isMaintenanceMode() {
        return false;
    }

    public boolean isReadOnlyMode() {
        return false;
    }

    public boolean isRestricted() {
        return false;
    }

    public boolean isPreLoaded() {
        return false;
    }

    public boolean isLogoVariant() {
        return false;
    }

    public boolean isForceForeignLocation() {
        return false;
    }

    public boolean isDraftsDisabled() {
        return false;
    }

    public boolean hasPlannedInvites() {
        return false;
    }

    public boolean shouldShowQrCodeDialog() {
        return false;
    }

    public String getErrorMessage() {
        return getDefaultErrorMessage();
    }

    public String getDefaultErrorMessage() {
        return "Si è verificato un errore. Riprova più tardi.";
    }
}
