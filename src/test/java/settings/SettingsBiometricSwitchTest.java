package settings;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.PhoneNumberActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 36: the settings' biometric switch, on a phone that has a fingerprint reader. */
@RunWith(RobolectricTestRunner.class)
public class SettingsBiometricSwitchTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        TestSession.logOut();
    }

    /**
     * On a phone with an enrolled fingerprint the biometric switch asks for the finger;
     * when the user cancels the prompt the switch goes back off, when the finger is read it stays on.
     */
    @Test
    public void biometricSwitchFollowsTheFingerprintPrompt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        AuthActivity auth = TestSession.submitLogin("10000001", "Mario.2026!");
        // the login offers fingerprint access for the next time: declined here
        TestSession.answerDialog(auth, "Annulla");
        Activity phone = TestSession.show(TestSession.nextScreen(auth, PhoneNumberActivity.class));
        TestSession.type(phone.getWindow().getDecorView(), R.id.second_row_2, "3401112233");
        TestSession.click(phone.findViewById(R.id.action_button_5));
        Activity main = TestSession.show(TestSession.nextScreen(phone));
        TestSession.skipPopups(main);
        TestSession.drawer(main, "Note legali");
        CompoundButton biometric = main.findViewById(R.id.switch_biometric);
        assertTrue(TestSession.find(main.findViewById(R.id.content_host), "Accesso biometrico") != null);
        assertFalse(biometric.isChecked());

        TestSession.click(biometric);
        TestSession.idle(10);
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON, "Annulla");
        TestSession.waitFor(() -> !biometric.isChecked() && biometric.isEnabled());

        TestSession.click(biometric);
        TestSession.idle(10);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        TestSession.waitFor(() -> biometric.isChecked() && biometric.isEnabled());
    }
}
