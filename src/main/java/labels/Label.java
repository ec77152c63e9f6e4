package labels;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A label placed on a tile, in the tile's pixels.
 */
public abstract class Label {
	private float priority = 1f;

	/**
	 * Whether the label's box meets the rectangle.
	 */
	public abstract boolean intersects(float left, float top, float right, float bottom);

	/**
	 * The label's box in the tile's pixels.
	 */
	public abstract RectF getBounds();

	/**
	 * Draws the label; partial labels are ones cut by the tile's edge and drawn again by the
	 * neighbouring tile.
	 */
	public abstract void draw(Canvas canvas, boolean partial);

	/**
	 * Draws the whole label at the opacity (0 to 1).
	 */
	public void draw(Canvas canvas, float opacity) {
		if (opacity >= 1f) {
			draw(canvas, false);
			return;
		}
		int save = canvas.saveLayerAlpha(null, Math.round(Math.max(0f, opacity) * 255));
		draw(canvas, false);
		canvas.restoreToCount(save);
	}

	/**
	 * The label this one was made from: itself, or the label a placement moves.
	 */
	public Label getSource() {
		return this;
	}

	/**
	 * Whether the box meets the rectangle.
	 */
	public boolean overlapsRect(int left, int top, int right, int bottom) {
		return intersects(left, top, right, bottom);
	}

	/**
	 * Whether the label belongs to the rectangle: the centre of its box lies in it.
	 */
	public boolean coversRect(int left, int top, int right, int bottom) {
		RectF box = getBounds();
		float x = box.centerX();
		float y = box.centerY();
		return x >= left && x < right && y >= top && y < bottom;
	}

	/**
	 * Whether the two labels' boxes meet.
	 */
	public boolean collidesWith(Label other) {
		RectF box = other.getBounds();
		return intersects(box.left, box.top, box.right, box.bottom);
	}

	public void setPriority(float priority) {
		this.priority = priority;
	}
}
