package labels;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A text that follows a line of the map, such as a road's name.
 */
public abstract class PathLabel extends TextLabel {
	protected PathLabel(RectF box, String text, Paint fillPaint, Paint haloPaint, float x, float y) {
		super(box, text, fillPaint, haloPaint, x, y);
	}

	/**
	 * Whether the two labels name the same line, so that one of them is enough where they meet.
	 */
	public boolean overlaps(PathLabel other) {
		return text.equals(other.text);
	}
}
