package labels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A symbol image with its text: the image fills its box, the text is drawn at its point.
 */
public class ImageLabel extends TextLabel {
	private final Bitmap bitmap;
	private final RectF imageBox;

	public ImageLabel(RectF box, Bitmap bitmap, RectF imageBox, String text, Paint fillPaint, Paint haloPaint, float x, float y) {
		super(box, text, fillPaint, haloPaint, x, y);
		this.bitmap = bitmap;
		this.imageBox = imageBox;
	}

	@Override
	public void draw(Canvas canvas, boolean partial) {
		canvas.drawBitmap(bitmap, null, imageBox, null);
		super.draw(canvas, partial);
	}
}
