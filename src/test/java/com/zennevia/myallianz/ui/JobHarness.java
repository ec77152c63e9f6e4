package com.zennevia.myallianz.ui;

import android.view.View;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;

import org.robolectric.shadows.ShadowLooper;

import app.event.NetworkResultEvent;
import app.event.SwitchAccountRequest;
import eventbus.EventBus;
import overlay.OverlayTracker;


/** Shared steps of the account-screen tests: the main looper, a logged-in user, typing into a form row. */
final class JobHarness {

    private JobHarness() {
    }

    /** Lets the main looper run while the network calls on background threads complete. */
    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /**
     * Logs a seeded user in through the app's own login path: the request LoginFragment posts (taken
     * by AuthCoordinator), then the profile switch MainActivity posts on start (EventRouter), which
     * puts the session's token in the app record the remote calls read.
     */
    static void login(String username, String password) throws InterruptedException {
        OverlayTracker.acquire(0);
        OverlayTracker.acquire(1);
        EventBus.post(new NetworkResultEvent(username, password, true));
        idle(40);
        OverlayTracker.release(1);
        OverlayTracker.release(0);
    }

    static void type(View root, int rowId, String text) {
        ((SDComplexTitleValueRowLayout) root.findViewById(rowId)).getEditText().setText(text);
    }
}
