/*
 * Base class for map layers that builds its Android view lazily, shows or hides it by the enabled
 * flag, and places it over the map. attach must come before getView or updateViewTransform, since
 * both read the stored map. Subclasses supply either getView or createView. updateViewTransform
 * turns a model coordinate into pixels at the map's zoom, offsets it from the map origin, rotates
 * it by the heading, and writes translation, scale and rotation onto the view.
 */
package app.map.layer;

import android.content.Context;
import android.view.View;

import geo.projection.MercatorProjection;
import geometry.IntRect;
import geometry.PointD;

public abstract class MapLayer implements com.garteren.android.map.core.MapLayer {

	public static boolean debugMode = false;
	protected com.garteren.android.map.core.MapView map;
	protected View view;
	protected static boolean enabledByDefault = true;
	protected boolean enabled = true;

	@Override
	public void setBounds(com.garteren.android.map.core.BaseEvent event) {

	}

	@Override
	public void close() {
		map = null;
		view = null;
	}

	@Override
	public void detach() {

	}

	@Override
	public void attach(com.garteren.android.map.core.MapView map) {
		if (map == null) {
			throw new NullPointerException("Map is null. You can't open a layer without a map");
		}
		this.map = map;
	}

	@Override
	public void invalidate() {

	}

	@Override
	public View getView() {
		if (view == null) {
			// createView runs only on first access, and visibility is set from enabled only at
			// that point.
			view = createView(map.getContext());
			if (view == null) {
				throw new NullPointerException("createView returned null. If your layer doesn't need a view, override getView not createView");
			}
			view.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
		return view;
	}

	@Override
	public com.garteren.android.map.core.MapLayer getNextLayer() {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	protected View createView(Context context) {
		throw new IllegalStateException("A layer has to override either getView or createView");
	}

	public com.garteren.android.map.core.MapView getMap() {
		return map;
	}

	protected boolean isCanvasRendering() {
		return map.getRenderingMode() == com.garteren.android.map.core.MapView.RenderingMode.CANVAS;
	}

	protected void updateViewTransform(View view, PointD modelCoord, double zoom, int width, int height) {
		com.garteren.android.map.core.MapState m;
		if (map.isAnimating()) {
			m = map.getRenderedView();
		} else {
			m = map.getVisibleView();
		}

		double mapZoom = m.getZoom();
		// Ratio of the two resolutions, so content made for zoom is scaled to the map's zoom;
		// equal zooms give a scale of 1.
		float scale = (float) (MercatorProjection.zoomToResolution(zoom) / MercatorProjection.zoomToResolution(mapZoom));

		double heading = m.getHeading();
		PointD mapOrigin = m.getOrigin();

		PointD renderingOrigin = MercatorProjection.pixelAtZoomOptionallyRounded(modelCoord, mapZoom, true);
		double offsetX = renderingOrigin.getX() - mapOrigin.getX();
		double offsetY = renderingOrigin.getY() - mapOrigin.getY();

		double newX, newY;
		if (heading != 0) {
			double rad = Math.toRadians(heading);
			double sin = Math.sin(rad);
			double cos = Math.cos(rad);
			// Rotates the pixel offset into screen axes; with heading 90 this gives newX = offsetY
			// and newY = -offsetX.
			newX = cos * offsetX + sin * offsetY;
			newY = -sin * offsetX + cos * offsetY;
		} else {
			newX = offsetX;
			newY = offsetY;
		}

		IntRect border = map.getCoveredBorder();
		// Half the left-right border difference moves the centre, so left 40 and right 0 shift it
		// by 20 pixels.
		int horizontalBorderOffset = (border.getLeft() - border.getRight()) / 2;
		int verticalBorderOffset = (border.getTop() - border.getBottom()) / 2;

		// Centres a view of the given width and height inside the map.
		int horizontalMargin = (map.getWidth() - width) / 2;
		int verticalMargin = (map.getHeight() - height) / 2;

		int viewOffsetX = horizontalMargin + horizontalBorderOffset;
		int viewOffsetY = verticalMargin + verticalBorderOffset;

		view.setTranslationX(viewOffsetX + (float) newX);
		view.setTranslationY(viewOffsetY + (float) newY);

		view.setScaleX(scale);
		view.setScaleY(scale);
		view.setRotation((float) heading * -1);
	}

}
