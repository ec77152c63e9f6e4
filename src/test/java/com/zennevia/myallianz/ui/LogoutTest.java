package com.zennevia.myallianz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.cardhealth.CardHealthRecord;

import com.zennevia.extra.utils.ObjectCache;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Logging out from the main screen (drawer or settings "Esci") drops the session and shows the login screen. */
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
    public void drawerLogoutEndsTheSession() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        CardHealthRecord session = ObjectCache.get("Cache.AppData", CardHealthRecord.class);
        assertTrue(session.isLoggedIn());

        TestSession.drawer(main, "Esci");

        assertLoggedOut(main);
    }

    @Test
    public void settingsLogoutEndsTheSession() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.drawer(main, "Note legali");
        assertTrue(TestSession.tap(main.findViewById(R.id.content_host), "Esci"));

        assertLoggedOut(main);
    }

    /**
     * Job 3, logging in again: after the drawer's "Esci" the same user logs in on the login screen
     * the app shows and comes to the main screen, with no error and no phone number screen (the
     * number was sent at the first login); so does Mario after Giulia has used the app in between,
     * in the same app process.
     */
    @Test
    public void logsInAgainAfterDrawerLogout() throws Exception {
        TestSession.dataSharingAnswered("10000002");
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Activity again = TestSession.show(logOutAndIn(main, "10000001", "Mario.2026!", MainActivity.class));
        TestSession.waitFor(() -> TestSession.texts(again.findViewById(R.id.content_host)).contains("Ciao Mario"));
        assertNoErrorDialog(again);

        // Giulia, on her first login here, sends her phone number
        Activity phone = TestSession.show(logOutAndIn(again, "10000002", "Giulia.2026!", PhoneNumberActivity.class));
        TestSession.type(phone.getWindow().getDecorView(), R.id.second_row_2, "3405556677");
        TestSession.click(phone.findViewById(R.id.action_button_5));
        Activity hers = TestSession.show(TestSession.nextScreen(phone, MainActivity.class));
        TestSession.waitFor(() -> TestSession.texts(hers.findViewById(R.id.content_host)).contains("Ciao Giulia"));
        assertNoErrorDialog(hers);

        Activity his = TestSession.show(logOutAndIn(hers, "10000001", "Mario.2026!", MainActivity.class));
        TestSession.waitFor(() -> TestSession.texts(his.findViewById(R.id.content_host)).contains("Ciao Mario"));
        assertNoErrorDialog(his);
    }

    /**
     * The drawer's "Esci", then the user logs in on the login screen the app shows; the screen the
     * login starts must be of that class.
     */
    private static Intent logOutAndIn(Activity main, String user, String password, Class<? extends Activity> expected) throws Exception {
        TestSession.skipPopups(main);
        TestSession.drawer(main, "Esci");
        Activity login = TestSession.show(TestSession.nextScreen(main, AuthActivity.class));
        TestSession.closeFinished();
        TestSession.type(login.getWindow().getDecorView(), R.id.auth_second_row, user);
        TestSession.type(login.getWindow().getDecorView(), R.id.auth_first_row, password);
        TestSession.click(((AnimateButton) login.findViewById(R.id.animated_button)).getButton());
        Intent next = TestSession.nextScreen(login);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screens the main screen starts once loaded (its popups) hold no error dialog. */
    private static void assertNoErrorDialog(Activity main) throws InterruptedException {
        for (Intent next = TestSession.nextScreen(main); next != null; next = TestSession.nextScreen(main)) {
            assertFalse(String.valueOf(next.getExtras()), next.getComponent().getClassName().endsWith("SDDialogActivity"));
        }
    }

    private static void assertLoggedOut(Activity main) throws Exception {
        Intent next = TestSession.nextScreen(main);
        while (next != null && !next.getComponent().getClassName().equals(AuthActivity.class.getName())) {
            next = TestSession.nextScreen(main);
        }
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        Activity login = TestSession.show(next);
        List<String> texts = TestSession.texts(login.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Accedi a MyAllianz"));

        CardHealthRecord session = ObjectCache.get("Cache.AppData", CardHealthRecord.class);
        assertFalse(session.isLoggedIn());
        assertNull(session.getAddress());
        assertNull(session.getName());
    }
}
