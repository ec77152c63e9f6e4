package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 42: the services' "Guida ai servizi" downloads the guide the backend serves and opens it in
 * the PDF viewer, under the service's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PDFViewerActivityTest.PdfEngine.class, PDFViewerActivityTest.PdfPage.class})
public class PDFViewerActivityTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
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
        TestSession.idle(10);
        assertTrue(TestSession.tap(services, "Il documento"));
        Intent next = TestSession.nextScreen(main);
        assertEquals(PDFViewerActivity.class.getName(), next.getComponent().getClassName());

        Activity viewer = TestSession.show(next);
        TestSession.waitFor(() -> TestSession.texts(viewer.getWindow().getDecorView()).contains("Il documento"));
        // the page shown is the backend's guide, one page that shows its name
        assertTrue(PdfEngine.opened, PdfEngine.opened.contains("(guida-servizi.pdf) Tj"));
        assertEquals(1, PdfEngine.pages);
    }

    /**
     * The device's PDF engine: Robolectric has none (PdfRenderer needs the platform's native
     * library), so this one reads the document and counts its pages; pages render blank.
     */
    @Implements(PdfRenderer.class)
    public static class PdfEngine {
        static String opened;
        static int pages;

        @RealObject
        PdfRenderer real;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
                opened = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            }
            Matcher page = Pattern.compile("/Type\\s*/Page\\b(?!s)").matcher(opened);
            pages = 0;
            while (page.find()) {
                pages++;
            }
        }

        @Implementation
        protected int getPageCount() {
            return pages;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() {
        }
    }

    /** A page of {@link PdfEngine}: A4 in points, rendered blank. */
    @Implements(PdfRenderer.Page.class)
    public static class PdfPage {

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return 595;
        }

        @Implementation
        protected int getHeight() {
            return 842;
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
