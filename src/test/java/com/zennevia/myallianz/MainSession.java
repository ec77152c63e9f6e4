package com.zennevia.myallianz;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.event.NetworkResultEvent;
import backend.BackendServer;
import com.zennevia.myallianz.ui.MainActivity;
import eventbus.EventBus;
import navigation.NavigationManager;
import navigation.ScreenLink;
import overlay.OverlayTracker;

/**
 * A seeded user logged in and the main screen open, for the tests of the screens behind it. The
 * login runs the login screen's request through the real AuthCoordinator (type 0) against the
 * backend stand-in; the login screen itself is left out (its start chain is another job's).
 */
public final class MainSession {

    private MainSession() {
    }

    /** The stand-in on 127.0.0.1:8089; waits while another test run holds the port. */
    public static void startBackend() throws Exception {
        for (int i = 0; ; i++) {
            try {
                BackendServer.start(8089);
                break;
            } catch (BindException busy) {
                if (i > 600) throw busy;
                Thread.sleep(500);
            }
        }
        AppStart.installPlayServices();
    }

    /** Logs npc in and opens MainActivity on its home screen. */
    public static MainActivity login(String npc, String password) throws Exception {
        OverlayTracker.acquire(0);
        idle(5);
        EventBus.post(new NetworkResultEvent(npc, password, false));
        idle(40);
        OverlayTracker.release(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(20);
        return main;
    }

    public static void goTo(Activity activity, ScreenLink screen) throws Exception {
        NavigationManager.goTo(activity, screen);
        idle(40);
    }

    /** Runs the main looper (its clock too) while the calls on background threads complete. */
    public static void idle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out, null);
        return out;
    }

    /** The shown view whose text is text. */
    public static View find(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<>(), new Object[]{text, found});
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    private static void collect(View view, List<String> out, Object[] search) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            out.add(text);
            if (search != null && text.equalsIgnoreCase((String) search[0])) ((List<View>) search[1]).add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, search);
            }
        }
    }
}
