package com.zennevia.myallianz;

/**
 * Build constants of the app, as the Android build would generate them for the preprod flavour on
 * Google Play services, release build type: a release build outside prod, so the hidden debug
 * screen (its toolbar double tap) is on, as DeviceUtils.isProd() gates it.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zennevia.myallianz";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "preprod";
    public static final String FLAVOR_TYPE = "gms";
    public static final int VERSION_CODE = 516;
    public static final String VERSION_NAME = "5.1.6";
}
