/*
 * Reads a named asset fully into memory and decodes it as UTF-8. When opening or reading fails, it
 * logs a warning and returns null.
 */
package com.zennevia.extra.utils;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads files packed in the app's assets.
 */
public class AssetUtils {

    private static final Logger log = LoggerFactory.getLogger(AssetUtils.class);

    private AssetUtils() {
    }

    /**
     * The asset's content as UTF-8 text, or null when it cannot be read.
     */
    public static String readAssetAsString(Context context, String path) {
        // Try-with-resources closes the stream after both success and failure.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in chunks of up to 4096 bytes until read returns -1 at the end of the stream.
            // A zero-length asset gives an empty string, not null.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            log.warn("Cannot read asset {}", path, e);
            return null;
        }
    }
}
