package app.rca.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import backend.BackendServer;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FlowActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 15: the services' "Controllo RCA" (and the login screen's, before logging in) sends the typed
 * plate to the backend and shows its answer: the seeded car's plate is insured, and not insured once
 * its policy has expired.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class RcaDetailsFragmentTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    /** The plate check, as the user opens it from the main screen's drawer, with the plate typed and checked. */
    private static Activity checkPlate(String number) throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.drawer(main, "Assistenza");
        View services = main.findViewById(R.id.content_host);
        assertTrue(TestSession.tap(services, "Controllo RCA"));
        TestSession.waitFor(() -> TestSession.texts(services).contains("Verifica una targa"));
        assertTrue(TestSession.tap(services, "Verifica una targa"));
        return typePlate(TestSession.show(TestSession.nextScreen(main, FlowActivity.class)), number);
    }

    /** Types the plate into the check's plate dialog and taps "Verifica". */
    private static Activity typePlate(Activity check, String number) throws Exception {
        View screen = check.getWindow().getDecorView();

        // the plate field opens the plate dialog; the user types the plate and confirms it
        TestSession.click(check.findViewById(R.id.text_view));
        TestSession.idle(5);
        Dialog plate = ShadowDialog.getLatestDialog();
        ((TextView) plate.findViewById(R.id.dialog_input_edittext)).setText(number);
        assertTrue(TestSession.tap(plate.getWindow().getDecorView(), "OK"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains(number));
        assertTrue(TestSession.tap(screen, "Verifica"));
        return check;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void insuredPlateIsReportedInsured() throws Exception {
        // the launcher loads the backend's error texts, as at every start
        TestSession.nextScreen(TestSession.launch());
        Activity check = checkPlate("GA123BC");
        View screen = check.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains(check.getString(R.string.rca_result_message_label_text)));
        // the vehicle the backend holds for the plate: brand and model, fuel and first registration
        TestSession.waitFor(() -> TestSession.texts(screen).containsAll(Arrays.asList("FIAT Panda 1.2", "Benzina", "12/03/2021")));
        // the verdict shows at real text sizes; the standalone check keeps no list of plates to recap
        assertTrue(TestSession.find(screen, check.getString(R.string.rca_result_message_label_text)).getHeight() > 0);
        assertFalse(TestSession.texts(screen).contains("Riepilogo"));
        // "Verifica un'altra targa": back on the plate form, emptied, for a second plate that no policy covers
        assertTrue(TestSession.tap(screen, "Verifica un'altra targa"));
        TestSession.waitFor(() -> {
            TextView plate = check.findViewById(R.id.text_view);
            return plate != null && plate.isShown() && plate.getText().length() == 0;
        });
        // the button's label is no larger than the form's text
        TextView field = check.findViewById(R.id.text_view);
        assertTrue(((TextView) TestSession.find(screen, "Verifica")).getTextSize() <= field.getTextSize());
        typePlate(check, "ZZ999ZZ");
        Activity error = TestSession.show(TestSession.nextScreen(check, SDDialogActivity.class));
        assertTrue(TestSession.texts(error.getWindow().getDecorView()).contains("Nessuna copertura RCA trovata per questa targa."));
    }

    /** The login screen's "Controllo RCA", before logging in: the check answers without a session. */
    @Test
    public void plateIsCheckedFromTheLoginScreen() throws Exception {
        Activity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Controllo RCA"));
        Activity check = typePlate(TestSession.show(TestSession.nextScreen(login, FlowActivity.class)), "GA123BC");
        View screen = check.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains(check.getString(R.string.rca_result_message_label_text)));
    }

    /** A typed car plate, then the "Moto" tab: the emptied form can't be sent. */
    @Test
    public void anotherVehicleTabEmptiesTheFormAndDisablesTheCheck() throws Exception {
        Activity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Controllo RCA"));
        Activity check = TestSession.show(TestSession.nextScreen(login, FlowActivity.class));
        View screen = check.getWindow().getDecorView();
        TestSession.click(check.findViewById(R.id.text_view));
        TestSession.idle(5);
        Dialog plate = ShadowDialog.getLatestDialog();
        ((TextView) plate.findViewById(R.id.dialog_input_edittext)).setText("GA123BC");
        assertTrue(TestSession.tap(plate.getWindow().getDecorView(), "OK"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("GA123BC"));
        assertTrue(TestSession.find(screen, "Verifica").isEnabled());
        TestSession.click(((TabLayout) check.findViewById(R.id.tabLayout)).getTabAt(1).view);
        TestSession.idle(5);
        assertFalse(TestSession.texts(screen).contains("GA123BC"));
        assertFalse(TestSession.find(screen, "Verifica").isEnabled());
    }

    /** A car whose policy has expired: the check finds it and reports it not insured. */
    @Test
    public void uncoveredPlateIsReportedNotInsured() throws Exception {
        BackendServer.store().record("10000001").getAsJsonArray("policyGroups").get(0).getAsJsonObject()
                .getAsJsonArray("policies").get(0).getAsJsonObject()
                .addProperty("expirationDate", LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        Activity check = checkPlate("GA123BC");
        View screen = check.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains(check.getString(R.string.rca_result_message_label_text_2)));
    }
}
