package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import backend.BackendServer;

import static com.zennevia.myallianz.TestSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9: change password from the settings ("Note legali", "Cambia password"), and the forced change
 * after a login with a temporary password: the backend takes the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        TestSession.logOut();
    }

    /** Opens the change-password screen from the settings. */
    private static Activity open() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.idle(20);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the popups the main screen opens on top of itself
        }
        TestSession.drawer(main, "Note legali");
        assertTrue(TestSession.tap(main.findViewById(R.id.content_host), "Cambia password"));
        Intent next = TestSession.nextScreen(main);
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        return TestSession.show(next);
    }

    /** Opens the change-password screen, types the passwords and taps the button. */
    private static Activity submit(String current, String newPassword) throws Exception {
        Activity screen = open();
        View form = screen.findViewById(R.id.contentHolder);
        type(form, R.id.title_row, current);
        type(form, R.id.left_row, newPassword);
        type(form, R.id.right_row, newPassword);
        TestSession.click(((AnimateButton) form.findViewById(R.id.animate_button)).getButton());
        return screen;
    }

    @Test
    public void changesPasswordOfLoggedInUser() throws Exception {
        Activity screen = submit("Mario.2026!", "Mario.2027!x");
        TestSession.waitFor(screen::isFinishing);

        assertEquals("Mario.2027!x", BackendServer.store().user("10000001").get("password").getAsString());
        TestSession.logOut();
        TestSession.login("10000001", "Mario.2027!x");
    }

    /** The current password typed last, after the new one and its confirmation, enables the button. */
    @Test
    public void currentPasswordTypedLastEnablesTheButton() throws Exception {
        View form = open().findViewById(R.id.contentHolder);
        type(form, R.id.left_row, "Mario.2027!x");
        type(form, R.id.right_row, "Mario.2027!x");
        type(form, R.id.title_row, "Mario.2026!");
        assertTrue(((AnimateButton) form.findViewById(R.id.animate_button)).getButton().isEnabled());
    }

    /** A wrong current password: the backend's refusal is shown in the error dialog, which back closes. */
    @Test
    public void wrongCurrentPasswordShowsTheRefusal() throws Exception {
        // the launcher loads the backend's error texts, as at every start
        AppStart.installPlayServices();
        TestSession.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Activity screen = submit("Mario.2025!", "Mario.2027!x");
        Intent next = TestSession.nextScreen(screen);
        assertEquals(SDDialogActivity.class.getName(), next.getComponent().getClassName());
        Activity dialog = TestSession.show(next);
        List<String> texts = TestSession.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cambio password", "La password attuale non è corretta.")));
        dialog.onBackPressed();
        TestSession.waitFor(dialog::isFinishing);

        assertEquals("Mario.2026!", BackendServer.store().user("10000001").get("password").getAsString());
    }

    /**
     * A temporary password from "Hai dimenticato le credenziali?": the login with it opens the
     * forced change, which asks only the new password (twice); the backend takes it, the screen
     * closes and the new password logs in.
     */
    @Test
    public void changesTheTemporaryPasswordAtLogin() throws Exception {
        AuthActivity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Hai dimenticato le credenziali?"));
        Activity redeem = TestSession.show(TestSession.nextScreen(login));
        View page = redeem.getWindow().getDecorView();
        assertTrue(TestSession.tap(page, "Con il codice fiscale"));
        TestSession.idle(10);
        type(page, R.id.use_id_panel, "RSSMRA80A01H501U");
        assertTrue(TestSession.tap(page.findViewById(R.id.confirm_button_id), "Conferma"));
        TestSession.idle(40);
        String temporary = BackendServer.store().lastMessageTo("mario.rossi@example.com").replace("Password temporanea: ", "");
        // the success page's button closes the screen; the login form, stopped under it, comes back
        TestSession.click(redeem.findViewById(R.id.confirm_button));
        TestSession.waitFor(redeem::isFinishing);
        TestSession.controller(login).pause().stop().restart().resume();
        TestSession.idle(10);

        type(login.getWindow().getDecorView(), R.id.auth_second_row, "10000001");
        type(login.getWindow().getDecorView(), R.id.auth_first_row, temporary);
        TestSession.click(((AnimateButton) login.findViewById(R.id.animated_button)).getButton());
        Intent next = TestSession.nextScreen(login, ChangePasswordActivity.class);
        Activity change = TestSession.show(next);
        View form = change.findViewById(R.id.contentHolder);
        assertEquals(View.GONE, form.findViewById(R.id.title_row).getVisibility());
        type(form, R.id.left_row, "Mario.2028!x");
        type(form, R.id.right_row, "Mario.2028!x");
        TestSession.click(((AnimateButton) form.findViewById(R.id.animate_button)).getButton());

        TestSession.waitFor(change::isFinishing);
        assertEquals("Mario.2028!x", BackendServer.store().user("10000001").get("password").getAsString());
        TestSession.logOut();
        TestSession.login("10000001", "Mario.2028!x");
    }
}
