/*
 * Robolectric tests of the phone number screen that follows the login of the seeded user 10000001.
 * A valid number that is typed and confirmed leads to the main screen and replaces the user's
 * phone in the backend store. A two-digit number keeps the user on the form and leaves the seeded
 * number unchanged. Each test gets the screen from phoneScreen, and the backend is started before
 * and stopped after every test.
 */
package phonenumber;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.PhoneNumberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.zennevia.myallianz.TestSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Phone number screen the login opens: the number the user types and confirms reaches the backend's user. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFragmentTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void confirmedNumberIsStoredByTheBackend() throws Exception {
        Activity phone = phoneScreen();
        type(phone.getWindow().getDecorView(), R.id.second_row_2, "3401112233");
        assertTrue(TestSession.tap(phone.getWindow().getDecorView(), "Conferma"));

        Intent next = TestSession.nextScreen(phone);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The store holds the number exactly as typed, replacing the seeded "+393331234567".
        assertEquals("3401112233", BackendServer.store().user("10000001").get("phone").getAsString());
    }

    @Test
    public void invalidNumberIsRefusedOnTheForm() throws Exception {
        Activity phone = phoneScreen();
        View screen = phone.getWindow().getDecorView();
        type(screen, R.id.second_row_2, "12");
        assertTrue(TestSession.tap(screen, "Conferma"));

        // No screen was started and the activity is not finishing, so the form refused "12".
        assertNull(TestSession.nextScreen(phone));
        assertFalse(phone.isFinishing());
        // The stored number is still the seeded one, so the refused input never reached the user's
        // record.
        assertEquals("+393331234567", BackendServer.store().user("10000001").get("phone").getAsString());
    }

    /**
     * Submits the login and shows the screen it started, asserting that it is the phone number
     * screen; both tests rely on this user being asked for a number.
     */
    private static Activity phoneScreen() throws Exception {
        Intent next = TestSession.nextScreen(TestSession.submitLogin("10000001", "Mario.2026!"));
        assertEquals(PhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        return TestSession.show(next);
    }
}
