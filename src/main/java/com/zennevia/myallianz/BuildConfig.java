package com.zennevia.myallianz;

/**
 * Build constants that the Android Gradle plugin would generate: the production flavour for
 * Google Play services devices, release build, version 5.1.6.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.zennevia.myallianz";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
    public static final String FLAVOR_TYPE = "gms";
    public static final int VERSION_CODE = 516;
    public static final String VERSION_NAME = "5.1.6";

    private BuildConfig() {
    }
}
