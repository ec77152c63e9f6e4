package app.map.layer;

import map.bubble.Draggable;
import map.bubble.MapBubbleElement;
import map.bubble.Selectable;
import map.bubble.VectorElement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.garteren.android.map.core.BaseEvent;
import com.garteren.android.map.core.GestureEvent;
import com.garteren.android.map.core.MapState;
import com.garteren.android.map.core.MapView;
import com.garteren.android.map.core.OffsetLayout;

import geo.projection.MercatorProjection;
import geometry.PointD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Implementation of a map layer which renders a set of
 * {@link VectorElement}s which are added to it.
 */
public class VectorLayer extends MapLayer {

	/**
	 * The paints are shared by all instances. smoothPaint filters the bitmap when it is scaled.
	 */
	private static final Paint plainPaint = new Paint();
	private static final Paint smoothPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	protected Renderer renderer;
	protected PointD center;
	protected double zoom;

	protected int nextId = 1;
	protected boolean forceRender = false;

	/**
	 * These are the layers to render, sorted in ascending order
	 * according to the z-order and then the insertion order.
	 */
	protected ArrayList<VectorElement> layers = new ArrayList<VectorElement>();

	/**
	 * This is the sublist of the above array that contains selectable elements,
	 * in insertion order.
	 */
	protected ArrayList<VectorElement> clickableLayers = new ArrayList<VectorElement>();
	
	/**
	 * The list of bubble elements that this layer manages.
	 */
	protected ArrayList<MapBubbleElement> features = new ArrayList<MapBubbleElement>();
	
	/**
	 * The bubble element that was last selected
	 */
	protected MapBubbleElement selectedFeature;

	/**
	 * The highlighted bubble element.
	 */
	protected MapBubbleElement highlightedFeature;

	/**
	 * The draggable element that is currently being dragged.
	 */
	protected Draggable activeTool;
	
	/**
	 * List of layers indexed by their IDs
	 */
	protected HashMap<Object, VectorElement> layersById = new HashMap<Object, VectorElement>();
	private boolean hitTestEnabled = true;
	protected boolean sortNeeded;

	/**
	 * Detaches the element and removes it from every index. The selection, highlight and drag
	 * references are cleared so they never point to an element that is gone.
	 */
	public void removeLayer(VectorElement layer) {
		layer.setLayer(null);
		layersById.remove(layer.getId());
		layers.remove(layer);
		if (layer instanceof Selectable) {
			clickableLayers.remove(layer);
		}
		if (layer instanceof MapBubbleElement) {
			features.remove(layer);
			if (highlightedFeature == layer) {
				highlightedFeature = null;
			}
			if (selectedFeature == layer) {
				selectedFeature = null;
			}
		}
		// Forget the dragged element if it is removed
		if (layer == activeTool) {
			activeTool = null;
		}
		onLayersChanged(layer.isUpdatable());
	}
	
	public void clearLayers() {
		// Detach all elements from this layer
		Object[] layerArray = layers.toArray(new VectorElement[layers.size()]);
		for (Object layerObj : layerArray) {
			((VectorElement) layerObj).setLayer(null);
		}
		layersById.clear();
		layers.clear();
		clickableLayers.clear();
		features.clear();
		highlightedFeature = null;
		selectedFeature = null;
		activeTool = null;
		onLayersChanged(true);
	}

	/**
	 * Only the first attach creates the renderer. Reattaching through setMapView keeps the
	 * existing one.
	 */
	private void attach(MapView map, boolean first) {
		if (isOffscreen()) {
			throw new IllegalStateException("You can't add an offscreen vector layer to a map");
		}
		super.attach(map);
		if (first) {
			renderer = isCanvasRendering() ? new CanvasRenderer() : new ImageViewRenderer();
		}
		// Signal the layers that they have been added to a map
		VectorElement[] layerArray = layers.toArray(new VectorElement[layers.size()]);
		for (VectorElement layer : layerArray) {
			layer.setLayer(this);
		}
	}
	
