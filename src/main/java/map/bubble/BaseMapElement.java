package map.bubble;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import app.map.layer.VectorLayer;
import com.garteren.android.map.core.MapView;

import geometry.PointD;

/**
 * A map element shown as a view over the map. Each time its layer paints, the view is moved so
 * that its anchor point (a fraction of its width and height, by default the bottom center) lies on
 * the element's world position, shifted by offsetX and offsetY and by the arrow position.
 */
public abstract class BaseMapElement extends VectorElement {
	protected PointD position;
	protected int offsetX;
	protected int offsetY;
	protected View bubbleView;
	protected float anchorX = 0.5f;
	protected float anchorY = 1f;

	public BaseMapElement() {
	}

	public BaseMapElement(PointD position) {
		this.position = position;
	}

	/**
	 * Shift of the view, in pixels, from the place its anchor gives.
	 */
	public static class ArrowPosition {
		public final int x;
		public final int y;

		public ArrowPosition(int x, int y) {
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * Sets the view shown for this element: centered on the position, or standing on it.
	 */
	public void setView(View view, boolean centered) {
		if (view != bubbleView) {
			removeView();
			bubbleView = view;
			addView();
		}
		anchorY = centered ? 0.5f : 1f;
	}

	/**
	 * Which point of the view, vertically, lies on the position: its center or its bottom.
	 */
	public void setAnchor(MapOverlay.MarkerAnchor anchor) {
		anchorY = anchor == MapOverlay.MarkerAnchor.CENTER ? 0.5f : 1f;
	}

	public void setPosition(PointD position) {
		this.position = position;
		MapView map = getMapView();
		if (map != null) {
			map.refresh();
		}
	}

	public PointD getPosition() {
		return position;
	}

	@Override
	public void setLayer(VectorLayer layer) {
		removeView();
		super.setLayer(layer);
		addView();
	}

	private void addView() {
		MapView map = getMapView();
		if (map != null && bubbleView != null && bubbleView.getParent() == null) {
			map.addView(bubbleView);
		}
	}

	private void removeView() {
		if (bubbleView != null && bubbleView.getParent() instanceof ViewGroup) {
			((ViewGroup) bubbleView.getParent()).removeView(bubbleView);
		}
	}

	/**
	 * A new view replaces the shown one; with force the view is laid out again.
	 */
	protected void updateBubbleWidth(View bubble, boolean force) {
		if (bubble != null) {
			setView(bubble, false);
		}
		if (force && bubbleView != null) {
			bubbleView.requestLayout();
		}
	}

	protected ArrowPosition computeArrowPosition(int l, int t, int w, int h) {
		return new ArrowPosition(0, 0);
	}

	@Override
	public void paint(Canvas canvas, double canvasProjectionSpacingY, PointD origin) {
		MapView map = getMapView();
		if (map == null || bubbleView == null || position == null) {
			return;
		}
		PointD point = map.getVisibleView().worldToView(position);
		int w = bubbleView.getWidth();
		int h = bubbleView.getHeight();
		int l = (int) (point.getX() - w * anchorX) + offsetX;
		int t = (int) (point.getY() - h * anchorY) + offsetY;
		ArrowPosition arrow = computeArrowPosition(l, t, w, h);
		// The tile layers paint on their render threads; the view is moved on its own thread.
		View view = bubbleView;
		view.post(() -> {
			view.setTranslationX(l + arrow.x);
			view.setTranslationY(t + arrow.y);
		});
	}
}
