package app.fenlator;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.TrackingCarroAttrezziActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 25: the services' "Carro attrezzi" lists the user's tow-truck dossiers; the one the user taps
 * shows the time the route service computes from the truck to the car.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class TowTruckTrackingTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    /** A dossier opened a minute ago: the truck leaves from its base now towards the car at Via del Corso. */
    private static JsonObject dossier(String id, String model, String plate, double truckLat, double truckLon) {
        JsonObject dossier = JsonParser.parseString("{\"idAssignment\":\"AS-" + id + "\",\"numPolicy\":500100200,"
                + "\"state\":\"CA_AVVIO_DOSSIER\",\"_lat\":41.9032,\"_lon\":12.4801,\"_address\":\"Via del Corso 120, Roma\","
                + "\"_truck\":{\"name\":\"Soccorso Roma\",\"lat\":" + truckLat + ",\"lon\":" + truckLon + "}}").getAsJsonObject();
        dossier.addProperty("idDossier", "DS-" + id);
        dossier.addProperty("model", model);
        dossier.addProperty("plate", plate);
        dossier.addProperty("_created", System.currentTimeMillis() - 61_000);
        BackendServer.store().record("10000001").getAsJsonArray("trackings").add(dossier);
        return dossier;
    }

    /** The services' "Carro attrezzi", as the user opens it from the main screen's drawer. */
    private static Activity openTracking() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.drawer(main, "Assistenza");
        View services = main.findViewById(R.id.content_host);
        assertTrue(TestSession.tap(services, "Carro attrezzi"));
        TestSession.waitFor(() -> TestSession.texts(services).contains("Segui il soccorso"));
        assertTrue(TestSession.tap(services, "Segui il soccorso"));
        Activity tracking = TestSession.show(TestSession.nextScreen(main, TrackingCarroAttrezziActivity.class));
        return tracking;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void arrivingTruckShowsTheRouteTime() throws Exception {
        dossier("1", "Panda", "GA123BC", 41.8986, 12.5466);
        dossier("2", "Ypsilon", "GB456CD", 41.8500, 12.6000);
        Activity tracking = openTracking();
        View screen = tracking.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(screen, "GA123BC") != null);
        assertTrue(TestSession.tap(screen, "GA123BC"));

        String route = tracking.getString(R.string.tow_truck_tracking_route_message);
        TestSession.waitFor(() -> TestSession.texts(screen).stream().anyMatch(t -> t.startsWith(route)));
        // the stand-in's route time at 50 km/h from the truck's position, which has moved since the dossier opened
        float[] metres = new float[1];
        Location.distanceBetween(41.8986, 12.5466, 41.9032, 12.4801, metres);
        double trip = metres[0] / 1000 / 50 * 60;
        double elapsed = (System.currentTimeMillis() - BackendServer.store().record("10000001").getAsJsonArray("trackings")
                .get(0).getAsJsonObject().get("_created").getAsLong()) / 60000.0;
        String shown = TestSession.texts(screen).stream().filter(t -> t.startsWith(route)).findFirst().get();
        int minutes = Integer.parseInt(shown.replaceAll("\\D", ""));
        assertTrue(shown, minutes <= trip && minutes >= trip - elapsed);
        assertTrue(shown, TestSession.find(screen, shown).getHeight() > 0);
        // "Chiama" opens a phone's dialer with the tow service's number
        TestSession.installDialer();
        assertTrue(TestSession.tap(screen, "Chiama"));
        Intent call = shadowOf(tracking).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:800123456", call.getDataString());
    }

    /** On the list of dossiers, before choosing one, back closes the tracking screen. */
    @Test
    public void backOnTheDossierListCloses() throws Exception {
        dossier("1", "Panda", "GA123BC", 41.8986, 12.5466);
        dossier("2", "Ypsilon", "GB456CD", 41.8500, 12.6000);
        Activity tracking = openTracking();
        View screen = tracking.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(screen, "GB456CD") != null);
        tracking.onBackPressed();
        TestSession.waitFor(tracking::isFinishing);
    }

    /**
     * With a single dossier there is nothing to choose: its tracking opens by itself, and the truck
     * on its way shows the arriving panel with the truck, not the loading one.
     */
    @Test
    public void singleDossierOpensItsTracking() throws Exception {
        dossier("1", "Panda", "GA123BC", 41.8986, 12.5466);
        Activity tracking = openTracking();
        View screen = tracking.getWindow().getDecorView();
        String route = tracking.getString(R.string.tow_truck_tracking_route_message);
        TestSession.waitFor(() -> TestSession.texts(screen).stream().anyMatch(t -> t.startsWith(route)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tow_truck_image).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_layout).getVisibility());
    }
}
