package com.zennevia.extra.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.ImageView;

import com.zennevia.extra.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image helpers for photos picked or taken by the user: scaled JPEG copies in the cache directory,
 * the EXIF rotation, and the profile photo.
 */
public class ImageCompressor {
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    private ImageCompressor() {
    }

    /**
     * Writes a scaled JPEG copy of the image into the cache directory and returns its path, or null
     * when the image cannot be read.
     */
    public static String compressImage(Context context, Uri uri) {
        File file = saveImageToCache(context, uri, MAX_SIZE);
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * Writes a JPEG copy of the image, whose longer side is at most maxSize pixels, into the cache
     * directory under the image's own file name. Null when the image cannot be read or written.
     */
    public static File saveImageToCache(Context context, Uri uri, int maxSize) {
        Bitmap bitmap = decodeScaled(context, uri, maxSize);
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), new File(uri.getLastPathSegment()).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Rotation in degrees (0, 90, 180 or 270) that the EXIF data of the image asks for.
     */
    public static int getExifRotation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | SecurityException e) {
            return 0;
        }
    }

    /**
     * Shows the profile photo the user chose, or the placeholder when there is none.
     */
    public static void showCapturedImage(Activity activity, ImageView imageView, int placeholderResId) {
        Uri photoUri = AppPreferences.getSelectedPhotoUri();
        if (activity != null && photoUri != null && !Uri.EMPTY.equals(photoUri)) {
            Bitmap bitmap = decodeScaled(activity, photoUri, Math.max(imageView.getWidth(), MAX_SIZE / 4));
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                return;
            }
        }
        imageView.setImageResource(placeholderResId);
    }

    private static Bitmap decodeScaled(Context context, Uri uri, int maxSize) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > maxSize) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in != null ? BitmapFactory.decodeStream(in, null, options) : null;
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
