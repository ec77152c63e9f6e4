package app.shake;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zennevia.myallianz.R;

/**
 * Shake to report: on a shake the user is offered to send a report that describes the app and the
 * device, through any app that sends text. One instance per process.
 */
public class ShakeReporter {
    private static ShakeReporter instance;
    private final Context context;

    private ShakeReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ShakeReporter getInstance(Context context) {
        if (instance == null) {
            instance = new ShakeReporter(context);
        }
        return instance;
    }

    public void onShake() {
        Intent report = new Intent(Intent.ACTION_SEND);
        report.setType("text/plain");
        report.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        report.putExtra(Intent.EXTRA_TEXT, describe());
        Intent chooser = Intent.createChooser(report, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private String describe() {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return "App version: " + version + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "Android: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }
}
