package com.zennevia.myallianz.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.Analytics2;
import app.event.TokenSwitchEvent;
import app.event.ViewStateEvent;
import app.login2.LoginUseCase2;
import app.rx.LoggingSubscriber;
import backend.BackendServer;
import com.zennevia.myallianz.architecture.usecase.app.SwitchTokenUseCase;

/**
 * Shared steps of the feature-screen tests: the backend stand-in on the app's port, a seeded user
 * logged in through the app's login use case and token switch, and the main looper run while the
 * network calls complete.
 */
final class JobSession {

    private JobSession() {
    }

    /** Other runs on this machine may hold the port for a while: wait for it. */
    static void startBackend() throws Exception {
        for (int i = 0; ; i++) {
            try {
                BackendServer.start(BackendServer.DEFAULT_PORT);
                return;
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(200);
            }
        }
    }

    /** Runs the main looper, its clock moving on with the wall clock, while background calls complete. */
    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Logs a seeded user in: LoginUseCase2, then the token switch that makes the session current. */
    static void logIn(String npc, String password) throws Exception {
        final boolean[] done = new boolean[1];
        new LoginUseCase2(Analytics2.getInstance().getRepository()).execute(new LoggingSubscriber<ViewStateEvent>() {
            @Override
            public void onNext(ViewStateEvent event) {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        }, LoginUseCase2.createArguments(npc, password));
        for (int i = 0; i < 200 && !done[0]; i++) idle(1);
        // The switch reads the stored users from the database.
        offMain(() -> new SwitchTokenUseCase().execute(new LoggingSubscriber<TokenSwitchEvent>(), SwitchTokenUseCase.emptyBundle()));
        idle(5);
    }

    /** Room refuses database work on the main thread. */
    private static void offMain(Runnable work) throws InterruptedException {
        Thread t = new Thread(work);
        t.start();
        t.join();
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
