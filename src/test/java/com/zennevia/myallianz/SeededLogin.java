package com.zennevia.myallianz;

import java.net.BindException;

import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

import app.event.NetworkResultEvent;
import app.event.ViewStateEvent;
import eventbus.EventBus;
import overlay.OverlayTracker;
import subscription.Subscribe;

/**
 * Logs a seeded user in through the login path the login screen starts: the request event that
 * LoginFragment posts, handled by the auth coordinator (workflow 0) against the backend stand-in.
 * A stop-gap until a shared test session helper lands.
 */
public final class SeededLogin {

    private ViewStateEvent response;

    @Subscribe
    public void onConsumeLoginResponse(ViewStateEvent event) {
        response = event;
    }

    /** Returns true once the backend accepted the user's password. */
    public static boolean login(String npc, String password) throws InterruptedException {
        SeededLogin listener = new SeededLogin();
        EventBus.register(listener);
        OverlayTracker.acquire(0);
        try {
            EventBus.post(new NetworkResultEvent(npc, password, false));
            for (int i = 0; i < 200 && listener.response == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
            idle(20);
            return listener.response != null && listener.response.isSuccess();
        } finally {
            OverlayTracker.release(0);
            EventBus.unregister(listener);
        }
    }

    /** Starts the backend stand-in on the app's port, waiting while another run still holds it. */
    public static void startBackend() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                BackendServer.start(8089);
                return;
            } catch (BindException e) {
                if (attempt == 240) throw e;
                Thread.sleep(500);
            }
        }
    }

    /** Lets the main looper run while calls on background threads complete. */
    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
