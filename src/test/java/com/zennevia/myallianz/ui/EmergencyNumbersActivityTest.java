package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 18: the travel assistance notification opens the emergency numbers screen, which shows,
 * for a device in Italy, Italy with the numbers that the app start stored from the backend; a
 * number tapped opens the phone's dialer with it, the country button picks another country. The
 * login form's emergency numbers let the user pick another country.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class EmergencyNumbersActivityTest {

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
    public void showsACountryOfTheBackendsList() throws Exception {
        TestSession.installDialer();
        Activity main = startAndLogIn("giulia.bianchi@example.com", "Giulia.2026!");
        TestSession.skipPopups(main);
        assertTrue(TestSession.menu(main, R.id.notification));
        View inbox = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(inbox).contains("Assistenza in viaggio"));
        // opening the notification runs its action: the assistance numbers
        assertTrue(TestSession.tap(inbox, "Assistenza in viaggio"));
        Activity numbers = TestSession.show(TestSession.nextScreen(main));
        View screen = numbers.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Italia"));
        List<String> texts = TestSession.texts(screen);
        assertTrue(texts.toString(), texts.contains("Soccorso stradale") && texts.contains("800 000 112"));

        // tapping a number opens the dialer with it
        assertTrue(TestSession.tap(screen, "800 000 112"));
        TestSession.waitFor(() -> shadowOf(numbers).peekNextStartedActivity() != null);
        Intent call = shadowOf(numbers).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:800 000 112", call.getDataString());

        // the country button opens the picker: Svizzera lists its numbers, then Italia the stand-in's
        // Italian numbers again; the back button leaves
        TestSession.pickCountry(screen, "Paese: Italia", "Svizzera");
        TestSession.waitFor(() -> TestSession.texts(screen).contains("144"));
        TestSession.pickCountry(screen, "Paese: Svizzera", "Italia");
        TestSession.waitFor(() -> TestSession.texts(screen).contains("800 000 112"));
        assertTrue(TestSession.tap(screen, "Indietro"));
        TestSession.waitFor(numbers::isFinishing);

        // back to the inbox, the notification again and its button: Italia lists the road
        // assistance once
        TestSession.closeFinished();
        // the detail whose action ran by itself keeps its button hidden: the button takes taps only once the detail is shown
        assertEquals(0f, inbox.findViewById(R.id.button).getAlpha(), 0f);
        main.onBackPressed();
        TestSession.waitFor(() -> TestSession.texts(inbox).contains("Assistenza in viaggio"));
        assertTrue(TestSession.tap(inbox, "Assistenza in viaggio"));
        TestSession.waitFor(() -> inbox.findViewById(R.id.button) != null && inbox.findViewById(R.id.button).getAlpha() == 1f);
        assertTrue(TestSession.tap(inbox, "OK"));
        View again = TestSession.show(TestSession.nextScreen(main)).getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(again).contains("800 000 112"));
        assertEquals(1, Collections.frequency(TestSession.texts(again), "Assistenza stradale"));
    }

    /**
     * A later start, when the backend's list holds a country that lists no numbers: the numbers
     * that the first start stored stay on the login form's emergency numbers.
     */
    @Test
    public void keepsTheStoredNumbersWhenTheBackendListsACountryWithoutNumbers() throws Exception {
        TestSession.nextScreen(TestSession.launch());
        TestSession.waitFor(() -> numbersAnswered() == 1);
        TestSession.closeFinished();
        BackendServer.store().addCountryWithoutNumbers("Austria", "AT", "AUT");
        Activity tutorial = TestSession.show(TestSession.nextScreen(TestSession.launch()));
        TestSession.waitFor(() -> numbersAnswered() == 2);
        TestSession.click(tutorial.findViewById(R.id.intro_button));
        Activity login = TestSession.show(TestSession.nextScreen(tutorial));
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Numeri di emergenza"));
        View screen = TestSession.show(TestSession.nextScreen(login)).getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Soccorso stradale"));
    }

    /** How often the backend has answered the emergency numbers. */
    private static long numbersAnswered() {
        return BackendServer.answers().stream().filter(a -> a.contains("getEmergencyNumbers")).count();
    }

    /**
     * Starts the app from the launcher (the splash stores the backend's emergency numbers), goes
     * through the first start's tutorial to the login form and on to the main screen: the data
     * sharing question is skipped, the phone number given. On the way, the login form's emergency
     * numbers change country.
     */
    private static Activity startAndLogIn(String user, String password) throws Exception {
        Intent next = TestSession.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Activity tutorial = TestSession.show(next);
        TestSession.click(tutorial.findViewById(R.id.intro_button));
        Activity login = TestSession.show(TestSession.nextScreen(tutorial));
        pickAnotherCountry(login);
        TestSession.type(login.getWindow().getDecorView(), R.id.auth_second_row, user);
        TestSession.type(login.getWindow().getDecorView(), R.id.auth_first_row, password);
        TestSession.click(((AnimateButton) login.findViewById(R.id.animated_button)).getButton());
        Activity optIn = TestSession.show(TestSession.nextScreen(login));
        assertTrue(TestSession.tap(optIn.getWindow().getDecorView(), "Salta"));
        Activity phone = TestSession.show(TestSession.nextScreen(optIn));
        TestSession.type(phone.getWindow().getDecorView(), R.id.second_row_2, "3479876543");
        TestSession.click(phone.findViewById(R.id.action_button_5));
        return TestSession.show(TestSession.nextScreen(phone));
    }

    /**
     * The login form's emergency numbers show Italy's; the country button opens the country picker,
     * and the country picked shows with its numbers. Back leads to the login form.
     */
    private static void pickAnotherCountry(Activity login) throws Exception {
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Numeri di emergenza"));
        Activity numbers = TestSession.show(TestSession.nextScreen(login));
        View screen = numbers.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Soccorso stradale"));
        TestSession.pickCountry(screen, "Chiama i soccorsi in Italia", "Francia");
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Soccorso medico"));
        List<String> texts = TestSession.texts(screen);
        assertTrue(texts.toString(), texts.contains("Francia") && texts.contains("15")
                && texts.contains("Chiama i soccorsi in Francia") && !texts.contains("Soccorso stradale"));
        numbers.onBackPressed();
        TestSession.waitFor(numbers::isFinishing);
        TestSession.closeFinished();
    }
}
