/*
 * Opens the profile from the navigation drawer, enters the paperless mail screen through its
 * deactivated-status row, adds an e-mail address through an input dialog and switches the digital
 * flag service on for it. The dialog's positive button is checked on an incomplete address and
 * then on a complete one, so the dialog's validation runs before anything is confirmed. After the
 * confirmation, the test reads the backend record for the flag status, checks which address is
 * stored first and checks the validation message sent to it. It then waits for the result screen
 * to name the address.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 33 paperless mail: the profile's digital flag screen lists the address, takes a new one through
 * 'Aggiungi email' (refusing an invalid one) and switches the service on for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalFlagEmailFragmentTest {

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
    public void activatingSendsTheValidationMailAndShowsTheResult() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View screen = main.getWindow().getDecorView();
        // the drawer's header opens the profile, whose digital flag row opens the paperless screen
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.navigation_view).getParent();
        drawer.openDrawer(GravityCompat.START, false);
        TestSession.idle(2);
        TestSession.click(main.findViewById(R.id.header_profile_area));
        drawer.closeDrawer(GravityCompat.START, false);
        TestSession.idle(40);
        // The paperless row is found by the localized deactivated title, the text the screen shows
        // before the service is switched on.
        String status = main.getString(R.string.digital_flag_deactivated_title);
        TestSession.waitFor(() -> TestSession.texts(screen).contains(status));
        assertTrue(TestSession.tap(screen, status));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("mario.rossi@example.com"));

        // 'Aggiungi email' asks for the address: an invalid one can't be confirmed, a valid one joins the list
        assertTrue(TestSession.tap(screen, "Aggiungi email"));
        TestSession.idle(5);
        // The input dialog is an AppCompat AlertDialog, taken from Robolectric's record of the
        // latest dialog rather than searched for in the activity's views.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText address = dialog.findViewById(R.id.dialog_input_edittext);
        // The first address has no dot in its domain and must leave the positive button disabled;
        // the full address enables it, so the check runs while the text changes.
        address.setText("mario.rossi@posta");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        address.setText("mario.rossi@posta.example.com");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        TestSession.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("mario.rossi@posta.example.com"));

        assertTrue(TestSession.tap(screen, main.getString(R.string.service_activate)));
        // Activation asks for a confirmation, answered with the localized all-caps confirm label.
        TestSession.answerDialog(main, main.getString(R.string.all_confirm_caps));
        TestSession.idle(40);

        JsonObject flag = BackendServer.store().record("10000001").getAsJsonObject("digitalFlag");
        // After confirming, the record's status must read 1 and the address just added must be the
        // first entry of its e-mail list.
        assertEquals(1, flag.get("status").getAsInt());
        assertEquals("mario.rossi@posta.example.com", flag.getAsJsonArray("emails").get(0).getAsJsonObject().get("email").getAsString());
        // The store keeps the last message sent to each address; the one sent to the new address
        // must mention the digital correspondence.
        assertTrue(BackendServer.store().lastMessageTo("mario.rossi@posta.example.com").contains("corrispondenza digitale"));
        String result = main.getString(R.string.giga_result_text_confirm_contract_title);
        TestSession.waitFor(() -> TestSession.texts(screen).contains(result));
        // the result names the address the service is now switched on for
        assertTrue(TestSession.texts(screen).toString(), TestSession.texts(screen).toString().contains("mario.rossi@posta.example.com"));
    }
}
