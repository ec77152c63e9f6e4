/*
 * Base for elements placed on a VectorLayer, holding the layer, an id, an index and a visibility
 * flag. Subclasses must override paint. Changes are reported to the layer through updateElement.
 */
package map.bubble;

import android.graphics.Canvas;

import app.map.layer.TileLayer;
import app.map.layer.VectorLayer;

import geometry.PointD;

public abstract class VectorElement {
	protected VectorLayer layer;
	private Object elementId;
	private int index;
	private boolean visible = true;

	public Object getId() {
		return this.elementId;
	}

	protected com.garteren.android.map.core.MapView getMapView() {
		if (this.layer != null)
			return this.layer.getMap();
		return null;
	}

	public int getIndex() {
		return this.index;
	}

	public boolean isVisible() {
		return visible;
	}

	/**
	 * While isUpdatable stays true, any element attached to a TileLayer makes this throw. In every
	 * other case the layer's onLayersChanged receives the flag.
	 */
	public void updateElement() {
		if (this.layer != null) {
			final boolean updatable = isUpdatable();
			if (this.layer instanceof TileLayer && updatable) {
				throw new IllegalStateException("Cannot change elements after adding them to a GLVectorLayer");
			}
			this.layer.onLayersChanged(updatable);
		}
	}

	public void paint(final Canvas canvas, final double canvasProjectionSpacingY, final PointD origin) {
		throw new IllegalStateException("Default paint implementation called on " + getClass().getName()
				+ " - update your VectorElement subclass");
	}

	/**
	 * The id must be set before setLayer attaches the element.
	 */
	public void setId(final Object elementId) {
		if (this.layer != null)
			throw new IllegalStateException("Id can't be changed while a VectorElement is added to a VectorLayer");
		this.elementId = elementId;
	}

	public void setLayer(final VectorLayer layer) {
		this.layer = layer;
	}

	public boolean isUpdatable() {
		return true;
	}
}
