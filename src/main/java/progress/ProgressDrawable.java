/*
 * Runs a repeating animation whose value, from 0 to 1, is copied into fraction on each frame, then
 * redraws. Subclasses draw from fraction and paint. Color, alpha and color filter all go into that
 * one paint, and visibility changes start or stop the animation.
 */
package progress;

import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Indeterminate progress drawn in one color, animated while started.
 */
public abstract class ProgressDrawable extends Drawable implements Animatable {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Runs from 0 to 1 over the duration given to the constructor and repeats without end until it
     * is cancelled.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    protected float fraction;

    protected ProgressDrawable(long duration) {
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Each frame stores the value and invalidates, so draw runs with the new fraction; with a
        // 1400 ms duration, fraction is about 0.5 after 700 ms.
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    public void start() {
        // The isStarted check stops a repeated start call from restarting the cycle at 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // cancel leaves fraction at its last value instead of moving it to 1.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        // Becoming visible starts the animation even if start was never called, and becoming
        // hidden stops it.
        if (visible) {
            start();
        } else {
            stop();
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
