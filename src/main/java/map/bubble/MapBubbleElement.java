/*
 * Shows text in a bubble on a map layer and answers hit tests against it. createView inflates
 * layoutId, sets the text and flags textPending. It wraps the result in a RelativeLayout, which
 * gets a BubbleDrawable background and bottom padding for the arrow when arrowEnabled, and then
 * sizes it through updateBubbleWidth. computeArrowPosition shifts that drawable's arrow when the
 * bubble nears a map edge, and distanceTo measures a screen pixel against the bubble. Map width
 * and density are read again on each call.
 */
package map.bubble;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.map.layer.MapLayer;

import geometry.PointD;

public class MapBubbleElement extends BaseMapElement implements Hittable {

	private CharSequence text;

	private int layoutId;
	private int textId;

	private int arrowOffset;
	private int yOffset;

	private boolean arrowEnabled;
	private Rect bounds;

	private double hitRadius;
	private boolean useDistanceCheck;

	private int marginDp;

	protected Context context;

	/**
	 * Returns a squared pixel distance, or -1 for a miss or when no map is reachable. The pixel is
	 * measured against the offset centre. When useDistanceCheck is on and an offset exists, it is
	 * also measured against the anchor, and the smaller value is kept. hitRadius is compared with
	 * this squared value as it stands. Example: centre (100,100), offset (0,-50) and pixel
	 * (110,50) give 100.
	 */
	@Override
	public double distanceTo(final PointD pixel) {
		if (layer == null)
			return -1;

		com.garteren.android.map.core.MapView mapView = layer.getMap();
		if (mapView == null)
			return -1;

		final double x = pixel.getX();
		final double y = pixel.getY();

		PointD result = mapView.getVisibleView().worldToView(position);
		final double cx = result.getX();
		final double cy = result.getY();
		final double location;
		final double view;

		if (useDistanceCheck && (offsetX != 0 || offsetY != 0)) {
			final double dx = x - cx;
			final double dy = y - cy;
			location = dx * dx + dy * dy;
		} else {
			location = -1;
		}
		final double b1 = cx + offsetX;
		final double b2 = cy + offsetY;
		final double dx = x - b1;
		final double dy = y - b2;
		view = dx * dx + dy * dy;

		final double min;
		if ((location >= 0) && (location < view)) {
			min = location;
		} else {
			min = view;
		}

		if (min <= hitRadius)
			return min;

		// Fast check didn't match
		// Perform slow check with bounding box
		if (bounds == null)
			return -1;

		// This bounding-box test is centred on the offset point and has half-open edges. A point
		// inside still returns the squared distance.
		final double halfWidth = bounds.width() * 0.5;
		final double halfHeight = bounds.height() * 0.5;

		if (x < b1 - halfWidth || x >= b1 + halfWidth)
			return -1;

		if (y < b2 - halfHeight || y >= b2 + halfHeight)
			return -1;

		return min;
	}

	private int getMaxWidth() {
		return Integer.MAX_VALUE;
	}

	/**
	 * Keeps the arrow over the anchor when the bubble sits closer to a map edge than a 5 dp
	 * margin. halfDiff caps the shift so the arrow stays within the body minus its padding.
	 * Example at density 1 with w 100 and l -20: halfDiff is (100-12-10)/2 = 39 and the shift is
	 * 25. The drawable offset becomes -25 and the returned x is 25 plus arrowOffset.
	 */
	@Override
	protected ArrowPosition computeArrowPosition(final int l, final int t, final int w, final int h) {
		if (!arrowEnabled || layer == null)
			return new ArrowPosition(arrowOffset, yOffset);
		com.garteren.android.map.core.MapView mapView = layer.getMap();
		if (mapView == null)
			return new ArrowPosition(arrowOffset, yOffset);

		final int mapWidth = mapView.getWidth();

		final int margin = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
		final int padding = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
		final int arrowWidth = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
		final int halfDiff = (w - arrowWidth - padding * 2) / 2;

		int positiveOffset = 0;
		int negativeOffset = 0;

		if (l < margin) {
			final int d = margin - l;
			if (d <= halfDiff) {
				positiveOffset = d;
			} else {
				positiveOffset = halfDiff;
			}
		} else if (l > mapWidth - w - margin) {
			final int d = l + w + margin - mapWidth;
			if (d <= halfDiff) {
				negativeOffset = d;
			} else {
				negativeOffset = halfDiff;
			}
		}

		final int arrowPadding = positiveOffset - negativeOffset;
		// The cast relies on arrowEnabled, which is the case where createView sets a
		// BubbleDrawable background. The offset is written only when it changes, which avoids a
		// redraw and a relayout.
		final BubbleDrawable bubble = (BubbleDrawable) bubbleView.getBackground();
		if (bubble.getOffset() != -arrowPadding) {
			bubble.setOffset(-arrowPadding);
			bubbleView.requestLayout();
		}

		return new ArrowPosition(arrowPadding + arrowOffset, yOffset);
	}

