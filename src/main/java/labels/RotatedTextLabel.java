package labels;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A text along a straight line: drawn from its start point, turned by the line's angle in degrees.
 */
public class RotatedTextLabel extends PathLabel {
	private final float x;
	private final float y;
	private final float degrees;

	public RotatedTextLabel(RectF box, String text, Paint fillPaint, Paint haloPaint, float x, float y, float degrees) {
		super(box, text, fillPaint, haloPaint, x, y);
		this.x = x;
		this.y = y;
		this.degrees = degrees;
	}

	@Override
	public void draw(Canvas canvas, boolean partial) {
		canvas.save();
		canvas.rotate(degrees, x, y);
		drawText(canvas, x, y);
		canvas.restore();
	}
}
