package com.zennevia.myallianz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The launcher checks Play services, version and system state, then opens the tutorial on a first start. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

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
    public void firstStartLeadsToTheTutorial() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = TestSession.nextScreen(activity);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blockingSystemAlertStopsTheStart() throws Exception {
        BackendServer.store().setSystemAlert("Servizio in manutenzione", true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent dialog = TestSession.nextScreen(activity);
        assertEquals(SDDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("Servizio in manutenzione", dialog.getStringExtra("BMK"));
        assertTrue(dialog.getBooleanExtra("BUNDLE_IS_BLOCKING_ACTION_KEY", false));
        assertNull(TestSession.nextScreen(activity));
        assertFalse(activity.isFinishing());
    }
}
