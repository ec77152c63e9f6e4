package com.zennevia.myallianz;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares the app's files with other apps through the app's FileProvider (authority
 * "&lt;package&gt;.fileprovider").
 */
public final class MainApplicationProvider {

    private MainApplicationProvider() {
    }

    private static String authority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /** A content URI for the file, readable by the apps it is granted to. */
    public static Uri buildFileUri(File file) {
        Context context = MainApplication.getInstance();
        return FileProvider.getUriForFile(context, authority(context), file);
    }

    /** An intent that opens the PDF at the URI in a viewer app, with read access. */
    public static Intent createIntentForActionView(Uri fileUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Grants read access to the URI to every app that can view it. */
    public static void insertUri(Context context, Uri fileUri) {
        PackageManager packageManager = context.getPackageManager();
        for (ResolveInfo info : packageManager.queryIntentActivities(createIntentForActionView(fileUri), PackageManager.MATCH_DEFAULT_ONLY)) {
            context.grantUriPermission(info.activityInfo.packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
}
