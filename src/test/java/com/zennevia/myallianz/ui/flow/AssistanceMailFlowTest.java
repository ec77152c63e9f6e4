/*
 * Walks the e-mail assistance node of the home policy under Robolectric: a PNG is served from a
 * registered content uri, picked through the system chooser the gallery button starts, and sent
 * after confirmation. The test then checks the request the backend stored (event, policy number,
 * one photo) and that the last message sent to the agency ends with the photo count.
 */
package com.zennevia.myallianz.ui.flow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.TutorialUseCasesActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16, the assistance-by-e-mail node of the workflows (ACT_ASSISTENCE_EMAIL): the home policy's
 * assistance, asked for with a photo of the fault from the gallery, which goes zipped to the backend
 * and on to the agency.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class AssistanceMailFlowTest {

    /**
     * Starts the backend before each test; the app setup and login below need it running.
     */
    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        // Logs out and stops the backend after each test, so no session carries into the next one.
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void homeAssistanceMailsThePhotoFromTheGallery() throws Exception {
        // the device's gallery holds a photo
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a blank 64 by 48 RGB image as PNG bytes; any readable image does, as only the
        // number of photos is checked.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Each read of the uri gets a new stream over the same bytes, so the app can open the
        // photo more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));

        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View home = main.findViewById(R.id.content_host);
        // The home policy tile opens the use-case tutorial, not the flow, so the tutorial screen
        // is shown and its flow button tapped next.
        TestSession.waitFor(() -> TestSession.find(home, "Casa e famiglia") != null);
        TestSession.tap(home, "Casa e famiglia");
        Activity tutorial = TestSession.show(TestSession.nextScreen(main, TutorialUseCasesActivity.class));
        TestSession.click(tutorial.findViewById(R.id.tutorial_use_cases_flow));
        Activity flow = TestSession.show(TestSession.nextScreen(tutorial, FlowActivity.class));
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(screen, "Assistenza casa") != null);
        assertTrue(TestSession.tap(screen, "Assistenza casa"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Foto del guasto"));

        // Clears the record of started activities so the next one read is the chooser started by
        // the gallery tap, not an earlier screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestSession.click(flow.findViewById(R.id.galleryButton));
        TestSession.idle(5);
        // the system's chooser of the apps that give a photo (no screen of this app)
        Intent picker = shadowOf(flow).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Hands the flow RESULT_OK with the photo uri as data, as the picking app would.
        TestSession.returnFromOtherApp(flow, picker, Activity.RESULT_OK, new Intent().setData(photo));

        TestSession.click(screen.findViewById(R.id.nextarrow));
        TestSession.answerDialog(flow, "Conferma");
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Richiesta inviata: un artigiano ti contatterà a breve"));

        JsonArray requests = BackendServer.store().user("10000001").getAsJsonArray("assistanceRequests");
        assertEquals(1, requests.size());
        JsonObject request = requests.get(0).getAsJsonObject();
        assertEquals("GUASTO_IDRAULICO", request.get("eventId").getAsString());
        // The policy number is never entered; it comes from the user's home policy on the backend.
        assertEquals(600200300L, request.get("policyNumber").getAsLong());
        assertEquals(1, request.getAsJsonArray("photos").size());
        // The agency's message must end with a photo count of one, matching the single photo
        // stored.
        assertTrue(BackendServer.store().lastMessageTo("milano.duomo@agency.example").endsWith("foto: 1"));
    }
}
