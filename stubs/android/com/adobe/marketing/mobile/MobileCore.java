// Stand-in for Adobe Experience Platform Mobile SDK's MobileCore (com.adobe.marketing.mobile:core),
// which is not served here. Only the members the app calls; each call is written to the Android log
// under the SDK's tag instead of being sent to an Adobe server.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class MobileCore {

    static final String LOG_TAG = "AdobeExperienceSDK";

    private static Application application;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        Log.d(LOG_TAG, "lifecycleStart " + additionalContextData);
    }

    public static void lifecyclePause() {
        Log.d(LOG_TAG, "lifecyclePause");
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        Log.d(LOG_TAG, "trackAction " + action + " " + contextData);
    }

    public static void trackState(String state, Map<String, String> contextData) {
        Log.d(LOG_TAG, "trackState " + state + " " + contextData);
    }
}
