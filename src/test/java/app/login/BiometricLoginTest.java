/*
 * Checks that, after a correct login on a device with fingerprint hardware, the app asks whether
 * to use biometric login, and that confirming brings up the androidx.biometric prompt. setUp
 * starts the backend and fakes the hardware before any screen opens; tearDown logs out and stops
 * the server.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.AuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import backend.BackendServer;

/** On a device with an enrolled fingerprint, a login offers the biometric option; taking it opens the system prompt. */
@RunWith(RobolectricTestRunner.class)
public class BiometricLoginTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        // Three switches on Robolectric's shadows: the package manager reports the fingerprint
        // feature, and the fingerprint manager detects hardware and holds one enrolled
        // fingerprint.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void biometricOptionTakenAfterLoginOpensThePrompt() throws Exception {
        AuthActivity activity = TestSession.submitLogin("10000001", "Mario.2026!");

        Intent ask = TestSession.nextScreen(activity);
        assertNotNull(ask);
        // The dialog is identified by its event owner key rather than by its text, and it must be
        // an SDDialogActivity.
        assertEquals("BIOMETRIC_ALLOW_OWNER_AUTH", ask.getStringExtra("BUNDLE_EVENT_OWNER_KEY"));
        assertEquals(SDDialogActivity.class.getName(), ask.getComponent().getClassName());
        Activity dialog = TestSession.show(ask);
        assertTrue(TestSession.tap(dialog.getWindow().getDecorView(), "Conferma"));
        // androidx.biometric adds its prompt as a fragment under this tag, so finding that
        // fragment in the login activity's fragment manager shows that the prompt opened.
        TestSession.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment") != null);
    }
}
