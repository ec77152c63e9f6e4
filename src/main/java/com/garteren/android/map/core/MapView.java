package com.garteren.android.map.core;

import android.content.Context;
import android.view.View;

import geometry.IntBox;
import geometry.IntRect;

/**
 * MapState reads the view size, the covered border and the uncovered rect from this interface to
 * build its transforms.
 */
public interface MapView {
	public enum RenderingMode { CANVAS, SUB_VIEWS };

	/**
	 * Returns the visible view state.
	 */
	MapState getVisibleView();

	/**
	 * Returns the rendered view state.
	 */
	MapState getRenderedView();

	/**
	 * Returns the target view state.
	 */
	MapState getTargetView();

  public RenderingMode getRenderingMode();

  public void setRenderedViewValid(boolean value);

  public boolean isAnimating();

  public boolean isZooming();

  public boolean isMoving();

  public void stopAnimation();

  public void setZoomLevel(double zoomLevel);

  public void refresh();

  public void requestLayoutPass();

  public void invalidateView();

  /**
   * While the width or height is 0, MapState skips keeping the center inside its zoom bounds.
   */
  public int getWidth();

  public int getHeight();

  public int getDrawWidth();

  public int getDrawHeight();

  public Context getContext();

  public MapLayer getActiveLayer();
  public void setActiveLayer(MapLayer activeLayer);

  /**
   * Adds the specified view.
   * @param view the view to add
   */
  public void addView(View view);

  /**
   * Adds the specified view at the given position.
   *
   * @param view the view to add
   * @param pos the position at which the view should be inserted
   */
  public void addViewAt(View view, int pos);

  /**
   * A change of this border makes MapState rebuild its view matrices.
   */
  public IntRect getCoveredBorder();

  /**
   * MapState fits bounds into this area and rotates around its center.
   */
  public IntBox getUncoveredRect();
}
