/*
 * Paints a white speech bubble sized to the drawable's bounds, with rounded corners, a gray
 * outline and a downward arrow at the bottom. The arrow is centered and moved sideways by offset
 * pixels. setOffset and bounds changes both invalidate, so the next draw uses the new values.
 */
package map.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BubbleDrawable extends Drawable {

	private Context context;
	private int offset = 0;

	public BubbleDrawable(Context context) {
		this.context = context;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(final int offset) {
		this.offset = offset;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		final Rect bounds = getBounds();

		final int l = bounds.left;
		final int t = bounds.top;
		final int w = bounds.right - l;
		final int h = bounds.bottom - t;

		final float d = context.getResources().getDisplayMetrics().density;

		// Each size is a dp value turned into pixels, rounded by adding 0.5 before truncating. At
		// density 2 this gives a 24 px wide, 42 px tall arrow, a 20 px corner diameter and a 2 px
		// stroke.
		final int arrowWidth = (int) (12 * d + 0.5f);
		final int arrowHeight = (int) (21 * d + 0.5f);
		final float arrowx = (w - arrowWidth) * 0.5f + offset;
		final float round = 5; // dp
		final float diameter = (int) (round * d + 0.5f) * 2;

		final int strokeWidth = (int) (1 * d + 0.5f);
		final float halfStroke = strokeWidth * 0.5f;

		Path p = new Path();
		// Every edge is inset by half the stroke so the outline stays inside the bounds. The path
		// runs clockwise from the top-left corner.
		RectF r = new RectF(l + halfStroke, t + halfStroke, l + halfStroke + diameter, t + halfStroke + diameter);

		p.arcTo(r, 180, 90);

		final float r1 = l + w - halfStroke;
		r.set(r1 - diameter, r.top, r1, r.bottom);
		p.arcTo(r, 270, 90);

		// The body stops arrowHeight above the bottom, leaving that strip for the arrow tip.
		final float b1 = t + h - arrowHeight - halfStroke;
		r.set(r1 - diameter, b1 - diameter, r1, b1);
		p.arcTo(r, 0, 90);

		final float x2 = l + arrowx;
		// The arrow is drawn right to left to follow the clockwise path.
		p.lineTo(x2 + arrowWidth - halfStroke, b1);
		p.lineTo(x2 + 0.5f * arrowWidth, t + h - halfStroke);
		p.lineTo(x2 + halfStroke, b1);

		r.set(l + halfStroke, r.top, l + halfStroke + diameter, r.bottom);

		p.arcTo(r, 90, 90);

		p.close();

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);

		// The fill comes first and the stroke goes over the same path, so the outline lies on top.
		canvas.drawPath(p, paint);

		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);

		canvas.drawPath(p, paint);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		// don't support alpha
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		// only default
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		invalidateSelf();
	}
}
