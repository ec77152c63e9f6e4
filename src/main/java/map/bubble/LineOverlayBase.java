package map.bubble;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import geometry.PointD;

/**
 * A polyline through map points, drawn with a round-joined stroke of its colour and width in
 * pixels.
 */
public class LineOverlayBase extends VectorElement {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<PointD> points = new ArrayList<>();

	public LineOverlayBase() {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setPoints(List<PointD> points) {
		this.points = points;
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setWidth(int width) {
		paint.setStrokeWidth(width);
	}

	/**
	 * A point lies at origin + (x, -y) * scale on the canvas.
	 */
	@Override
	public void paint(Canvas canvas, double scale, PointD origin) {
		if (points == null || points.size() < 2) {
			return;
		}
		Path path = new Path();
		for (int i = 0; i < points.size(); i++) {
			PointD p = points.get(i);
			float x = (float) (origin.x + p.x * scale);
			float y = (float) (origin.y - p.y * scale);
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		canvas.drawPath(path, paint);
	}
}
