package com.zennevia.myallianz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the backend stand-in on 127.0.0.1, then the app as its manifest declares it (the
 * Application class, then the launcher activity). Each activity that comes up is printed with the
 * texts on its screen and saved as target/start-N-Name.png; the activity it starts comes next.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
        installPlayServices();
    }

    /**
     * The device gets what a phone has: the Play services package (com.google.android.gms, enabled,
     * at the version the app is built against) and the Play Store (com.android.vending), both
     * signed with Google's release certificate, the one play-services-basement checks them against
     * (read from the library itself).
     */
    public static void installPlayServices() throws Exception {
        Class<?> knownCertificates = Class.forName("com.google.android.gms.common.zzm");
        Field certificates = knownCertificates.getDeclaredField("zza");
        certificates.setAccessible(true);
        Object release = ((Object[]) certificates.get(null))[0];
        Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        bytes.setAccessible(true);
        Signature signature = new Signature((byte[]) bytes.invoke(release));
        install(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_PACKAGE, signature);
        install(GoogleApiAvailabilityLight.GOOGLE_PLAY_STORE_PACKAGE, signature);
    }

    private static void install(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.setLongVersionCode(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        info.versionName = String.valueOf(GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        info.signatures = new Signature[] {signature};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void startsToItsFirstScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Intent next = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        System.out.println("[start] application " + RuntimeEnvironment.getApplication().getClass().getName());
        List<String> shown = new ArrayList<>();
        for (int step = 1; next != null && step <= 5; step++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            TestSession.idle(20);
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            List<String> texts = TestSession.texts(root);
            System.out.println("[start] " + step + " " + type.getName() + " shows " + texts);
            save(root, new File("target/start-" + step + "-" + type.getSimpleName() + ".png"));
            shown.add(type.getName());
            next = shadowOf(activity).getNextStartedActivity();
            // system prompts (e.g. the runtime permission request) have no component: the next screen comes after them
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        assertTrue(shown.get(0).endsWith("SplashActivity"));
    }

    private static void save(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
