/*
 * Walks the action steps of several use cases through the real screens against a backend started
 * per test. Each flow test opens a use case through TestSession.useCase, given an area, an item
 * and the use case's title. It then moves step by step, checking shown texts, started intents,
 * enabled states, loaded URLs or the PDF engine's content. The helpers next and typeInDialog hold
 * the two moves most tests repeat: advancing with the arrow, and filling the shared input dialog.
 * One test instead builds an add button in a bare activity and listens for what it posts.
 */
package com.zennevia.myallianz.ui.flow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;
import eventbus.EventBus;
import subscription.Subscribe;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.DeviceLocationShadow;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.PdfEngineShadow;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.PDFViewerActivity;
import com.zennevia.myallianz.ui.flow.rca.view.RcaAnimatedButton;
import com.zennevia.myallianz.ui.flow.view.AddNewTestimoneButton;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: the use cases whose workflows hold the action steps (share, coverage, witnesses, photos,
 * numbers abroad, phone list, garage finder, web link, end), each walked from the carousel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class FlowActionStepsTest {

    /**
     * Same order as the other flow tests: backend first, then the Play services setup.
     */
    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    /**
     * Waits on a text of the target step rather than a fixed delay, so a step that never appears
     * fails at the wait.
     */
    private static void next(View screen, String title) throws InterruptedException {
        TestSession.click(screen.findViewById(R.id.nextarrow));
        TestSession.waitFor(() -> TestSession.texts(screen).contains(title));
    }

    /** Types into the input dialog a field of the step opened, and confirms it. */
    private static void typeInDialog(Activity flow, String text) throws InterruptedException {
        // The idle lets the dialog attach before its tag lookup.
        TestSession.idle(5);
        DialogFragment field = (DialogFragment) ((FragmentActivity) flow).getSupportFragmentManager().findFragmentByTag("InputDialogFragment");
        View dialog = field.getDialog().getWindow().getDecorView();
        ((AutoCompleteTextView) dialog.findViewById(R.id.dialog_input_edittext)).setText(text);
        assertTrue(TestSession.tap(dialog, "OK"));
        // The second idle lets the dialog close and the step's field take the text before the
        // caller's own wait.
        TestSession.idle(5);
    }

    @Test
    public void homePolicyIsSharedThroughTheShareSheet() throws Exception {
        Activity flow = TestSession.useCase("Casa e famiglia", "Abitazione", "Consiglia la polizza casa");
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Ti trovi bene con Casa Serena?"));
        assertTrue(TestSession.tap(screen, "Condividi"));
        TestSession.idle(5);
        // Drains the activities started so far until one is a chooser, since others may have been
        // started first. The loop stops on null, so a missing chooser fails the assertion below
        // instead of throwing.
        Intent chooser;
        do {
            chooser = shadowOf(flow).getNextStartedActivity();
        } while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        assertTrue("no share sheet", chooser != null);
        // The chooser wraps the real send intent as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("MyAllianz"));
        // After sharing, the next arrow still advances, to the "Grazie!" step.
        next(screen, "Grazie!");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void claimWithoutCaiFormAddsTheCarAndAWitness() throws Exception {
        Activity flow = TestSession.useCase("Mobilità", "Fiat Panda", "Incidente senza modulo CAI");
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Dati dell'incidente"));
        // the step's button is no emergency call: its blank emergency row stays hidden
        assertFalse(screen.findViewById(R.id.emergency_view).isShown());
        next(screen, "Veicoli coinvolti");
        // the car tab is picked; the plate typed is checked by the backend and its coverage recapped
        TestSession.click(screen.findViewById(R.id.plate_text));
        typeInDialog(flow, "GA123BC");
        TextView plate = screen.findViewById(R.id.plate_text);
        // The plate is compared once shown, because the dialog's text reaches the field only after
        // it closes.
        TestSession.waitFor(() -> "GA123BC".contentEquals(plate.getText()));
        assertTrue(TestSession.tap(screen, "Verifica"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Il veicolo risulta assicurato"));
        // A height above zero checks that the confirmation is laid out visibly, not just present
        // in the tree.
        assertTrue(TestSession.find(screen, "Il veicolo risulta assicurato").getHeight() > 0);
        assertTrue(TestSession.tap(screen, "Riepilogo"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Continua"));
        assertTrue(TestSession.tap(screen, "Continua"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Persone coinvolte"));
        // the vehicles' section opens by itself; the user opens the witnesses', adds one and confirms the people
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Aggiungi un veicolo"));
        assertTrue(TestSession.tap(screen, "Testimoni"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Aggiungi un testimone"));
        assertTrue(TestSession.tap(screen, "Aggiungi un testimone"));
        TestSession.idle(5);
        // The witness form is looked up only after "Aggiungi un testimone" is tapped and the
        // screen has idled, since the form is shown then.
        TextView name = screen.findViewById(R.id.userdata_testimone_three_field_b_view_firstField);
        TestSession.click(name);
        typeInDialog(flow, "Luca Verdi");
        TestSession.waitFor(() -> "Luca Verdi".contentEquals(name.getText()));
        TestSession.click(screen.findViewById(R.id.button_testimone_submit));
        TestSession.idle(10);
        List<String> people = TestSession.texts(screen);
        // Relies on texts listing the witnesses' count right after the "Testimoni" label, so "1"
        // means the one witness just submitted.
        assertEquals("1", people.get(people.indexOf("Testimoni") + 1));
        assertTrue(TestSession.tap(screen, "Conferma dati"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Foto dell'incidente"));
    }

    /** Tapped, the add button of a participants' list posts the kind of participant it adds. */
    @Test
    public void addTestimoneButtonPostsWhenTapped() {
        AddNewTestimoneButton button = new AddNewTestimoneButton(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        List<AddNewTestimoneButton.TestimoneEvent> posted = new ArrayList<>();
        // An anonymous subscriber collects every TestimoneEvent posted while it is registered.
        Object listener = new Object() {
            @Subscribe
            public void onTestimone(AddNewTestimoneButton.TestimoneEvent event) {
                posted.add(event);
            }
        };
        // Registering only around the click keeps the listener from seeing events of other tests,
        // and it is unregistered before the count is read.
        EventBus.register(listener);
        button.performClick();
        EventBus.unregister(listener);
        // Exactly one event for one tap; a double post or none fails here.
        assertEquals(1, posted.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void emptiedPlateFormHasItsCheckOff() throws Exception {
        Activity flow = TestSession.useCase("Mobilità", "Fiat Panda", "Incidente senza modulo CAI");
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Dati dell'incidente"));
        next(screen, "Veicoli coinvolti");
        TextView plate = screen.findViewById(R.id.plate_text);
        // The check button sits inside RcaAnimatedButton and is reached through getButton, so its
        // enabled state can be read directly.
        Button check = ((RcaAnimatedButton) screen.findViewById(R.id.button_animated)).getButton();
        TestSession.click(plate);
        typeInDialog(flow, "GA123BC");
        TestSession.waitFor(() -> "GA123BC".contentEquals(plate.getText()) && check.isEnabled());
        // another vehicle type empties the form: nothing is left to check
        TabLayout types = screen.findViewById(R.id.tab_layout);
        // Tab 1 is another vehicle type; switching empties the form, so the check turns off.
        TestSession.click(types.getTabAt(1).view);
        TestSession.idle(5);
        assertFalse(check.isEnabled());

        // back on the car, a checked plate; asking to check another one empties the form again
        TestSession.click(types.getTabAt(0).view);
        // After returning to tab 0 the field is empty again, so the plate is typed a second time.
        TestSession.click(plate);
        typeInDialog(flow, "GA123BC");
        TestSession.waitFor(() -> "GA123BC".contentEquals(plate.getText()) && check.isEnabled());
        assertTrue(TestSession.tap(screen, "Verifica"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Il veicolo risulta assicurato"));
        assertTrue(TestSession.tap(screen, "Verifica un'altra targa"));
        TestSession.idle(5);
        // "Verifica un'altra targa" both clears the plate text to length 0 and disables the check.
        assertEquals(0, plate.getText().length());
        assertFalse(check.isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void numbersAbroadOpenTheCountryListAndThePhoneRows() throws Exception {
        // the app's start (the launcher) stores the backend's emergency numbers
        TestSession.nextScreen(TestSession.launch());
        Activity flow = TestSession.useCase("Mobilità", "Fiat Panda", "Assistenza all'estero");
        View screen = flow.getWindow().getDecorView();
        // The null check is needed because the country row may not be inflated yet; a non-empty
        // text means a default country has been set.
        TestSession.waitFor(() -> screen.findViewById(R.id.countryText) != null
                && ((TextView) screen.findViewById(R.id.countryText)).getText().length() > 0);
        TextView country = screen.findViewById(R.id.countryText);
        TestSession.click(screen.findViewById(R.id.countrySelectButton));
        TestSession.idle(5);
        // The country list is an AlertDialog under the "SortOptionsDialogFragment" tag, and pick
        // selects a row of its list by text.
        DialogFragment countries = (DialogFragment) ((FragmentActivity) flow).getSupportFragmentManager().findFragmentByTag("SortOptionsDialogFragment");
        TestSession.pick(((AlertDialog) countries.getDialog()).getListView(), "Francia");
        // France's numbers from the stand-in, not the built-in fallback list
        TestSession.waitFor(() -> "Francia".contentEquals(country.getText()) && TestSession.texts(screen).contains("Soccorso medico"));
        // France's row "15" must show, while "Centrale operativa", a fallback entry, must not.
        assertTrue(TestSession.texts(screen).contains("15"));
        assertFalse(TestSession.texts(screen).contains("Centrale operativa"));
        next(screen, "Chiama l'assistenza");
        assertTrue(TestSession.texts(screen).contains("+39 02 2661 0000"));
        // the step's emergency button shows its label in the emergency row, which moves on when tapped
        assertEquals(R.id.emergency_title, TestSession.find(screen, "Chiama la centrale").getId());
        assertTrue(TestSession.tap(screen, "Chiama la centrale"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Buon viaggio"));
    }

    @Test
    @Config(shadows = DeviceLocationShadow.class)
    public void garageFinderLoadsItsPageOnceLocationIsAllowed() throws Exception {
        // The fix is set before the use case opens, and the same coordinates must reappear as lat
        // and lon in the page URL.
        TestSession.deviceFixAt(41.9028, 12.4964);
        Activity flow = TestSession.useCase("Mobilità", "Fiat Panda", "Trova un'officina convenzionata");
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Officine vicino a te"));
        TestSession.allowPermissions(flow);
        WebView page = screen.findViewById(R.id.webview);
        // String.valueOf turns a null URL, before any load, into "null", so the poll returns false
        // instead of throwing.
        TestSession.waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl())
                .startsWith("http://127.0.0.1:8089/officine?lat=41.9028&lon=12.4964"));
        // Two arrows lead from the map page through booking to the last step.
        next(screen, "Prenota l'intervento");
        next(screen, "Fatto");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void policyDocumentsStepOpensTheContractInTheViewer() throws Exception {
        Activity flow = TestSession.useCase("Mobilità", "Fiat Panda", "Documenti di polizza");
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Procedi"));
        assertTrue(TestSession.tap(screen, "Procedi"));
        // the step downloads the policy's contract from the backend and opens it in the viewer
        TestSession.show(TestSession.nextScreen(flow, PDFViewerActivity.class));
        // Checks that the engine's opened content carries the contract's title as a PDF
        // text-showing operand, proving that the downloaded document is the one displayed.
        TestSession.waitFor(() -> String.valueOf(PdfEngineShadow.opened)
                .contains("(Contratto di assicurazione - polizza 500100200) Tj"));
    }
}
