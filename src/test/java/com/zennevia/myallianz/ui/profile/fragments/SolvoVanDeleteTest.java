/*
 * Opens a delegation's detail page from the delegations list, changes the delegate's name, adds
 * the "Auto Connessa" row to the shared contracts and saves with the toolbar's item. It then
 * checks that delegation 7001 in the store has the new description and contract. Next it reopens
 * the renamed delegation, clicks the row whose text starts with the localized code prompt and
 * confirms, expecting the delegation to leave both the store and the list. Both confirmation
 * dialogs are answered with the same localized neutral-button label.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 30: a delegation edited on its detail page and saved with the toolbar's save item, then deleted
 * there (own class: the list screen of another test stays on the bus).
 */
@RunWith(RobolectricTestRunner.class)
public class SolvoVanDeleteTest {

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
    public void savingAndDeletingTheDelegationReachTheBackend() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View screen = SolvoVanFragmentTest.openDelegations(main);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
        assertTrue(TestSession.tap(screen, "Giulia Bianchi"));
        View page = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.find(page, "Auto Connessa") != null);

        // the user renames the delegate and shares the car too, then saves with the toolbar's item
        View nameRow = TestSession.find(page, "Giulia Bianchi");
        // The name's text view sits inside an SDComplexTitleValueRowLayout; the loop walks up the
        // parents to that row so its edit text can be set directly.
        while (!(nameRow instanceof SDComplexTitleValueRowLayout)) {
            nameRow = (View) nameRow.getParent();
        }
        ((SDComplexTitleValueRowLayout) nameRow).getEditText().setText("Giulia B.");
        View carRow = TestSession.find(page, "Auto Connessa");
        // The loop walks up from the "Auto Connessa" label until an ancestor contains the selector
        // view; clicking that selector marks the row to be shared.
        while (carRow.findViewById(R.id.selector) == null) {
            carRow = (View) carRow.getParent();
        }
        TestSession.click(carRow.findViewById(R.id.selector));
        TestSession.idle(5);
        // Save is a toolbar item, so the tap searches only the toolbar for the localized save
        // label.
        assertTrue(TestSession.tap(main.findViewById(R.id.toolbar), main.getString(R.string.save)));
        TestSession.answerDialog(main, main.getString(R.string.common_neutral_button_text));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia B."));
        JsonObject saved = BackendServer.store().delegations().stream().filter(d -> d.get("idOtp").getAsLong() == 7001).findFirst().get();
        assertEquals("Giulia B.", saved.get("delegationDescription").getAsString());
        // The saved contracts must now include 500100200; the check reads the JSON text of the
        // whole contracts array.
        assertTrue(saved.get("_contracts").toString().contains("500100200"));

        // then deletes it from its page
        assertTrue(TestSession.tap(screen, "Giulia B."));
        TestSession.idle(60);
        // The code row's text starts with the localized prompt followed by the code, so it is
        // matched by prefix. The full text then finds its view, and the loop walks up to
        // id_qr_label_button, the row that is clicked.
        String prompt = main.getString(R.string.linked_screen_code_prompt);
        TestSession.waitFor(() -> TestSession.texts(screen).stream().anyMatch(t -> t.startsWith(prompt)));
        String codeText = TestSession.texts(screen).stream().filter(t -> t.startsWith(prompt)).findFirst().get();
        View codeRow = TestSession.find(screen, codeText);
        while (codeRow.getId() != R.id.id_qr_label_button) {
            codeRow = (View) codeRow.getParent();
        }
        TestSession.click(codeRow);
        TestSession.answerDialog(main, main.getString(R.string.common_neutral_button_text));
        TestSession.idle(40);
        // Deletion has reached the store once no delegation has idOtp 7001; only then must the new
        // name leave the list.
        TestSession.waitFor(() -> BackendServer.store().delegations().stream().noneMatch(d -> d.get("idOtp").getAsLong() == 7001));
        TestSession.waitFor(() -> !TestSession.texts(screen).contains("Giulia B."));
    }
}
