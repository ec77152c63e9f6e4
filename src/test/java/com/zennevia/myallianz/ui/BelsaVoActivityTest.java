package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 28: the alcohol test, opened from the services' "Alcol test" card, from its first screen to
 * the result: the answers and the drinks are saved through EventRouter into the app data, and the
 * result screen shows the blood alcohol computed from them.
 */
@RunWith(RobolectricTestRunner.class)
public class BelsaVoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** A man on a full stomach, 75 kg, two glasses of wine (125 ml, 12%): 3000 * 0.0079 / (75 * 1.2) = 0.26 g/l. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void answersAndDrinksGiveTheBloodAlcohol() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.skipPopups(main);
        TestSession.drawer(main, "Assistenza");
        View services = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(services).contains("Alcol test"));
        assertTrue(TestSession.tap(services, "Alcol test"));
        TestSession.waitFor(() -> TestSession.texts(services).contains("Stima il tasso alcolemico"));
        assertTrue(TestSession.tap(services, "Stima il tasso alcolemico"));
        Activity activity = TestSession.show(TestSession.nextScreen(main));
        View screen = activity.getWindow().getDecorView();
        // a first test: the answers start from the test's own, the buttons show their labels
        assertTrue(TestSession.texts(screen).toString(), TestSession.texts(screen).contains("Uomo"));

        TestSession.click(activity.findViewById(R.id.male_gender_button));
        TestSession.click(activity.findViewById(R.id.full_stomach_button));
        TestSession.click(activity.findViewById(R.id.proceed_button_sdfbutton));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Vino"));
        assertTrue(TestSession.tap(screen, "Vino"));
        TestSession.idle(20);
        TestSession.click(activity.findViewById(R.id.alcohol_drinks_addButton));
        TestSession.click(activity.findViewById(R.id.alcohol_drinks_addButton));
        TestSession.click(activity.findViewById(R.id.alo_btn_confirm_drink_details));
        TestSession.idle(20);
        TestSession.click(activity.findViewById(R.id.proceed_button_sdfbutton));
        TestSession.idle(20);

        List<String> texts = TestSession.texts(screen);
        assertTrue(texts.toString(), texts.contains("0,50 g/l"));
        assertEquals("0,26", texts.get(texts.indexOf("0,50 g/l") - 1));
        assertTrue(texts.toString(), texts.contains("Il limite di legge per chi guida è 0,50 g/l."));
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.startsWith("Non metterti alla guida")));
        View advice = TestSession.find(screen, "Se hai bevuto, non metterti alla guida.");
        assertTrue(texts.toString(), advice != null && advice.getHeight() > 0);
        assertTrue(TestSession.tap(screen, "Avvertenze"));
    }
}
