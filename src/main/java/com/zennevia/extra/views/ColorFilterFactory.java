/*
 * Creates a BlendModeColorFilter from a color and a blend mode in one static call, with nothing
 * added.
 */
package com.zennevia.extra.views;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class ColorFilterFactory {

    public static BlendModeColorFilter create(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
