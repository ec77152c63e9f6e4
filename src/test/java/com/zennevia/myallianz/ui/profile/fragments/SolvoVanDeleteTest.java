package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.screens2.ProfileScreens;
import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.MainActivity;
import navigation.NavigationManager;

import static org.robolectric.Shadows.shadowOf;

/** Job 30: deleting a delegation from its detail page (own class: the list screen of another test stays on the bus). */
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
    public void deletingTheDelegationRemovesItFromTheBackend() throws Exception {
        TestSession.loginByEvent("10000001", "Mario.2026!");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestSession.idle(20);
        NavigationManager.goTo(main, ProfileScreens.delegationsCenterScreen);
        View screen = main.getWindow().getDecorView();
        TestSession.idle(60);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
        View row = TestSession.find(screen, "Giulia Bianchi");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        TestSession.idle(60);
        String prompt = main.getString(com.zennevia.myallianz.R.string.linked_screen_code_prompt);
        TestSession.waitFor(() -> TestSession.texts(screen).stream().anyMatch(t -> t.startsWith(prompt)));
        shadowOf(main).clearNextStartedActivities();
        String codeText = TestSession.texts(screen).stream().filter(t -> t.startsWith(prompt)).findFirst().get();
        View codeRow = TestSession.find(screen, codeText);
        while (codeRow.getId() != com.zennevia.myallianz.R.id.id_qr_label_button) {
            codeRow = (View) codeRow.getParent();
        }
        codeRow.performClick();
        TestSession.idle(20);
        Intent dialog = shadowOf(main).getNextStartedActivity();
        Activity confirm = Robolectric.buildActivity(Class.forName(dialog.getComponent().getClassName()).asSubclass(Activity.class), dialog).setup().get();
        TestSession.idle(5);
        TestSession.find(confirm.getWindow().getDecorView(), main.getString(com.zennevia.myallianz.R.string.common_neutral_button_text)).performClick();
        controller.pause().resume();
        TestSession.idle(60);
        TestSession.waitFor(() -> BackendServer.store().delegations().stream().noneMatch(d -> d.get("idOtp").getAsLong() == 7001));
    }
}
