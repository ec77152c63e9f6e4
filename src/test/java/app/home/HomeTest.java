package app.home;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.TutorialUseCasesActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 12: after login the main screen's home greets the user by name and offers the three kinds
 * of policies by name; a kind leads (through the use-case tutorial, closed) to the user's
 * policies of that kind.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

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
    public void homeGreetsTheUserAndShowsThePoliciesOfAKind() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View home = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(home).contains("Ciao Mario"));
        // the three kinds of policies, each card by its name
        TestSession.waitFor(() -> TestSession.texts(home).containsAll(List.of("Mobilità", "Casa e famiglia", "Salute")));
        assertTrue(TestSession.tap(home, "Casa e famiglia"));

        Activity tutorial = TestSession.show(TestSession.nextScreen(main, TutorialUseCasesActivity.class));
        TestSession.click(tutorial.findViewById(R.id.tutorial_use_cases_flow));
        Activity flow = TestSession.show(TestSession.nextScreen(tutorial, FlowActivity.class));
        View carousel = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(carousel).contains("Abitazione"));
        List<String> shown = TestSession.texts(carousel);
        // the home policy, by its heading and address; the car is under the other kind
        assertTrue(shown.toString(), shown.contains("Via Appia Nuova 45, Roma"));
        assertFalse(shown.toString(), shown.contains("Fiat Panda"));
    }

    /**
     * On an Italian phone, Mario (no health policy) opens "Salute": the page lists the emergency
     * numbers that the app's start stored from the backend, each row readable.
     */
    @Test
    @Config(qualifiers = "it-rIT")
    public void aKindWithoutPoliciesListsTheEmergencyNumbers() throws Exception {
        TestSession.nextScreen(TestSession.launch());
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Activity flow = TestSession.openPolicies(main, "Salute", "Soccorso stradale");
        View number = TestSession.find(flow.getWindow().getDecorView(), "800 000 112");
        assertTrue(number != null && number.isShown() && number.getHeight() > 0);
    }

    /**
     * On the page without policies, the country button opens the country picker: the country
     * picked shows its numbers on the page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void aKindWithoutPoliciesListsTheNumbersOfTheCountryPicked() throws Exception {
        TestSession.nextScreen(TestSession.launch());
        Activity flow = TestSession.openPolicies(TestSession.openMain("10000001", "Mario.2026!"), "Salute", "Soccorso stradale");
        View page = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(page, "Continua con Italia") != null);
        TestSession.pickCountry(page, "Continua con Italia", "Svizzera");
        TestSession.waitFor(() -> TestSession.texts(page).containsAll(List.of("Ambulanza", "144")));
    }
}
