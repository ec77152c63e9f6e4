package com.zennevia.myallianz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * On a first start the launcher opens the onboarding tutorial with the backend's pages; its button
 * saves the flag and leads to login.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsTheBackendPagesAndItsButtonLeadsToLogin() throws Exception {
        Intent next = TestSession.nextScreen(TestSession.launch());
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        Activity tutorial = TestSession.show(next);
        TestSession.idle(20);
        List<String> texts = TestSession.texts(tutorial.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Le tue polizze a portata di mano"));

        assertTrue(texts.toString(), TestSession.tap(tutorial.getWindow().getDecorView(), "Inizia"));
        Intent login = TestSession.nextScreen(tutorial);
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(TestSession.texts(TestSession.show(login).getWindow().getDecorView()).contains("Accedi a MyAllianz"));
        // kept for the next start of the app, which then opens the login screen
        assertTrue(PreferenceManager.getDefaultSharedPreferences(tutorial).getBoolean("tutorial_shown", false));
    }
}
