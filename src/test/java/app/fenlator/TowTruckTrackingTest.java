package app.fenlator;

import android.location.Location;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.event.VehicleItemClickEvent;
import app.model3.AgentContact;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.TrackingCarroAttrezziActivity;
import eventbus.EventBus;

import static org.junit.Assert.assertTrue;

/** Job 25: the tow-truck tracking screen shows the time the route service computes from the truck to the car. */
@RunWith(RobolectricTestRunner.class)
public class TowTruckTrackingTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        TestSession.loginWithPolicy("10000001", "Mario.2026!", 500100200L);
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void arrivingTruckShowsTheRouteTime() throws Exception {
        // a dossier opened a minute ago: the truck leaves Roma Est now towards the car at Via del Corso
        JsonObject dossier = JsonParser.parseString("{\"idDossier\":\"DS-1\",\"idAssignment\":\"AS-1\",\"numPolicy\":500100200,"
                + "\"model\":\"Panda\",\"plate\":\"GA123BC\",\"state\":\"CA_AVVIO_DOSSIER\",\"_lat\":41.9032,\"_lon\":12.4801,"
                + "\"_address\":\"Via del Corso 120, Roma\",\"_truck\":{\"name\":\"Soccorso Roma Est\",\"lat\":41.8986,\"lon\":12.5466}}").getAsJsonObject();
        dossier.addProperty("_created", System.currentTimeMillis() - 61_000);
        BackendServer.store().record("10000001").getAsJsonArray("trackings").add(dossier);
        TrackingCarroAttrezziActivity activity = Robolectric.buildActivity(TrackingCarroAttrezziActivity.class).setup().get();
        TestSession.idle(5);
        // the assistance flow hands on the dossier (id, assignment, plate) as the selected vehicle
        AgentContact vehicle = new AgentContact();
        vehicle.setEmail("DS-1");
        vehicle.setPhone("AS-1");
        vehicle.setLastName("GA123BC");
        EventBus.post(new VehicleItemClickEvent(vehicle));
        TestSession.idle(5);
        View screen = activity.getWindow().getDecorView();
        String route = activity.getString(R.string.tow_truck_tracking_route_message);
        TestSession.waitFor(() -> TestSession.texts(screen).stream().anyMatch(t -> t.startsWith(route)));
        // the stand-in's route time at 50 km/h from the truck's position, which has moved since the dossier opened
        float[] metres = new float[1];
        Location.distanceBetween(41.8986, 12.5466, 41.9032, 12.4801, metres);
        double trip = metres[0] / 1000 / 50 * 60;
        double elapsed = (System.currentTimeMillis() - dossier.get("_created").getAsLong()) / 60000.0;
        String shown = TestSession.texts(screen).stream().filter(t -> t.startsWith(route)).findFirst().get();
        int minutes = Integer.parseInt(shown.replaceAll("\\D", ""));
        assertTrue(shown, minutes <= trip && minutes >= trip - elapsed);
    }
}
