package com.zennevia.myallianz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;


import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job 11, the one-time presentation popups the main screen starts after login from the home data:
 * the consent popup (MID, when a policy allows the RCA suspension), the contest terms (TAC), the
 * uplift promotion (tapping its image opens its page) and the Lithium choice. An answer given with "Non mostrare più" ticked is kept
 * for the user: the popup is not started again on the next login; one answered without it is.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentationPopupsTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stopBackend() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void popupsAnsweredWithDontShowAgainAreNotStartedAgain() throws Exception {
        JsonObject home = BackendServer.store().record("10000001").getAsJsonObject("home");
        home.getAsJsonObject("concorsoTAC").addProperty("active", true);
        home.getAsJsonObject("concorsoTAC").addProperty("url", "https://www.example.com/concorso");
        home.getAsJsonObject("upliftPromo1").addProperty("active", true);
        home.getAsJsonObject("upliftPromo1").addProperty("url", "https://www.example.com/promo");
        home.getAsJsonObject("lithium").addProperty("splash", true);
        home.getAsJsonObject("lithium").addProperty("url", "https://www.example.com/lithium");
        TestSession.installBrowser();

        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Map<String, Intent> popups = popups(main);
        // confirming the contest terms opens the contest page
        Activity terms = answer(popups.get(TACPresentationActivity.class.getName()), true, "Conferma");
        Intent page = shadowOf(terms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.example.com/concorso", page.getDataString());
        // the promotion says what it offers; tapping its image opens the promotion page
        Activity uplift = answer(popups.get(UpliftPresentationActivity.class.getName()), true, root -> {
            ImageView image = root.findViewById(R.id.logo_image);
            return TestSession.find(root, "Una promozione per te") != null && TestSession.find(root,
                    "Tocca l'immagine per aprire la pagina della promozione con tutti i dettagli dell'offerta.") != null
                    && image.getDrawable() != null && TestSession.click(image);
        });
        page = shadowOf(uplift).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.example.com/promo", page.getDataString());
        answer(popups.get(LithiumPresentationActivity.class.getName()), true, "Procedi");
        // the consent popup, which presents the RC Auto suspension, answered without ticking the box
        answer(popups.get(MidPresentationActivity.class.getName()), false,
                root -> TestSession.texts(root).contains("Sospensione RC Auto") && TestSession.tap(root, "Procedi"));

        main = logInAgain(main);
        popups = popups(main);
        assertFalse(popups.toString(), popups.containsKey(TACPresentationActivity.class.getName())
                || popups.containsKey(UpliftPresentationActivity.class.getName())
                || popups.containsKey(LithiumPresentationActivity.class.getName()));
        // the consent popup comes again; now the box is ticked
        answer(popups.get(MidPresentationActivity.class.getName()), true, "Procedi");

        main = logInAgain(main);
        assertFalse(popups(main).containsKey(MidPresentationActivity.class.getName()));
    }

    /** The screens the main screen starts on top of itself after login, by class name. */
    private static Map<String, Intent> popups(Activity main) throws InterruptedException {
        Map<String, Intent> started = new LinkedHashMap<>();
        for (Intent next = TestSession.nextScreen(main); next != null; next = TestSession.nextScreen(main)) {
            if (next.getComponent() != null) {
                started.put(next.getComponent().getClassName(), next);
            }
        }
        return started;
    }

    /** Builds the popup from the intent, ticks "Non mostrare più" if asked, taps its button. */
    private static Activity answer(Intent popup, boolean dontShowAgain, String button) throws Exception {
        return answer(popup, dontShowAgain, root -> TestSession.tap(root, button));
    }

    /** As above, tapping what {@code tap} taps on the popup; the popup then closes. */
    private static Activity answer(Intent popup, boolean dontShowAgain, Predicate<View> tap) throws Exception {
        assertNotNull(popup);
        Activity screen = TestSession.show(popup);
        View root = screen.getWindow().getDecorView();
        View box = TestSession.find(root, "Non mostrare più");
        assertNotNull(TestSession.texts(root).toString(), box);
        if (dontShowAgain) {
            TestSession.click(box);
        }
        assertTrue(tap.test(root));
        TestSession.waitFor(screen::isFinishing);
        return screen;
    }

    /** Logs out through the drawer's "Esci" and logs the same user in again on the login form. */
    private static Activity logInAgain(Activity main) throws Exception {
        TestSession.drawer(main, "Esci");
        Intent next = TestSession.nextScreen(main);
        while (next != null && !next.getComponent().getClassName().equals(AuthActivity.class.getName())) {
            next = TestSession.nextScreen(main);
        }
        assertNotNull(next);
        TestSession.closeFinished();
        return TestSession.openMain("10000001", "Mario.2026!");
    }
}
