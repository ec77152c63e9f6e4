package map.bubble;

import android.graphics.Canvas;
import android.graphics.Paint;

import geometry.PointD;

/**
 * A shape drawn around a map point with a given radius in pixels: the subclass draws it with the
 * fill (primary colour) and the stroke (secondary colour, line width) paints.
 */
public abstract class MapPointOverlay extends VectorElement {
	protected PointD position;
	protected float radius;
	protected final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapPointOverlay(PointD position, float radius) {
		this.position = position;
		this.radius = radius;
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
	}

	public void setPrimaryColor(int color) {
		fillPaint.setColor(color);
	}

	public void setSecondaryColor(int color) {
		strokePaint.setColor(color);
	}

	public void setLineWidth(float width) {
		strokePaint.setStrokeWidth(width);
	}

	/**
	 * Draws the shape; a map point p lies at pxMapPos + (p.x, -p.y) * currentScale.
	 */
	public abstract void drawOverlay(Canvas canvas, double currentScale, PointD pxMapPos);

	@Override
	public void paint(Canvas canvas, double canvasProjectionSpacingY, PointD origin) {
		if (position != null) {
			drawOverlay(canvas, canvasProjectionSpacingY, origin);
		}
	}
}
