package labels;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A text, one or more lines, drawn level at a point: its halo first, then its fill.
 */
public class TextLabel extends Label {
	protected final RectF box;
	protected final String text;
	protected final Paint fillPaint;
	protected final Paint haloPaint;
	private final float x;
	private final float y;

	public TextLabel(RectF box, String text, Paint fillPaint, Paint haloPaint, float x, float y) {
		this.box = box;
		this.text = text;
		this.fillPaint = fillPaint;
		this.haloPaint = haloPaint;
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean intersects(float left, float top, float right, float bottom) {
		return box.left < right && left < box.right && box.top < bottom && top < box.bottom;
	}

	@Override
	public RectF getBounds() {
		return box;
	}

	@Override
	public void draw(Canvas canvas, boolean partial) {
		drawText(canvas, x, y);
	}

	/**
	 * Draws the lines of the text, the first one's baseline at the point.
	 */
	protected void drawText(Canvas canvas, float x, float y) {
		float lineY = y;
		for (String line : text.split("\n")) {
			if (haloPaint != null) {
				canvas.drawText(line, x, lineY, haloPaint);
			}
			canvas.drawText(line, x, lineY, fillPaint);
			lineY += fillPaint.getFontSpacing();
		}
	}
}
