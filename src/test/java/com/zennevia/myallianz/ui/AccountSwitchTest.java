package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 30: Giulia's login answers two profiles (her own, a private one, and her studio's), so the
 * drawer's header offers the switch between them (Privato / Azienda) and her profile offers "Scegli
 * il profilo"; "Azienda" switches to the studio's profile, which the main screen then shows, and
 * "Privato" switches back to hers.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {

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
    public void switchesToTheOtherProfile() throws Exception {
        TestSession.dataSharingAnswered("10000002");
        Activity main = TestSession.openMain("10000002", "Giulia.2026!");
        TestSession.skipPopups(main);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.navigation_view).getParent();
        drawer.openDrawer(GravityCompat.START, false);
        TestSession.idle(2);
        View header = main.findViewById(R.id.header_account_switch_button);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertTrue(TestSession.texts(header).toString(), TestSession.texts(header).contains("Azienda"));

        TestSession.click(main.findViewById(R.id.header_profile_area));
        drawer.closeDrawer(GravityCompat.START, false);
        TestSession.idle(40);
        List<String> profile = TestSession.texts(main.getWindow().getDecorView());
        assertTrue(profile.toString(), profile.contains("Scegli il profilo"));

        // "Azienda" in the header switches to the studio's profile; once switched, the app closes
        // the drawer (its slide let finish here) on "I miei dati", which greets the studio, and the
        // header names it
        drawer.openDrawer(GravityCompat.START, false);
        TestSession.waitFor(() -> TestSession.texts(main.findViewById(R.id.navigation_view)).contains("Azienda"));
        assertTrue(TestSession.tap(header, "Azienda"));
        TestSession.idle(40);
        drawer.closeDrawer(GravityCompat.START, false);
        TestSession.idle(20);
        View content = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(content).contains("Ciao Studio Bianchi"));
        drawer.openDrawer(GravityCompat.START, false);
        TestSession.waitFor(() -> TestSession.texts(main.findViewById(R.id.navigation_view)).contains("Studio Bianchi S.r.l."));

        // the header's profile, right after the switch, names the studio (its second row stays the
        // login name the user typed, 10000002, the same for both profiles)
        TestSession.click(main.findViewById(R.id.header_profile_area));
        drawer.closeDrawer(GravityCompat.START, false);
        TestSession.idle(40);
        List<String> studio = TestSession.texts(main.getWindow().getDecorView());
        assertTrue(studio.toString(), studio.contains("Studio Bianchi S.r.l."));
        drawer.openDrawer(GravityCompat.START, false);
        TestSession.idle(2);

        // the header still offers the switch, and "Privato" switches back: the home greets Giulia
        assertEquals(View.VISIBLE, header.getVisibility());
        assertTrue(TestSession.tap(header, "Privato"));
        TestSession.idle(40);
        drawer.closeDrawer(GravityCompat.START, false);
        TestSession.idle(20);
        TestSession.waitFor(() -> TestSession.texts(content).contains("Ciao Giulia"));
    }
}
