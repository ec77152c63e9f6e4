/*
 * A TypefaceSpan that both measures and draws text with a given Typeface, so layout and rendering
 * agree. It imitates any bold or italic style the paint's previous typeface had but the new one
 * lacks.
 */
package app.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class StyledTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public StyledTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    private void applyTypeface(Paint paint, Typeface tf) {
        Typeface oldTypeFace = paint.getTypeface();
        int oldStyle = oldTypeFace == null ? 0 : oldTypeFace.getStyle();
        // Style bits in the old typeface but not the new one. Example: old BOLD_ITALIC (3), new
        // ITALIC (2) gives 3 & ~2 = 1, so only fake bold is applied.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
