package app.context;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand (use cases, coordinators,
 * services). The application sets it when it starts (base.BaseApplication) and releases it when it
 * terminates.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void init(Context context) {
        AppContext.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }

    public static void release() {
        context = null;
    }
}
