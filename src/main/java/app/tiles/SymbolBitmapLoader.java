/*
 * Loads symbol bitmaps by file name for a requested screen density, from a symbols folder under
 * symbolDir or, when symbolDir is null, from the app assets. Results are cached per density and
 * file name, including null for symbols that could not be loaded, and the whole lookup runs under
 * the object's lock.
 */
package app.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

class SymbolBitmapLoader implements PathTextRenderer.BitmapSource {
    private Context context;
    private File symbolDir;
    private int[] densities = new int[] { 160, 320};
    private String[] suffixes = new String[] { null, "@2x" };
    private HashMap<Integer, HashMap<String, Bitmap>> cache = new HashMap<Integer, HashMap<String, Bitmap>>();

    SymbolBitmapLoader(Context context, File symbolDir) {
        this.context = context;
        this.symbolDir = symbolDir;
    }

    @Override
    public Bitmap loadBitmap(int density, String fileName) {
        synchronized (this) {
            HashMap<String, Bitmap> densityCache = cache.get(density);
            if (densityCache == null) {
                densityCache = new HashMap<String, Bitmap>();
                cache.put(density, densityCache);
            }

            if (!densityCache.containsKey(fileName)) {
                // find density of desired resource
                int requiredDensity = densities.length - 1;

                // Picks the lowest entry whose density is at least the requested one, else the
                // last entry: a density of 160 or less gives index 0, and anything above gives
                // index 1.
                for (int i = densities.length - 2; i >= 0; i--) {
                    if (densities[i] < density)
                        break;

                    requiredDensity = i;
                }

                Bitmap result = null;

                for (int i = requiredDensity; i >= 0; i--) {
                    String fileName2 = fileName;
                    String suffix = suffixes[i];

                    if (suffix != null) {
                        int dot = fileName.lastIndexOf('.');

                        if (dot == -1) continue;

                        fileName2 = fileName.substring(0, dot) + suffix +
                                fileName.substring(dot);
                    }

                    try {
                        if (symbolDir != null) {
                            result = BitmapFactory.decodeFile(symbolDir + "/symbols/" + fileName2);
                        } else {
                            InputStream is = context.getAssets().open("symbols/" + fileName2);

                            try {
                                result = BitmapFactory.decodeStream(is);
                            } finally {
                                try {
                                    is.close();
                                } catch (Exception e) {
                                }
                            }
                        }

                        // A failed open, or a decode returning null so that setDensity throws,
                        // lands in the catch and moves on to the next lower variant; a successful
                        // load tags the bitmap with its source density.
                        result.setDensity(densities[i]);
                        break;
                    } catch (Exception e2) {
                    }
                }

                // null is cached too when no variant loaded, so a missing symbol is not looked up
                // again.
                densityCache.put(fileName, result);
                return result;
            }

            return densityCache.get(fileName);
        }
    }
}
