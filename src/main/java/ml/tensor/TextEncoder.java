/*
 * Prepares text for the byte-level embedding in TensorOps.embed by normalising whitespace and
 * turning the UTF-8 bytes into a fixed-length id array. It also locates a model directory under
 * the app's files directory. Every method returns null when CrashGuard.isReported is true for this
 * class, or after reporting any Throwable.
 */
package ml.tensor;

import android.text.TextUtils;

import app.crashguard.CrashGuard;

import com.facebook.f_2;

import java.io.File;
import java.nio.charset.Charset;

public class TextEncoder {
    public static File getModelDir() {
        if (CrashGuard.isReported(TextEncoder.class)) {
            return null;
        }
        try {
            // The directory is created if missing; null is returned when it neither exists nor can
            // be created.
            File modelDir = new File(f_2.e().getFilesDir(), "facebook_ml/");
            if ((modelDir.exists() || modelDir.mkdirs()) != false) {
                return modelDir;
            }
            return null;
        } catch (Throwable th) {
            CrashGuard.report(th, TextEncoder.class);
            return null;
        }
    }

    /**
     * Trims the text and collapses each run of whitespace into a single space, so "  a   b "
     * becomes "a b".
     */
    static String normalizeWhitespace(String text) {
        if (CrashGuard.isReported(TextEncoder.class)) {
            return null;
        }
        try {
            return TextUtils.join(" ", text.trim().split("\\s+"));
        } catch (Throwable th) {
            CrashGuard.report(th, TextEncoder.class);
            return null;
        }
    }

    /**
     * Returns exactly maxLength ids: each UTF-8 byte is masked into 0 to 255, bytes past maxLength
     * are dropped, and the remaining slots are padded with 0. For example, "hi" with maxLength 4
     * gives [104, 105, 0, 0], and a non-ASCII character takes two or more slots.
     */
    static int[] toByteIds(String text, int maxLength) {
        if (CrashGuard.isReported(TextEncoder.class)) {
            return null;
        }
        try {
            int[] ids = new int[maxLength];
            byte[] bytes = normalizeWhitespace(text).getBytes(Charset.forName("UTF-8"));
            for (int i = 0; i < maxLength; i++) {
                if (i < bytes.length) {
                    ids[i] = bytes[i] & 255;
                } else {
                    ids[i] = 0;
                }
            }
            return ids;
        } catch (Throwable th) {
            CrashGuard.report(th, TextEncoder.class);
            return null;
        }
    }
}
