package com.zennevia.myallianz;

import java.net.BindException;

import backend.BackendServer;

/**
 * Shared test setup: the backend stand-in on the port the app's base URLs name, and a user logged in
 * through the app's own login screen.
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
}
