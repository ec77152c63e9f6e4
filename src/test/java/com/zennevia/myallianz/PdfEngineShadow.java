package com.zennevia.myallianz;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device's PDF engine, which the PDF viewer's library renders with: Robolectric has none
 * (PdfRenderer needs the platform's native library), so this one reads the document and counts
 * its pages; pages render blank. Registered for every test in robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class PdfEngineShadow {
    /** The last document opened, as its bytes read (ISO-8859-1), and its page count. */
    public static String opened;
    public static int pages;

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

    /** A page: A4 in points, rendered blank. */
    @Implements(PdfRenderer.Page.class)
    public static class Page {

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
