package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.PdfEngineShadow;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 42: the services' "Guida ai servizi" downloads the guide the backend serves and opens it in
 * the PDF viewer, under the service's title; so does a document on a policy's details page.
 */
@RunWith(RobolectricTestRunner.class)
public class PDFViewerActivityTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        BackendServer.stop();
        TestSession.logOut();
    }

    @Test
    public void opensTheServicesGuide() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        TestSession.idle(20);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the popups the main screen opens on top of itself
        }
        TestSession.drawer(main, "Assistenza");
        View services = main.findViewById(R.id.content_host);
        assertTrue(TestSession.tap(services, "Guida ai servizi"));
        TestSession.waitFor(() -> TestSession.texts(services).contains("Il documento"));
        assertTrue(TestSession.tap(services, "Il documento"));
        Intent next = TestSession.nextScreen(main);
        assertEquals(PDFViewerActivity.class.getName(), next.getComponent().getClassName());

        Activity viewer = TestSession.show(next);
        TestSession.waitFor(() -> TestSession.texts(viewer.getWindow().getDecorView()).contains("Il documento"));
        // the page shown is the backend's guide, one page that shows its name
        assertTrue(PdfEngineShadow.opened, PdfEngineShadow.opened.contains("(guida-servizi.pdf) Tj"));
        assertEquals(1, PdfEngineShadow.pages);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp")
    public void opensAPolicyDocument() throws Exception {
        Activity flow = TestSession.openPolicies(TestSession.openMain("10000001", "Mario.2026!"), "Fiat Panda");
        TestSession.click(flow.findViewById(R.id.policy_accordion_document_icon_view_id));
        View details = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(details).contains("Contratto di assicurazione"));
        assertTrue(TestSession.tap(details, "Contratto di assicurazione"));
        Activity viewer = TestSession.show(TestSession.nextScreen(flow, PDFViewerActivity.class));
        TestSession.waitFor(() -> String.valueOf(PdfEngineShadow.opened).contains("(Contratto di assicurazione - polizza 500100200) Tj"));
        // the viewer's header shows the document's title and takes the user back
        View title = viewer.findViewById(R.id.header_title);
        assertTrue(TestSession.texts(viewer.getWindow().getDecorView()).toString(), title.getHeight() > 0 && TestSession.texts(title).contains("Contratto di assicurazione"));
        TestSession.click(viewer.findViewById(R.id.back));
        assertTrue(viewer.isFinishing());
    }
}
