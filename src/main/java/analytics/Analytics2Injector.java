/*
 * Each static setter stores one dependency straight into a field of the given Analytics2 instance,
 * where Analytics2's getters read it. Nothing checks null or call order, so a getter returns null
 * until its setter has run.
 */
package analytics;

import app.analytics2.AnalyticsTracker;
import app.database.AppDatabaseRepository;
import app.dialog.AppComponent;
import app.wallet.GoogleWalletApi;

/**
 * Sets the members of {@link Analytics2} for the DI graph (DatabaseComponent).
 */
public final class Analytics2Injector {

    private Analytics2Injector() {
    }

    public static void setAppComponent(Analytics2 instance, AppComponent appComponent) {
        instance.appComponent = appComponent;
    }

    /**
     * Storing a non-null tracker here is what makes Analytics2.isEnabled, and so
     * isTrackingEnabled, return true.
     */
    public static void setAnalyticsTracker(Analytics2 instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void setAppDatabaseRepository(Analytics2 instance, AppDatabaseRepository appDatabaseRepository) {
        instance.appDatabaseRepository = appDatabaseRepository;
    }

    public static void setGoogleWalletApi(Analytics2 instance, GoogleWalletApi googleWalletApi) {
        instance.googleWalletApi = googleWalletApi;
    }
}
