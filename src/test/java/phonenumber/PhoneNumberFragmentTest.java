package phonenumber;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.PhoneNumberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.zennevia.myallianz.TestSession.idle;
import static com.zennevia.myallianz.TestSession.type;
import static org.junit.Assert.assertEquals;

/** Phone number screen: the number the user types and confirms reaches the backend's user. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFragmentTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        TestSession.logOut();
    }

    @Test
    public void confirmedNumberIsStoredByTheBackend() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        PhoneNumberActivity activity = Robolectric.buildActivity(PhoneNumberActivity.class).setup().get();
        idle(10);
        type(activity.getWindow().getDecorView(), R.id.second_row_2, "3401112233");
        activity.findViewById(R.id.action_button_5).performClick();
        idle(40);

        assertEquals("3401112233", BackendServer.store().user("10000001").get("phone").getAsString());
    }
}
