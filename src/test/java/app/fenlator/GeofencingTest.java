package app.fenlator;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.GeofencingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 23: from the motor policy's use case "Allarme zona" on the policy carousel, activating a
 * geofencing zone around the car stores the zone in the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT-w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeofencingTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void activatingAZoneStoresIt() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        // a first visit leaves "don't show again" unticked: the coachmark comes again on the next
        Activity first = open(main);
        View firstScreen = first.getWindow().getDecorView();
        TestSession.click(firstScreen.findViewById(R.id.geofencing_overlay_action_button));
        TestSession.waitFor(() -> TestSession.texts(firstScreen).stream().anyMatch(t -> t.contains("14/12/2026 alle 19:42")));
        leave(first);
        Activity activity = open(main);
        View screen = activity.getWindow().getDecorView();
        // the coachmark ("don't show again" ticked by its word, then its image), then the map at
        // the car's last known position, then the alert settings
        CheckBox dontShowAgain = (CheckBox) TestSession.find(screen, "Non mostrare più");
        TestSession.click(dontShowAgain);
        assertTrue(dontShowAgain.isChecked());
        ImageView action = screen.findViewById(R.id.geofencing_overlay_action_button);
        assertNotNull(action.getDrawable());
        TestSession.click(action);
        TestSession.waitFor(() -> TestSession.texts(screen).stream().anyMatch(t -> t.contains("14/12/2026 alle 19:42")));
        TestSession.click(screen.findViewById(R.id.geofencing_confirm_button));
        TestSession.waitFor(() -> screen.findViewById(R.id.geofencing_radius_row) != null);
        TestSession.click(screen.findViewById(R.id.geofencing_confirm_button));
        Activity confirm = TestSession.show(TestSession.nextScreen(activity, SDDialogActivity.class));
        TestSession.click(confirm.findViewById(R.id.secondary_button_2));
        TestSession.waitFor(() -> zone() != null && zone().get("active").getAsBoolean());
        assertEquals(41.9109, zone().get("centerLat").getAsDouble(), 1e-6);
        assertEquals(2, zone().get("radius").getAsInt());
        // ticked, the next visit opens on the map with the zone, whose "my position" button shows its image
        TestSession.waitFor(() -> screen.findViewById(R.id.geofencing_info_action_button) != null);
        leave(activity);
        View map = open(main).getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(map, "2 km") != null);
        assertNull(TestSession.find(map, "Non mostrare più"));
        assertNotNull(((FloatingActionButton) map.findViewById(R.id.geofencing_locate_button)).getDrawable());
    }

    /**
     * From the home, taps "Allarme zona" on the car's carousel (its draft went when it was left:
     * no "Pratica in sospeso") and builds the screen it starts.
     */
    private static Activity open(Activity main) throws Exception {
        Activity policies = TestSession.openPolicies(main, "Fiat Panda");
        View carousel = policies.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(carousel, "Allarme zona") != null);
        assertTrue(TestSession.tap(carousel, "Allarme zona"));
        return TestSession.show(TestSession.nextScreen(policies, GeofencingActivity.class));
    }

    /** The back key leaves the zone alarm. */
    private static void leave(Activity geofencing) throws InterruptedException {
        geofencing.onBackPressed();
        TestSession.waitFor(geofencing::isFinishing);
        TestSession.closeFinished();
    }

    private static JsonObject zone() {
        JsonObject policy = BackendServer.store().user("10000001").getAsJsonArray("policyGroups").get(0).getAsJsonObject()
                .getAsJsonArray("policies").get(0).getAsJsonObject();
        JsonElement zone = policy.getAsJsonObject("_telematics").get("geofence");
        return zone.isJsonObject() ? zone.getAsJsonObject() : null;
    }
}