	private boolean textPending;

	/**
	 * Measures the text once per createView, guarded by textPending. It sets the text view's width
	 * to the widest wrapped line plus the horizontal padding.
	 */
	@Override
	protected void updateBubbleWidth(final View bubble, final boolean force) {

		if (bubble != null && textPending) {
			textPending = false;

			final TextView textView = (TextView) bubble.findViewById(textId);
			if (textView != null) {

				final ViewGroup.LayoutParams params = textView.getLayoutParams();
				final CharSequence text = this.text == null ? "" : this.text;
				final MapLayer layer = this.layer;
				com.garteren.android.map.core.MapView mapView = null;
				int screenWidth = 0;

				if (layer != null) {
					mapView = layer.getMap();
					if (mapView != null) {
						screenWidth = mapView.getWidth();
					}
				}
				// Falls back to 240 px when no map width is known.
				if (screenWidth <= 0)
					screenWidth = 240;

				screenWidth = Math.min(screenWidth, getMaxWidth());

				// The margin is marginDp times density, and the compound assignment truncates the
				// result to an int.
				screenWidth -= marginDp * context.getResources().getDisplayMetrics().density;

				final int paddingH = textView.getPaddingLeft() + textView.getPaddingRight();

				final StaticLayout layout = new StaticLayout(text, textView.getPaint(), screenWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
				float requestedWidth = 0;
				for (int i = 0; i < layout.getLineCount(); i++) {
					requestedWidth = Math.max(requestedWidth, layout.getLineWidth(i));
				}
				// The width is rounded up to an even number and is never 0: 121 becomes 122, and 0
				// becomes 2.
				int width = (int) (paddingH + Math.ceil(requestedWidth));
				if (width == 0)
					width = 2;
				else if (width % 2 != 0)
					++width;

				params.width = width;
			}
		}

		super.updateBubbleWidth(bubble, force);
	}

	/**
	 * With a null view only the base class update runs, because the text branch needs a view.
	 */
	public void resetLayout() {
		updateBubbleWidth(null, true);
	}

	/**
	 * Inflates with no parent, so only the wrapping RelativeLayout's WRAP_CONTENT params apply to
	 * the bubble.
	 */
	public void createView() {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View child = inflater.inflate(layoutId, null);

		final TextView textView = (TextView) child.findViewById(textId);
		if (textView != null) {
			final CharSequence text = this.text == null ? "" : this.text;
			textView.setText(text);
			textPending = true;
		}

		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		final RelativeLayout viewGroup = new RelativeLayout(context);
		viewGroup.setLayoutParams(params);
		if (arrowEnabled) {
			// The 21 dp bottom padding equals the drawable's arrow height, which keeps the content
			// above the arrow.
			final int stroke = (int) (21 * context.getResources().getDisplayMetrics().density + 0.5f);
			viewGroup.setPadding(0, 0, 0, stroke);

			BubbleDrawable bubble = new BubbleDrawable(context);
			viewGroup.setBackgroundDrawable(bubble.mutate());
		}

		viewGroup.addView(child);
		updateBubbleWidth(viewGroup, true);
	}
}
