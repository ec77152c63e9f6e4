/*
 * Checks the login form against the local backend. The seeded user with the right password moves
 * on to the phone number screen, which is set to open the main screen afterwards. A wrong password
 * brings up the backend's error dialog and no other screen. The backend starts before each test
 * and stops after it; only the second test also sets up Play services and runs the launcher.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.PhoneNumberActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void seededUserLogsInAndIsAskedForAPhoneNumber() throws Exception {
        AuthActivity activity = TestSession.loginScreen();
        // the header above the form, with its arrow, folds the login panel and opens it again
        AnimateButton login = activity.findViewById(R.id.animated_button);
        // The header is taken as the first child of the login button's parent, so this depends on
        // that order in the layout.
        View header = ((ViewGroup) login.getParent()).getChildAt(0);
        TestSession.click(header);
        // The button's label marks each state: "Registrati" once the panel is folded, "Accedi"
        // once it is open. The form is filled only after the label reads "Accedi" again.
        TestSession.waitFor(() -> "Registrati".equals(login.getButton().getText().toString()));
        TestSession.click(header);
        TestSession.waitFor(() -> "Accedi".equals(login.getButton().getText().toString()));
        // The user code goes into auth_second_row and the password into auth_first_row.
        TestSession.type(activity.getWindow().getDecorView(), R.id.auth_second_row, "10000001");
        TestSession.type(activity.getWindow().getDecorView(), R.id.auth_first_row, "Mario.2026!");
        TestSession.click(login.getButton());

        Intent next = TestSession.nextScreen(activity);
        assertEquals(PhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        // The phone number screen is told to go on to the main screen; the default is false if the
        // extra is missing.
        assertTrue(next.getBooleanExtra("PhoneNumberActivity.Extra.ShouldOpenMainActivity", false));
        List<String> texts = TestSession.texts(TestSession.show(next).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Inserisci il tuo numero di cellulare per ricevere le comunicazioni e i codici di conferma."));
    }

    @Test
    public void wrongPasswordShowsTheBackendErrorAndStaysOnLogin() throws Exception {
        // the launcher loads the backend's error texts, as at every start
        AppStart.installPlayServices();
        TestSession.nextScreen(TestSession.launch());
        AuthActivity activity = TestSession.submitLogin("10000001", "wrong");

        // The first next screen is the error dialog. Asking again then returns null, so the failed
        // login started nothing else and the user stays on the login screen.
        Intent next = TestSession.nextScreen(activity);
        assertEquals(SDDialogActivity.class.getName(), next.getComponent().getClassName());
        List<String> texts = TestSession.texts(TestSession.show(next).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Nome utente o password non corretti."));
        assertEquals(null, TestSession.nextScreen(activity));
    }
}
