/*
 * Opens a delegation's page from the delegations list, then its QR code screen, and checks that
 * the invitation code is shown. It also checks that the drawn image decodes back to the same code.
 * The bitmap's pixels are handed to ZXing's QR reader, so the check is on the image the screen
 * actually shows and not on a stored string.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 30, the QR code of a delegation: from the delegation's page the user opens its QR code
 * screen, which shows the invitation code and a QR code of it made on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeFragmentTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void showsTheInvitationCodeAndItsQrCode() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        View screen = SolvoVanFragmentTest.openDelegations(main);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Giulia Bianchi"));
        assertTrue(TestSession.tap(screen, "Giulia Bianchi"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Codice QR"));
        assertTrue(TestSession.tap(screen, "Codice QR"));

        View qr = main.findViewById(R.id.content_host);
        TestSession.waitFor(() -> TestSession.texts(qr).contains("700100"));
        // The QR image is in the ImageView with id percent_label; the test waits until it holds a
        // BitmapDrawable, since the pixels are read from its bitmap.
        ImageView image = qr.findViewById(R.id.percent_label);
        TestSession.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels writes one ARGB int per pixel, row after row with the width as stride, the
        // layout RGBLuminanceSource takes; a 200 by 200 bitmap fills 40000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // PURE_BARCODE tells ZXing the image holds only an upright, unskewed code, so the reader
        // decodes it directly instead of searching a photo for it.
        assertEquals("700100", new QRCodeReader().decode(scanned, Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
    }
}
