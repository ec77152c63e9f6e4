package analytics;

import app.analytics2.AnalyticsTracker;
import app.database.AppDatabaseRepository;
import app.dialog.AppComponent;
import app.wallet.GoogleWalletApi;

/**
 * Static setters that write each package-private injected field of Analytics2 directly. A call
 * replaces the injected value.
 */
public final class Analytics2Injector {
  public static void setAppComponent(Analytics2 instance, AppComponent value) {
    instance.appComponent = value;
  }

  public static void setAnalyticsTracker(Analytics2 instance, AnalyticsTracker value) {
    instance.analyticsTracker = value;
  }

  public static void setAppDatabaseRepository(Analytics2 instance, AppDatabaseRepository value) {
    instance.appDatabaseRepository = value;
  }

  public static void setGoogleWalletApi(Analytics2 instance, GoogleWalletApi value) {
    instance.googleWalletApi = value;
  }
}
