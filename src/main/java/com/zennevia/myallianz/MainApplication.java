package com.zennevia.myallianz;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import analytics.Analytics2;
import app.di.AnalyticsManagerSelector;
import app.di.DatabaseModule;
import app.di.JobComponent;
import app.di.RequestParams;
import app.di.component.DatabaseComponent;
import app.dialog.ActivityLauncher;
import app.dialog.WarningDialogController;
import app.events.CoordinatorFactory;
import app.repository.RepositoryRegistry;
import app.repository3.RepositoryCoordinator;
import app.session.SessionHolder;
import app.session.WorkflowSessionService;
import com.zennevia.extra.AppPreferences;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.SplashActivity;
import overlay.OverlayTracker;
import repository.RepositoryManager;
import app.model2.Article;
import app.model3.Notification;
import app.context.AppContext;
import base.BaseApplication;
import com.zennevia.myallianz.architecture.network.AlarmListenerService;
import eventbus.EventBus;
import stubs.keystore.AndroidKeyStoreStandIn;
import subscription.Subscribe;

/**
 * The app's Application. It holds the process-wide state that the screens read: the pending push
 * notification (the "session" a push tap opens), the active alarm, the tracking and debug flags,
 * and the settings and session views of {@link Analytics2}. Its teardown releases the shared holders.
 */
public class MainApplication extends BaseApplication {

    private static final Logger log = LoggerFactory.getLogger(MainApplication.class);

    private static MainApplication instance;

    private final Settings settings = new Settings();
    private final SessionManager sessionManager = new SessionManager();

    private Notification session;
    private Notification gcmNotification;
    private Article alarm;
    private boolean tracking;
    private boolean debugMode;
    private boolean sessionExpired;

    public static MainApplication getInstance() {
        return instance;
    }

    public static Settings getSettings() {
        return instance.settings;
    }

    public static SessionManager getSessionManager() {
        return instance.sessionManager;
    }

    @Override
    public void onCreate() {
        instance = this;
        // The Robolectric device has no Android keystore: its stand-in (stubs/) takes that role
        // before the encrypted preferences and the database key are first read.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            AndroidKeyStoreStandIn.install();
        }
        super.onCreate();
        log.debug("MainApplication::onCreate");
        EventBus.register(this);

        // The process-wide graph: the backend client on the five base URLs of the settings, the
        // analytics trackers (Google and Adobe together), the database and the wallet client.
        Analytics2 analytics = Analytics2.getInstance();
        analytics.setApiEndpoint(AppPreferences.getBaseUrl());
        analytics.setPneEndpoint(AppPreferences.getPneBaseUrl());
        analytics.setGeolocatorEndpoint(AppPreferences.getGeolocatorBaseUrl());
        analytics.setReportEndpoint(AppPreferences.getTechnicalExceptionReportBaseUrl());
        analytics.setApiMode(AppPreferences.getAppMode());
        DatabaseComponent.create()
                .setAppModule(new RequestParams(AppPreferences.getBaseUrl(), AppPreferences.getPneBaseUrl(),
                        AppPreferences.getGeolocatorBaseUrl(), AppPreferences.getPtvBaseUrl(),
                        AppPreferences.getTechnicalExceptionReportBaseUrl()))
                .setNetworkModule(new AnalyticsManagerSelector(3))
                .setDatabaseModule(new DatabaseModule(this))
                .setCacheModule(new JobComponent(this))
                .build()
                .inject(analytics);
        analytics.getTracker().initialize(this);

        // The repositories the presenters acquire by id, and the coordinators that the screens'
        // enableWorkflow(type) turns on.
        RepositoryManager.useRepositoryProcessor(RepositoryCoordinator.create(new RepositoryRegistry()));
        OverlayTracker.setFactory(new CoordinatorFactory());
        // Workflow sessions (claims and assistance flows) are built from their JSON definition.
        SessionHolder.setDelegate(new WorkflowSessionService());
        // The start screen runs its own system check and shows its own alert.
        WarningDialogController.getInstance().addExcludedActivities(SplashActivity.class);

        // On HTTP 401 (the login token is over) the app goes back to the login screen.
        ActivityLauncher.getOrCreate(AuthActivity.class, null);
    }

    @Override
    public void onTerminate() {
        // Each shared holder is released first; super.onTerminate() runs only after all four calls
        // return.
        OverlayTracker.release();
        RepositoryManager.reset();
        AppContext.release();
        ActivityLauncher.unregister();

        super.onTerminate();
    }

    /** An alarm pushed by AlarmListenerService stays active until its dialog is answered. */
    @Subscribe
    public void onConsumeAlarmContextEvent(AlarmListenerService.AlarmContextEvent event) {
        alarm = event.getAlarm();
    }

    /** HTTP 401: the login session is over until the next login. */
    @Subscribe
    public void onConsumeTokenExpiredEvent(ActivityLauncher.TokenExpiredEvent event) {
        sessionExpired = true;
    }

    public boolean isAlarmActive() {
        return alarm != null;
    }

    public Article getAlarmResponse() {
        return alarm;
    }

    public void clearAlarm() {
        alarm = null;
    }

    public boolean hasSession() {
        return session != null;
    }

    public Notification getSession() {
        return session;
    }

    public void setSession(Notification session) {
        this.session = session;
    }

    public void clearSession() {
        session = null;
    }

    public boolean hasGcmNotification() {
        return gcmNotification != null;
    }

    public Notification getGcmNotification() {
        return gcmNotification;
    }

    public void setGcmNotification(Notification gcmNotification) {
        this.gcmNotification = gcmNotification;
    }

    public boolean isTracking() {
        return tracking;
    }

    /** Set on leaving the login flow; a new login starts a fresh session. */
    public void setTracking(boolean tracking) {
        this.tracking = tracking;
        sessionExpired = false;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isSessionExpired() {
        return sessionExpired;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** The policy group codes in the order the app shows them. */
    public String[] getPermissions() {
        return getResources().getStringArray(R.array.policy_group_order);
    }

    /** The switches of the debug settings screen. */
    public final class Settings {
        private boolean errorForced;

        public boolean isDemoMode() {
            return Analytics2.getInstance().isDemoMode();
        }

        public boolean isErrorForced() {
            return errorForced;
        }

        public void setErrorForced(boolean errorForced) {
            this.errorForced = errorForced;
        }

        public boolean isForceForeignLocation() {
            return Analytics2.getInstance().isForceForeignLocation();
        }

        public String getGenericErrorMessage() {
            return getString(R.string.generic_error_message);
        }
    }

    /** The state of the user's session. */
    public final class SessionManager {
        /** A tow-truck tracking running in the background (not the logged-in flag, tracking). */
        private boolean trackingInProgress;

        public boolean isSessionExpired() {
            return sessionExpired;
        }

        public boolean isDemoMode() {
            return Analytics2.getInstance().isDemoAccount();
        }

        public boolean isTrackingInProgress() {
            return trackingInProgress;
        }

        public boolean isErrorModeEnabled() {
            return settings.isErrorForced();
        }
    }
}
