package base;

import android.app.Application;

import app.context.AppContext;

/**
 * Base of the app's Application: makes the application context reachable through
 * {@link AppContext} from the start.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
    }
}
