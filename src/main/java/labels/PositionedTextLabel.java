package labels;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A text along a curved line: each character at its own point, turned by its own angle in degrees.
 */
public class PositionedTextLabel extends PathLabel {
	private final float[] posX;
	private final float[] posY;
	private final float[] angle;

	public PositionedTextLabel(RectF box, String text, Paint fillPaint, Paint haloPaint, float[] posX, float[] posY, float[] angle) {
		super(box, text, fillPaint, haloPaint, posX[0], posY[0]);
		this.posX = posX;
		this.posY = posY;
		this.angle = angle;
	}

	@Override
	public void draw(Canvas canvas, boolean partial) {
		for (int i = 0; i < posX.length && i < text.length(); i++) {
			String c = text.substring(i, i + 1);
			canvas.save();
			canvas.rotate(angle[i], posX[i], posY[i]);
			if (haloPaint != null) {
				canvas.drawText(c, posX[i], posY[i], haloPaint);
			}
			canvas.drawText(c, posX[i], posY[i], fillPaint);
			canvas.restore();
		}
	}
}
