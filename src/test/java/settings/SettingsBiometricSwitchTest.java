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
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.extra.AppPreferences;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.PhoneNumberActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 36: the settings' biometric switch, on a phone that has a fingerprint reader. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zennevia.extra.AppPreferences")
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
        AuthActivity auth = TestSession.loginScreen();
        TestSession.type(auth.getWindow().getDecorView(), R.id.auth_second_row, "10000001");
        TestSession.type(auth.getWindow().getDecorView(), R.id.auth_first_row, "Mario.2026!");
        TestSession.click(TestSession.find(auth.getWindow().getDecorView(), "Ricordami"));
        TestSession.click(((AnimateButton) auth.findViewById(R.id.animated_button)).getButton());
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

        // at the next start the login screen holds his saved password: his login with it keeps it
        // for the finger; at the start after, the fingerprint icon and the finger log him in
        fingerLogin(fingerLogin(main, false), true);
    }

    /**
     * The app starts again (AppPreferences reads its values at the start) and, after "Esci", the
     * login screen shows the saved user; he logs in with the login button or, with icon, with the
     * fingerprint icon and the finger: one more login call, his main screen.
     */
    private static Activity fingerLogin(Activity main, boolean icon) throws Exception {
        ReflectionHelpers.callStaticMethod(AppPreferences.class, "__staticInitializer__");
        TestSession.skipPopups(main);
        TestSession.drawer(main, "Esci");
        AuthActivity login = (AuthActivity) TestSession.show(TestSession.nextScreen(main, AuthActivity.class));
        TestSession.closeFinished();
        TestSession.idle(20);
        long logins = BackendServer.requests().stream().filter(r -> r.endsWith("/user/login")).count();
        if (icon) {
            TestSession.click(login.findViewById(R.id.icon_image));
            TestSession.idle(10);
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        } else {
            TestSession.click(((AnimateButton) login.findViewById(R.id.animated_button)).getButton());
        }
        Activity next = TestSession.show(TestSession.nextScreen(login, MainActivity.class));
        TestSession.waitFor(() -> TestSession.texts(next.findViewById(R.id.content_host)).contains("Ciao Mario"));
        assertEquals(logins + 1, BackendServer.requests().stream().filter(r -> r.endsWith("/user/login")).count());
        return next;
    }
}
