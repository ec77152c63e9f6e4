package com.zennevia.myallianz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import java.net.BindException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * Shared test setup: the backend stand-in on the port the app's base URLs name, and a user logged in
 * through the app's own login screen (AuthActivity, LoginFragment, AuthCoordinator, backend).
 */
public final class TestSession {

    private TestSession() {
    }

    /**
     * Starts the backend stand-in on 127.0.0.1:8089 with a fresh store. Tests of other worktrees may
     * hold the port for a while: this waits (up to two minutes) until it is free.
     */
    public static void startBackend() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                BackendServer.start(BackendServer.DEFAULT_PORT);
                return;
            } catch (BindException busy) {
                if (attempt >= 240) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    /**
     * Logs a seeded user in as a user would (the backend must be running): afterwards the app's
     * session holds the user and its token, so screens started next make authenticated calls.
     */
    public static void login(String user, String password) throws Exception {
        Intent next = nextScreen(submitLogin(user, password));
        if (next == null || next.getComponent().getClassName().endsWith("SDDialogActivity")) {
            throw new AssertionError("login of " + user + " failed: " + next);
        }
    }

    /** Opens the login screen, types the credentials and taps the login button. */
    public static AuthActivity submitLogin(String user, String password) throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idle(10);
        ((SDComplexTitleValueRowLayout) activity.findViewById(R.id.auth_second_row)).getEditText().setText(user);
        ((SDComplexTitleValueRowLayout) activity.findViewById(R.id.auth_first_row)).getEditText().setText(password);
        ((AnimateButton) activity.findViewById(R.id.animated_button)).getButton().performClick();
        return activity;
    }

    /**
     * The next screen the activity starts, waiting up to five seconds for it (system prompts such as
     * the permission request are stepped over); null if none comes.
     */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle(1);
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
