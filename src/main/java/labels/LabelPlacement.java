/*
 * Wraps a label in a scale-then-offset transform so this tile can test, measure and draw it
 * without changing it. getBounds and draw map a point p to p * scale + offset, intersects maps the
 * query back with the inverse, and getSource unwraps nested placements.
 */
package labels;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * A label of a tile of another zoom drawn on this tile: scaled, then moved by the offset of the
 * two tiles.
 */
public class LabelPlacement extends Label {
	private final Label label;
	private final float scale;
	private final float offsetX;
	private final float offsetY;
	private final boolean partial;

	public LabelPlacement(Label label, float scale, float offsetX, float offsetY, boolean partial) {
		this.label = label;
		this.scale = scale;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.partial = partial;
	}

	@Override
	public boolean intersects(float left, float top, float right, float bottom) {
		// Inverse of getBounds: with scale 2 and offsetX 10, a query left of 30 becomes 10.
		return label.intersects((left - offsetX) / scale, (top - offsetY) / scale, (right - offsetX) / scale, (bottom - offsetY) / scale);
	}

	@Override
	public RectF getBounds() {
		RectF box = label.getBounds();
		return new RectF(box.left * scale + offsetX, box.top * scale + offsetY, box.right * scale + offsetX, box.bottom * scale + offsetY);
	}

	@Override
	public Label getSource() {
		return label.getSource();
	}

	@Override
	public void draw(Canvas canvas, boolean partial) {
		canvas.save();
		// Translate before scale, so the canvas maps p to offset + p * scale, the same as
		// getBounds.
		canvas.translate(offsetX, offsetY);
		canvas.scale(scale, scale);
		label.draw(canvas, partial || this.partial);
		canvas.restore();
	}
}
