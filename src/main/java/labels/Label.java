package labels;

import android.graphics.Canvas;

/**
 * A label placed on a tile, in the tile's pixels.
 */
public abstract class Label {
	/**
	 * Whether the label's box meets the rectangle.
	 */
	public abstract boolean intersects(float left, float top, float right, float bottom);

	/**
	 * Draws the label; partial labels are ones cut by the tile's edge and drawn again by the
	 * neighbouring tile.
	 */
	public abstract void draw(Canvas canvas, boolean partial);
}
