package com.garteren.android.map.core;

import android.graphics.Canvas;
import android.view.View;

public interface MapLayer {
	public MapLayer getNextLayer();

	/**
	 * Draws the layer into the map view
	 * @param canvas to be drawn on
	 */
	public boolean draw(Canvas canvas);

	/** Close this layer */
	public void close();

	public void invalidate();

	public void attach(MapView mapView);

	public void detach();

	public boolean isEnabled();

	public View getView();

	/**
	 * Receives the events built by GestureDetector, whose action codes are listed in
	 * GestureEvent.actionName.
	 */
	public boolean handleGesture(GestureEvent event);

	public void setBounds(BaseEvent be);
}