	@Override
	public boolean handleGesture(GestureEvent event) {
		Draggable hit = null;
		int action = event.getAction();
		com.garteren.android.map.core.MapLayer activeLayer = map.getActiveLayer();
		// While this layer is active, moves drive the dragged element. Any other action ends the
		// drag, releases the layer and returns false.
		if (activeLayer == this) {
			if (action == 4) {
				if (activeTool != null) {
					PointD[] points = event.getPoints();
					activeTool.drag(points[0]);
				}
				return true;
			}
			if (activeTool != null) {
				activeTool.stopDrag();
				activeTool = null;
			}
			map.setActiveLayer(null);
			return false; 
		
		}
		
		if (action == 2 || action == 3) {
		
			PointD[] points = event.getPoints();
			// Only single-point gestures select or drag.
			if (points.length != 1) {
				return false;
			}
			PointD point = points[0];
			double minDistance = -1;

			if (action == 2 && isHitTestEnabled()) {
				// Search for a feature to select
				MapBubbleElement selectedFeature = null;
				int maximumIndex = 0;
				for (MapBubbleElement element : features) {
					double distance = element.distanceTo(point);
					if (distance >= 0) {
						int index = element.getIndex();
						// Update the current candidate
						boolean condition = minDistance < 0;
						if (!condition) {
							// The higher getIndex wins. On equal index, the nearer element wins,
							// and on equal distance the later one. The first hit is always taken
							// because minDistance starts negative.
							condition = index > maximumIndex || index == maximumIndex && distance <= minDistance;
						}
						// Pick the hit element with the highest z-index,
						// and among equal ones the nearest to the supplied point
						if (condition) {
							maximumIndex = index;
							minDistance = distance;
							selectedFeature = element;
						}
					}
				}
				// Tapping where nothing is hit clears the selection. A change resets the old
				// layout, drops the highlight and creates the new view.
				if (selectedFeature != this.selectedFeature) {
					if (this.selectedFeature != null) {
						this.selectedFeature.resetLayout();
					}
					this.selectedFeature = selectedFeature;
					highlightedFeature = null;
					if (selectedFeature != null) {
						selectedFeature.createView();
					}
					map.refresh();
				}
			} else if (action == 3) {
				// Search for a draggable element to handle the gesture
				for (VectorElement layer : layers) {
					if (layer instanceof Draggable) {
						Draggable tool = (Draggable) layer;
						if (tool.isActive()) {
							double distance = tool.distanceTo(point);
							// Picks the nearest active draggable. On equal distance the first in
							// draw order is kept.
							if (distance >= 0 && (minDistance < 0 || distance < minDistance)) {
								// Pick the nearest active element that was hit
								hit = tool;
								minDistance = distance;
							}
						}
					}
				}
				if (hit != null) {
					map.setActiveLayer(this);
					activeTool = hit;
					hit.startDrag(point);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final void attach(MapView map) {
		attach(map, true);
	}
	
	protected void setMapView(MapView map) {
		if (map != null) {
			attach(map, false);
		} else {
			close();
		}
	}
	
	@Override
	public View createView(Context context) {
		return renderer.createView(context);
	}
		
	public boolean drawLayers(Canvas canvas, double zoom, PointD screenCenter) {
		// Sorting happens lazily before drawing. Collections.sort is stable, so equal indices keep
		// insertion order as documented for layers.
		if (sortNeeded) {
			Collections.sort(layers, layerOrder);
			sortNeeded = false;
		}
		for (VectorElement layer : layers) {
			// Only visible, updatable elements are painted.
			if (layer.isVisible() && layer.isUpdatable()) {
				layer.paint(canvas, zoom, screenCenter);
			}
		}
		return false;
	}
	/**
	 * Adds a layer to this vector layer.
	 * 
	 * @param layer The layer to add.
	 * 
	 * @return The ID assigned to the layer inside the group.
	 */
	public Object addLayer(VectorElement layer) {
		// IDs start at 1, only grow, and are never reused.
		Integer key = new Integer(nextId++);
		layer.setId(key);
		
		if (layers.size() > 0) {
			VectorElement lastElement = layers.get(layers.size() - 1);
			// Appending keeps the order as long as the index is not below the last element's.
			// Otherwise the list is sorted at the next draw.
			if (layer.getIndex() < lastElement.getIndex()) {
				sortNeeded = true;
			}
		}

		layersById.put(key, layer);
		layers.add(layer);
		if (layer instanceof Selectable) {
			clickableLayers.add(layer);
		}
		if (layer instanceof MapBubbleElement) {
			features.add((MapBubbleElement) layer);
		}
		// Without a map the element is given this layer later, in attach.
		if (map != null || isOffscreen()) {
			layer.setLayer(this);
		}
		onLayersChanged(layer.isUpdatable());
		return key;
	}
	
	/**
	 * Compares only the index. Insertion order decides ties through the stable sort.
	 */
	protected Comparator<VectorElement> layerOrder = new Comparator<VectorElement>() {
		@Override
		public int compare(VectorElement arg0, VectorElement arg1) {
			int zorder0 = arg0.getIndex();
			int zorder1 = arg1.getIndex();
			if (zorder0 < zorder1) {
				return -1;
			}
			if (zorder0 > zorder1) {
				return 1;
			}
			return 0;
		}
	};

	protected boolean isOffscreen() {
		return false;
	}

	public boolean isHitTestEnabled() {
		return hitTestEnabled;
	}
	
	public void onLayersChanged(boolean update) {
		// Throws a NullPointerException
		throw null;
	}
	
	@Override
	public void setBounds(BaseEvent event) {
		super.setBounds(event);
		int flags = event.getFlags();

		// Refresh bubble layouts if necessary
		if ((flags & 0x9f8) != 0 && ((flags & 0x38) != flags || !map.isMoving()))
		{
			boolean needsLayout = false;
			for (VectorElement action : clickableLayers) {
				if (action.isVisible() && ((Selectable) action).isSelectable()) {
					needsLayout = true;
				}
			}
			if (needsLayout) {
				map.requestLayoutPass();
			}
		}
		// Turn the highlighted feature into the selected one
		if ((flags & 0x400) != 0) {
			if (highlightedFeature != null) {
				selectFeature(highlightedFeature, false);
				highlightedFeature = null;
			}
		}
		// The renderer uses the same rule to skip updates while the map moves.
		if (renderer != null && ((flags & 0x38)
				!= flags || !map.isMoving()))
		{
			renderer.onUpdate(event);
		}
	}
	
	@Override
	public boolean draw(Canvas canvas) {
		return renderer.draw(canvas);
	}
	
	@Override
	public final void close() {
		if (renderer != null) {
			renderer.close();
			renderer = null;
		}
		clearLayers();
		super.close();
	}
	
	/**
	 * Selects or highlights the given feature.
	 * 
	 * @param feature The feature to select or highlight.
	 * @param justHilite true if the given feature is simply highlighted,
	 *        false if it is to be made the current feature.
	 */
	public void selectFeature(MapBubbleElement feature, boolean justHilite) {
		if (justHilite) {
			highlightedFeature = feature;
		} else {
			// Only features held in this layer can be selected, and selecting the current one
			// again does nothing. A highlight is stored without that check.
			for (MapBubbleElement element : features) {
				if (element == feature) {
					if (element != selectedFeature) {
						if (selectedFeature != null) {
							selectedFeature.resetLayout();
						}
						selectedFeature = element;
						highlightedFeature = null;
						element.createView();
					}
					return;
				}
			}
		}
	}
	
	protected void drawView(Canvas canvas) {
		MapState view = map.getTargetView();
		center = view.getCenter();
		zoom = view.getZoom();
		forceRender = false;
		double halfWidth = canvas.getWidth() / 2.0;
		double halfHeight = canvas.getHeight() / 2.0;
		// screenCenter is where the world origin lands, with Y flipped. Center (1000, 500), 0.1
		// px/m and an 800x600 canvas give (300, 350).
		double pixelPerMeters = 1 / MercatorProjection.zoomToPixelResolution(zoom);
		drawLayers(canvas, pixelPerMeters, new PointD(-center.getX()
				* pixelPerMeters + halfWidth, center.getY() * pixelPerMeters + halfHeight));
	}
	protected interface Renderer {
		public View createView(Context context);
		public void onUpdate(BaseEvent event);
		public boolean draw(Canvas canvas);
		public void close();
	}
	/**
	 * Offscreen bitmap holding the rendered elements. It is reallocated only when its size
	 * changes.
	 */
	protected class BitmapCache {
		protected Bitmap bitmap = null;
		protected Canvas bitmapCanvas = null;

		public void recycle() {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
			bitmapCanvas = null;
		}
		
		public Bitmap getBitmap() {
			return bitmap;
		}
		
		public boolean update() {
			
			// Measure previous size
			Bitmap prevBitmap = bitmap;
			int oldWidth = 0;
			int oldHeight = 0;
			if (prevBitmap != null) {
				oldWidth = bitmap.getWidth();
				oldHeight = bitmap.getHeight();
			}
			
			// Check if the dimensions of the map changed
			MapState view = map.getTargetView();
			int newWidth = map.getDrawWidth();
			// Drawing sizes are capped at 2048 when the map itself is at most 2000 pixels.
			if (newWidth > 2048 && map.getWidth() <= 2000) {
				newWidth = 2048;
			}
			int newHeight = map.getDrawHeight();
			if (newHeight > 2048 && map.getHeight() <= 2000) {
				newHeight = 2048;
			}
			if (!MapLayer.enabledByDefault) {
				// Don't draw outside of the map area
				int mapWidth = map.getWidth();
				int mapHeight = map.getHeight();
				if (newWidth > mapWidth) {
					newWidth = mapWidth;
				}
				if (newHeight > mapHeight) {
					newHeight = mapHeight;
				}
			}
			boolean drawing;
			// An empty size frees the bitmap, and update then returns true if a bitmap existed.
			if (newWidth <= 0 || newHeight <= 0) {
				// Can't draw anything
				if (prevBitmap != null) {
					prevBitmap.recycle();
					bitmap = null;
				}
				bitmapCanvas = null;
				drawing = false;
			} else {
				boolean changed = !view.getCenter().equals(center) || view.getZoom() != zoom;
				boolean resized = oldWidth != newWidth || oldHeight != newHeight;
				// Redraws when the size changed, or while the map animates and the view changed
				// or a redraw was forced.
				drawing = resized || map.isAnimating() && (forceRender || changed);
				if (drawing) {
					// The same size reuses and clears the bitmap. ARGB_8888 takes 4 bytes per
					// pixel, 16 MiB at 2048x2048.
					if (!resized) {
						bitmap.eraseColor(Color.TRANSPARENT);
					} else {
						if (bitmap != null) {
							bitmap.recycle();
						}
						bitmap = Bitmap.createBitmap(newWidth, newHeight,
							Bitmap.Config.ARGB_8888);
						bitmapCanvas = new Canvas();
						bitmapCanvas.setBitmap(bitmap);
					}
				}
			}
			// Render the layers in the bitmap
			if (drawing) {
				drawView(bitmapCanvas);
			}
			// True when the bitmap object was replaced, so callers must rebind it.
			return bitmap != prevBitmap;
		}

	}
	/**
	 * Shows the cached bitmap in an ImageView inside an OffsetLayout and moves it with a view
	 * transform.
	 */
	protected class ImageViewRenderer implements Renderer {
		
		private OffsetLayout view;
		protected ImageView imageView;

		protected Handler handler;
		protected Runnable refreshTask;
		
		private BitmapCache cache = new BitmapCache();

		protected boolean refreshPending = false;
		
		public View createView(Context context) {
			imageView = new ImageView(context);
			refresh();
			view = new OffsetLayout(context);
			view.addView(imageView);
			return view;
		}
		
		public void onUpdate(BaseEvent event) {

			boolean resized = event.hasFlags(192);
			boolean refresh;
			if (resized) {
				refresh = true;
			} else if (map.isAnimating()) {
				// Check if the view has changed
				MapState view = map.getTargetView();
				refresh = forceRender ||
						!view.getCenter().equals(center) || view.getZoom() != zoom;
			} else {
				refresh = false;
			}
			
			if (refresh) {
				refresh();
			}
			
			// The transform is pushed after a refresh, or when the event has any of the 2104
			// flags.
			if (refresh || event.hasFlags(2104)) {
				pushBitmap();
			}
		}
		
		public void close() {
			if (handler != null) {
				handler.removeCallbacks(refreshTask);
				refreshPending = false;
			}
			if (imageView != null) {
				imageView.setImageBitmap(null);
			}
			cache.recycle();
			view = null;
			imageView = null;
		}
	
		@Override
		public boolean draw(Canvas canvas) {
			return false;
		}
		
		protected void pushBitmap() {
			Bitmap bitmap = cache.getBitmap();
			if (bitmap != null) {
				int oldWidth = bitmap.getWidth();
				int oldHeight = bitmap.getHeight();
				updateViewTransform(imageView, center, zoom, oldWidth, oldHeight);
			}
		}

		protected void refresh() {
			// A new bitmap is rebound and sized. The same one only needs an invalidate.
			if (cache.update()) {
				Bitmap bitmap = cache.getBitmap();
				imageView.setImageBitmap(bitmap);
				if (bitmap != null) {
					int newWidth = bitmap.getWidth();
					int newHeight = bitmap.getHeight();
					imageView.setLayoutParams(new OffsetLayout.OffsetLayoutParams(newWidth, newHeight, 0, 0));
				}
			} else {
						imageView.invalidate();

			}
			
		}
	}
	/**
	 * Draws the cached bitmap straight onto the map canvas, transformed from the rendered center
	 * and zoom to the visible view.
	 */
	protected class CanvasRenderer implements Renderer {

		private BitmapCache cache = new BitmapCache();
		
		@Override
		public View createView(Context context) {
			return null;
		}

		@Override
		public void onUpdate(BaseEvent event) {
			// Nothing to do
		}
		
		@Override
		public boolean draw(Canvas canvas) {
			cache.update();
			Bitmap bitmap = cache.getBitmap();
			if (bitmap != null) {
				// Filtering is skipped while zooming unless debugMode is set.
				boolean smooth = debugMode || !map.isZooming();
				MapState view = map.getVisibleView();
				Matrix matrix = view.createMatrix(center, zoom, bitmap.getWidth(), bitmap.getHeight());
				if (matrix != null) {
					canvas.drawBitmap(bitmap, matrix, smooth ? smoothPaint : plainPaint);
				}
			}
			return false;
		}

		@Override
		public void close() {
			cache.recycle();
		}
		
	}
}
