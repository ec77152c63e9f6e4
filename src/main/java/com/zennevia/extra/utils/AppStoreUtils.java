package com.zennevia.extra.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zennevia.myallianz.R;

/**
 * Store pages of the apps the app hands over to, and the PDF reader it can be told to use.
 */
public class AppStoreUtils {

    private static final String ADOBE_READER_PACKAGE = "com.adobe.reader";
    private static final String STORE_DETAILS_URL = "market://details?id=";

    private AppStoreUtils() {
    }

    public static boolean openBonusDriveStore(Context context) {
        return UrlLauncher.open(context, STORE_DETAILS_URL + context.getString(R.string.bonus_drive_package));
    }

    public static boolean openAdobeReaderStore(Context context) {
        return UrlLauncher.open(context, STORE_DETAILS_URL + ADOBE_READER_PACKAGE);
    }

    public static boolean isAdobeReaderInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ADOBE_READER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The same intent, restricted to the PDF reader.
     */
    public static Intent setAdobeReaderPackage(Intent intent) {
        return intent.setPackage(ADOBE_READER_PACKAGE);
    }
}
