/*
 * Holds a debug flag fixed to false and four per-thread DecimalFormat slots, each ThreadLocal
 * created in the static initializer.
 */
package app.text2;

import java.text.DecimalFormat;

public final class DecimalFormatCache {

    private static final boolean debug;

    public static final boolean isDebug() {
        return debug;
    }

    private static final ThreadLocal<DecimalFormat>[] formatters = new ThreadLocal[4];

    static {
        debug = false;
        for (int i = 0; i < formatters.length; i++) {
            formatters[i] = new ThreadLocal<>();
        }
    }
}
