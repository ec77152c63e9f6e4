package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.screens2.ProfileScreens;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.ProfileNewProtectionSharingEmailActivity;
import navigation.NavigationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 32: from the delegations page, sharing the protection opens the new sharing screen with the
 * policies to share; the contact and the policy chosen there and sent make a delegation, the
 * invitation is written in the e-mail app and the delegations page lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileNewProtectionSharingFragmentTest {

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
    public void sharingOpensTheNewSharingScreen() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View screen = SolvoVanFragmentTest.openDelegations(main);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
        assertTrue(TestSession.tap(screen, "Condividi la protezione"));
        TestSession.waitFor(() -> ProfileScreens.newProtectionSharingScreen.equals(NavigationManager.getInstance(main).getCurrentScreenLink()));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Panda 1.2"));
        // each switch a user can touch is a policy row's: none stands alone, with no word
        for (View touchable : screen.getTouchables()) {
            if (touchable instanceof SwitchCompat) {
                View row = touchable;
                while (row.getId() != R.id.fragment_list_toggle && row.getParent() instanceof View) {
                    row = (View) row.getParent();
                }
                assertEquals(R.id.fragment_list_toggle, row.getId());
            }
        }

        // the phone has an e-mail app, which the invitation is written in
        installMailApp(main);

        TestSession.type(screen, R.id.stackedTopLabel, "Luca Verdi");
        TestSession.type(screen, R.id.stackedBottomLabel, "luca.verdi@example.com");
        TestSession.click(switchOf(screen, "Panda 1.2"));
        assertTrue(TestSession.tap(screen, "Invia la condivisione"));
        // the dialog shows the one button its caller names, and that one sends the delegation
        Activity dialog = TestSession.answerDialog(main, "Scopri di più");
        assertFalse(dialog.findViewById(R.id.primary_button_2).isShown());

        Intent mail = nextMail(main);
        assertEquals("luca.verdi@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // the user sends the invitation in the e-mail app and comes back: the delegations page again
        ActivityController<?> system = TestSession.controller(main);
        system.pause();
        system.resume();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Luca Verdi"));
        assertEquals(ProfileScreens.delegationsCenterScreen, NavigationManager.getInstance(main).getCurrentScreenLink());
        assertTrue(TestSession.texts(screen).contains("In attesa di attivazione"));

        JsonObject delegation = BackendServer.store().delegations().stream()
                .filter(d -> "luca.verdi@example.com".equals(d.get("invitationMail").getAsString())).findFirst().get();
        assertEquals("Luca Verdi", delegation.get("delegationDescription").getAsString());
        assertEquals("10000001", delegation.get("_delegatorNpc").getAsString());
        assertEquals(500100200L, delegation.getAsJsonArray("_contracts").get(0).getAsJsonObject().get("number").getAsLong());
        assertEquals(1, delegation.getAsJsonArray("_contracts").size());
    }

    /**
     * A company whose only policy is a fleet shares it in fleet mode: the contact and the policy
     * sent open the fleet sharing screen, which activates the contact through a delegation.
     */
    @Test
    public void fleetPolicyIsSharedFromTheFleetScreen() throws Exception {
        TestSession.dataSharingAnswered("10000003");
        Activity main = TestSession.openMain("10000003", "Giulia.2026!");
        View screen = SolvoVanFragmentTest.openDelegations(main);
        TestSession.waitFor(() -> TestSession.find(screen, "Condividi la protezione") != null);
        assertTrue(TestSession.tap(screen, "Condividi la protezione"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Salute Impresa"));
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.radioButton1)).isChecked());

        TestSession.type(screen, R.id.stackedTopLabel, "Luca Verdi");
        TestSession.type(screen, R.id.stackedBottomLabel, "luca.verdi@example.com");
        TestSession.click(switchOf(screen, "Salute Impresa"));
        assertTrue(TestSession.tap(screen, "Conferma"));

        Activity fleet = TestSession.show(TestSession.nextScreen(main, ProfileNewProtectionSharingEmailActivity.class));
        View fleetScreen = fleet.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(fleetScreen).contains("Attivazione completata"));
        assertTrue(TestSession.texts(fleetScreen).contains("Luca Verdi"));
        JsonObject delegation = BackendServer.store().delegations().stream()
                .filter(d -> "luca.verdi@example.com".equals(d.get("invitationMail").getAsString())).findFirst().get();
        assertEquals("10000003", delegation.get("_delegatorNpc").getAsString());
        assertEquals(700300500L, delegation.getAsJsonArray("_contracts").get(0).getAsJsonObject().get("number").getAsLong());
        // "Procedi" leaves the fleet e-mail screen
        assertTrue(TestSession.tap(fleetScreen, "Procedi"));
        TestSession.waitFor(fleet::isFinishing);
    }

    /**
     * In fleet mode "Seleziona tutte le polizze" turns every fleet policy on, and is on again once
     * the user has turned each row back on.
     */
    @Test
    public void selectAllTurnsEveryFleetPolicyOn() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View screen = SolvoVanFragmentTest.openDelegations(main);
        TestSession.waitFor(() -> TestSession.find(screen, "Condividi la protezione") != null);
        assertTrue(TestSession.tap(screen, "Condividi la protezione"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Panda 1.2"));
        TestSession.click(TestSession.find(screen, "Flotte"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Seleziona tutte le polizze"));
        assertFalse(TestSession.texts(screen).contains("Panda 1.2"));

        SwitchCompat all = switchOf(screen, "Seleziona tutte le polizze");
        SwitchCompat vans = switchOf(screen, "Furgoni aziendali");
        SwitchCompat cars = switchOf(screen, "Auto aziendali");
        TestSession.click(all);
        TestSession.waitFor(() -> vans.isChecked() && cars.isChecked());
        TestSession.click(vans);
        TestSession.waitFor(() -> !all.isChecked());
        TestSession.click(vans);
        TestSession.waitFor(all::isChecked);
    }

    /** The phone has an e-mail app. */
    public static void installMailApp(Activity main) {
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.android.email";
        mailApp.activityInfo.name = "com.android.email.ComposeActivity";
        Shadows.shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
    }

    /** The e-mail the activity writes next in the e-mail app. */
    public static Intent nextMail(Activity main) throws InterruptedException {
        Intent mail = null;
        for (int i = 0; i < 100 && (mail == null || !Intent.ACTION_SENDTO.equals(mail.getAction())); i++) {
            TestSession.idle(1);
            mail = Shadows.shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        return mail;
    }

    /** The switch of the list row that shows the text. */
    private static SwitchCompat switchOf(View screen, String text) {
        View row = TestSession.find(screen, text);
        while (row.findViewById(R.id.switchToggle) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.switchToggle);
    }
}
