package com.zennevia.myallianz.ui.flow;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 16, the question, checklist and accordion steps of the workflows, each reached from its use
 * case in the policy carousel: the home claim's first question, the car's accident guide (vehicle
 * count, HTML question, checklist, guarantees) and the home policy guide (text accordion, multi
 * accordion, share accordion).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class FlowQuestionStepsTest {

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

    @Test
    public void homeClaimAsksWhatHappenedAndGoesOnWithTheAnswer() throws Exception {
        Activity flow = TestSession.useCase("Casa e famiglia", "Abitazione", "Denuncia un danno alla casa");
        View screen = flow.getWindow().getDecorView();
        waitShown(screen, "Che cosa è successo?");
        assertTrue(shown(screen, "Furto") && shown(screen, "Altro"));
        assertTrue(TestSession.tap(screen, "Acqua"));
        waitShown(screen, "Foto dei danni");
        // left at the step the answer led to, the claim asks first; "Esci" keeps a draft that resumes there
        flow.onBackPressed();
        TestSession.answerDialog(flow, "Esci");
        waitShown(screen, "Denuncia un danno alla casa");
        assertTrue(TestSession.tap(screen, "Denuncia un danno alla casa"));
        TestSession.answerDialog(flow, "Riprendi");
        waitShown(screen, "Foto dei danni");
    }

    @Test
    public void accidentGuideAsksCountsAndListsWhatToDo() throws Exception {
        Activity flow = TestSession.useCase("Mobilità", "Fiat Panda", "Cosa fare dopo un incidente");
        View screen = flow.getWindow().getDecorView();
        waitShown(screen, "Quanti veicoli sono coinvolti?");
        assertTrue(shown(screen, "Conta anche il tuo veicolo.") && shown(screen, "Uno"));
        assertTrue(TestSession.tap(screen, "Due"));
        // the HTML question, its opening text and its answers
        waitShown(screen, "Ci sono persone ferite?");
        assertTrue(shown(screen, "Se qualcuno è ferito chiama subito il 118."));
        assertTrue(TestSession.tap(screen, "Nessun ferito"));
        // the checklist's rows
        waitShown(screen, "Fotografa i veicoli e la strada");
        assertTrue(shown(screen, "Compila la constatazione amichevole"));
        TestSession.click(screen.findViewById(R.id.nextarrow));
        // the guarantees' rows, and the last step's button closes the flow
        waitShown(screen, "Tutela legale");
        assertTrue(shown(screen, "Responsabilità civile (RCA)"));
        assertTrue(TestSession.tap(screen, "Chiudi"));
        TestSession.waitFor(flow::isFinishing);
    }

    @Test
    public void homeGuideOpensItsAccordions() throws Exception {
        Activity flow = TestSession.useCase("Casa e famiglia", "Abitazione", "Guida alla polizza casa");
        View screen = flow.getWindow().getDecorView();
        waitShown(screen, "Una perdita d'acqua in casa? Ecco cosa copre la polizza.");
        open(screen, "Cosa è coperto", "Rottura accidentale di tubature e ricerca del guasto fino a 1.000 €.");
        TestSession.click(screen.findViewById(R.id.nextarrow));
        waitShown(screen, "Chi ripara il danno?");
        assertTrue(shown(screen, "Entro quando devo denunciarlo?"));
        open(screen, "Entro quando devo denunciarlo?", "Entro 3 giorni da quando lo hai scoperto.");
        TestSession.click(screen.findViewById(R.id.nextarrow));
        waitShown(screen, "Ti trovi bene con la tua polizza casa? Consigliala a chi conosci.");
        assertTrue(shown(screen, "Condividi la pagina del prodotto.") && shown(screen, "Condividi"));
        open(screen, "Perché sceglierla", "Assistenza 24 ore su 24 e artigiani convenzionati in tutta Italia.");
        assertTrue(TestSession.tap(screen, "Chiudi"));
        TestSession.waitFor(flow::isFinishing);
    }

    /** Taps the accordion's header: its text, hidden before, shows. */
    private static void open(View screen, String header, String content) throws InterruptedException {
        assertFalse(shown(screen, content));
        assertTrue(TestSession.tap(screen, header));
        waitShown(screen, content);
    }

    private static void waitShown(View screen, String text) throws InterruptedException {
        TestSession.waitFor(() -> shown(screen, text));
    }

    /** A view shows the text (an HTML text without its trailing line breaks), at least 1 px high. */
    private static boolean shown(View root, String text) {
        View found = TestSession.find(root, text);
        if (found == null) {
            found = TestSession.find(root, text + "\n\n");
        }
        return found != null && found.isShown() && found.getWidth() > 0 && found.getHeight() > 0;
    }
}
