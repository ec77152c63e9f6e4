package com.zennevia.myallianz.ui;

import android.view.View;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;

import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;

import backend.BackendServer;

/** Shared steps of the account-screen tests: the backend stand-in, the main looper, typing into a form row. */
final class JobHarness {

    private JobHarness() {
    }

    /** Starts the stand-in on the app's port, waiting while another test run still holds it. */
    static void startBackend() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                BackendServer.start(8089);
                return;
            } catch (BindException e) {
                if (attempt == 600) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    /** Lets the main looper run while the network calls on background threads complete. */
    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    static void type(View root, int rowId, String text) {
        ((SDComplexTitleValueRowLayout) root.findViewById(rowId)).getEditText().setText(text);
    }
}
