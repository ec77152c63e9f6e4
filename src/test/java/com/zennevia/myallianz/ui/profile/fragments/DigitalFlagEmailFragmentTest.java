package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertTrue;

/** Paperless mail: the profile's digital flag screen lists the address and switches the service on. */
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
        main.findViewById(R.id.header_profile_area).performClick();
        drawer.closeDrawer(GravityCompat.START, false);
        TestSession.idle(40);
        String status = main.getString(R.string.digital_flag_deactivated_title);
        TestSession.waitFor(() -> TestSession.texts(screen).contains(status));
        assertTrue(TestSession.tap(screen, status));
        TestSession.idle(40);
        assertTrue(TestSession.texts(screen).contains("mario.rossi@example.com"));

        assertTrue(TestSession.tap(screen, main.getString(R.string.service_activate)));
        TestSession.answerDialog(main, main.getString(R.string.all_confirm_caps));
        TestSession.idle(40);

        assertTrue(BackendServer.store().lastMessageTo("mario.rossi@example.com").contains("corrispondenza digitale"));
        String result = main.getString(R.string.giga_result_text_confirm_contract_title);
        TestSession.waitFor(() -> TestSession.texts(screen).contains(result));
    }
}
