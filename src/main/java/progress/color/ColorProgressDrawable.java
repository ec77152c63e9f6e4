package progress.color;

import android.graphics.Canvas;
import android.graphics.Rect;

import progress.ProgressDrawable;

/**
 * Three dots in a row that grow and shrink one after the other.
 */
public class ColorProgressDrawable extends ProgressDrawable {
    private static final int DOTS = 3;

    public ColorProgressDrawable() {
        super(1400);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float slot = bounds.width() / (float) DOTS;
        float maxRadius = Math.min(slot, bounds.height()) / 2f;
        for (int i = 0; i < DOTS; i++) {
            // each dot is 1/6 of the cycle behind the one on its left
            float phase = (fraction + 1f - i / 6f) % 1f;
            float scale = phase < 0.4f ? phase / 0.4f : phase < 0.8f ? (0.8f - phase) / 0.4f : 0f;
            canvas.drawCircle(bounds.left + slot * (i + 0.5f), bounds.exactCenterY(), maxRadius * scale, paint);
        }
    }
}
