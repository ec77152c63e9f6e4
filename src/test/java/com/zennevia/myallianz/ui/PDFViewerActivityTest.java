package com.zennevia.myallianz.ui;

import android.content.Intent;

import com.rajat.pdfviewer.PdfRendererView;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pdf.viewer.PdfViewerFragment;

import static org.junit.Assert.assertTrue;

/**
 * The PDF viewer opens on a file of the cache dir: its navigation puts the viewer fragment, with the
 * library's PdfRendererView, into the screen's content holder. (Robolectric has no PDF engine:
 * PdfDocument cannot write and PdfRenderer cannot open a file there, so pages are not rendered.)
 */
@RunWith(RobolectricTestRunner.class)
public class PDFViewerActivityTest {

    @Test
    public void opensTheViewerOnTheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "polizza.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                    + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                    + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 400]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").getBytes());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class)
                .putExtra("PDFViewerActivity.Extra.FilePath", file.getPath())
                .putExtra("extra.file.title", "Polizza");
        PDFViewerActivity activity = Robolectric.buildActivity(PDFViewerActivity.class, intent).setup().get();
        TestSession.idle(10);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentHolder) instanceof PdfViewerFragment);
        assertTrue(activity.findViewById(R.id.pdfView) instanceof PdfRendererView);
        assertTrue(activity.getFilePath().equals(file.getPath()) && !activity.getFromAssets());
    }
}
