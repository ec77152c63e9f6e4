package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.PhoneNumberActivity;
import com.zennevia.myallianz.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Logging in on the login screen: the backend checks the password, then the next screen opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void seededUserLogsInAndIsAskedForAPhoneNumber() throws Exception {
        AuthActivity activity = TestSession.submitLogin("10000001", "Mario.2026!");

        Intent next = TestSession.nextScreen(activity);
        assertEquals(PhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("PhoneNumberActivity.Extra.ShouldOpenMainActivity", false));
    }

    @Test
    public void wrongPasswordShowsTheBackendErrorAndStaysOnLogin() throws Exception {
        // the launcher loads the backend's error texts, as at every start
        AppStart.installPlayServices();
        TestSession.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        AuthActivity activity = TestSession.submitLogin("10000001", "wrong");

        Intent next = TestSession.nextScreen(activity);
        assertEquals(SDDialogActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString(), next.getExtras().toString().contains("Nome utente o password non corretti."));
        assertEquals(null, TestSession.nextScreen(activity));
    }
}
