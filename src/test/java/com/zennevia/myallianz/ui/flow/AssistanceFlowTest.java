/*
 * Drives the roadside-assistance node end to end under Robolectric against a local backend: once
 * with an address typed into a dialog and resolved by the geocoder shadow, and twice with the
 * device fix supplied by the location shadow. Each test reaches the flow through TestSession,
 * walks it by tapping visible texts, answers the confirmation dialog and then reads the dossier
 * the backend stored, checking its plate, address or coordinates. The geocoder shadow is
 * registered for the whole class and taught one address before each test. The fix-based tests add
 * the location shadow and a sized, natively drawn screen so the place step's map gets a real
 * height.
 */
package com.zennevia.myallianz.ui.flow;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.DeviceGeocoderShadow;
import com.zennevia.myallianz.DeviceLocationShadow;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 16, the roadside assistance node of the workflows (ACT_ASSISTENCE): the assistance of a car,
 * asked for at an address the user types (found by the device's geocoder), which the backend turns
 * into a tow-truck dossier.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT", shadows = DeviceGeocoderShadow.class)
public class AssistanceFlowTest {

    /**
     * Runs before each test; the geocoder shadow must know the address before it is typed,
     * otherwise the wait for exactly one suggestion below is never met.
     */
    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
        DeviceGeocoderShadow.knows("Via Tiburtina 512, 00159 Roma RM", 41.9132, 12.5402);
    }

    /**
     * Logs the session out and stops the backend after each test, so no login carries into the
     * next test.
     */
    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void roadsideAssistanceAtATypedAddressOpensADossier() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        // Opens the policies carousel on the car policy; the returned activity hosts the flow
        // whose decor view is searched for texts below.
        Activity flow = TestSession.openPolicies(main, "Fiat Panda");
        View screen = flow.getWindow().getDecorView();
        // Waits for the use case tile to be drawn before tapping it, since tap returns false for a
        // text it cannot find and the assertion would fail.
        TestSession.waitFor(() -> TestSession.find(screen, "Assistenza stradale") != null);
        assertTrue(TestSession.tap(screen, "Assistenza stradale"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Dove ti trovi?"));

        // the address row opens the field dialog; the typed text brings the geocoder's suggestions
        TestSession.click(flow.findViewById(R.id.geolocalization_address_row_layout));
        // Lets queued work run so the field dialog fragment is committed before it is looked up by
        // its tag.
        TestSession.idle(5);
        // The tag must be the one the flow shows the field dialog under; another tag gives null
        // and a NullPointerException on the next line.
        DialogFragment field = (DialogFragment) ((FragmentActivity) flow).getSupportFragmentManager().findFragmentByTag("InputDialogFragment");
        View dialog = field.getDialog().getWindow().getDecorView();
        AutoCompleteTextView text = dialog.findViewById(R.id.dialog_input_edittext);
        text.setText("Via Tiburtina 512");
        // The geocoder shadow knows a single matching address, so the adapter should settle at a
        // count of one once the typed text has been looked up.
        TestSession.waitFor(() -> text.getAdapter() != null && text.getAdapter().getCount() == 1);
        // Robolectric does not lay the suggestion list out: its first row is built as the list
        // would and tapped through the list's item listener
        View suggestion = ((ListAdapter) text.getAdapter()).getView(0, null, new FrameLayout(flow));
        // The row's texts, collected as a list, must be just the full address the geocoder shadow
        // was taught in setUp.
        assertEquals("[Via Tiburtina 512, 00159 Roma RM]", TestSession.texts(suggestion).toString());
        // Position 0 selects the first and only suggestion; the parent list and row id are not
        // needed for that.
        text.getOnItemClickListener().onItemClick(null, suggestion, 0, 0);
        assertTrue(TestSession.tap(dialog, "OK"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Via Tiburtina 512, 00159 Roma RM"));

        // The next arrow submits the place step, and the request is only sent after the
        // confirmation dialog is answered.
        TestSession.click(screen.findViewById(R.id.nextarrow));
        TestSession.answerDialog(flow, "Conferma");
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Richiesta inviata: il carro attrezzi è in arrivo."));

        // Reads the dossiers straight from the backend's store for the user; one request must
        // produce exactly one entry.
        JsonArray dossiers = BackendServer.store().user("10000001").getAsJsonArray("trackings");
        assertEquals(1, dossiers.size());
        JsonObject dossier = dossiers.get(0).getAsJsonObject();
        // The plate is never typed in the flow; it comes from the car policy the flow was opened
        // on.
        assertEquals("GA123BC", dossier.get("plate").getAsString());
        assertEquals("Via Tiburtina 512, 00159 Roma RM", dossier.get("_address").getAsString());
        // Coordinates are compared with a tolerance of 1e-6 degrees and must equal the point the
        // geocoder shadow gave for the typed address.
        assertEquals(41.9132, dossier.get("_lat").getAsDouble(), 1e-6);
        assertEquals(12.5402, dossier.get("_lon").getAsDouble(), 1e-6);
    }

    /** The place step locates the user: allowed, the device's fix is where the tow truck is sent. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp", shadows = DeviceLocationShadow.class)
    public void roadsideAssistanceAtTheDevicesFixOpensADossierThere() throws Exception {
        // The location shadow reports this fix once permission is granted, and the geocoder shadow
        // turns the same point into the address the screen must show.
        TestSession.deviceFixAt(45.4642, 9.19);
        DeviceGeocoderShadow.knows("Piazza del Duomo, 20122 Milano MI", 45.4642, 9.19);
        // Opens the use case in one step through the section, the car policy and the assistance
        // tile, without the typed-address dialog.
        Activity flow = TestSession.useCase("Mobilità", "Fiat Panda", "Assistenza stradale");
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Dove ti trovi?"));
        // Granting the location permission lets the place step read the fix; before this the
        // address cannot appear.
        TestSession.allowPermissions(flow);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Piazza del Duomo, 20122 Milano MI"));
        // A height above zero needs the screen-size qualifier and native graphics mode of this
        // test, which give the layout real dimensions.
        assertTrue(screen.findViewById(R.id.geolocalization_map).getHeight() > 0);

        TestSession.click(screen.findViewById(R.id.nextarrow));
        TestSession.answerDialog(flow, "Conferma");
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Richiesta inviata: il carro attrezzi è in arrivo."));
        // Here the dossier's coordinates must be the device fix itself rather than a typed,
        // geocoded address.
        JsonObject dossier = BackendServer.store().user("10000001").getAsJsonArray("trackings").get(0).getAsJsonObject();
        assertEquals(45.4642, dossier.get("_lat").getAsDouble(), 1e-6);
        assertEquals(9.19, dossier.get("_lon").getAsDouble(), 1e-6);
    }

    /** A car claim whose vehicle can't move locates the user before the tow: the truck goes to the device's fix. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp", shadows = DeviceLocationShadow.class)
    public void carClaimsNoBranchSendsTheTowTruckToTheDevicesFix() throws Exception {
        TestSession.deviceFixAt(45.4642, 9.19);
        // Answering No to whether the car can move branches this claim to the place step that
        // sends a tow truck.
        Activity flow = TestSession.useCase("Mobilità", "Fiat Panda", "Denuncia un sinistro auto");
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(screen, "No") != null);
        TestSession.tap(screen, "No");
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Dove ti trovi?"));
        TestSession.allowPermissions(flow);
        assertTrue(screen.findViewById(R.id.geolocalization_map).getHeight() > 0);
        // In this branch the place step is left with Procedi, where the assistance test used the
        // next arrow.
        assertTrue(TestSession.tap(screen, "Procedi"));
        TestSession.answerDialog(flow, "Conferma");
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Richiesta inviata: il carro attrezzi è in arrivo."));
        JsonArray dossiers = BackendServer.store().user("10000001").getAsJsonArray("trackings");
        // The array was fetched once and is then waited on, so the wait is met only if the store
        // adds the dossier to this same array object.
        TestSession.waitFor(() -> dossiers.size() == 1);
        assertEquals(45.4642, dossiers.get(0).getAsJsonObject().get("_lat").getAsDouble(), 1e-6);
        assertEquals(9.19, dossiers.get(0).getAsJsonObject().get("_lon").getAsDouble(), 1e-6);
    }
}
