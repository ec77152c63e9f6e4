package com.zennevia.myallianz.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cardhealth.CardHealthRecord;

import com.zennevia.extra.utils.ObjectCache;
import com.zennevia.myallianz.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Logging out (the drawer's logout opens the login screen) drops the session and its token. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void openingTheLoginScreenEndsTheSession() throws Exception {
        TestSession.login("10000001", "Mario.2026!");
        CardHealthRecord session = ObjectCache.get("Cache.AppData", CardHealthRecord.class);
        assertTrue(session.isLoggedIn());
        assertNotNull(session.getAddress());

        AuthActivity login = Robolectric.buildActivity(AuthActivity.class).setup().get();
        TestSession.nextScreen(login);

        session = ObjectCache.get("Cache.AppData", CardHealthRecord.class);
        assertFalse(session.isLoggedIn());
        assertNull(session.getAddress());
        assertNull(session.getName());
    }
}
