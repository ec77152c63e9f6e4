/*
 * Keeps a grid of tiles over the visible map and draws the layers' bitmaps onto the canvas. Bounds
 * changes rebuild the grid, reusing tiles that still fit, and ask each layer to render; layers
 * report back from their threads via onRefresh, which posts the redraw to the main looper. The
 * tiles list is shared with the layers and is also the lock guarding it.
 */
package app.map.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.garteren.android.map.core.BaseEvent;
import com.garteren.android.map.core.GestureEvent;
import com.garteren.android.map.core.MapState;
import com.garteren.android.map.core.MapView;

import java.util.ArrayList;

import app.map.layer.TileManager.LayerItem;
import app.map.layer.TileManager.RenderCallback;
import app.map.layer.TileManager.SharedBitmap;
import app.map.layer.TileManager.TileBase;
import app.map.layer.TileManager.TileImage;
import geo.projection.MercatorProjection;
import geometry.PointD;

/**
 * The tiled part of the map. It keeps the grid of tiles that covers the visible view, at the tile
 * level nearest to the view's resolution, hands it to its layers (the base map first, then what
 * lies on it; each renders the images of its own level), and draws the rendered images in that
 * order.
 */
public class GLTextureLayer extends MapLayer implements RenderCallback {
	/**
	 * A layer's position here is its image slot in every tile; layers are only appended, until
	 * close clears them.
	 */
	private final ArrayList<LayerItem> layers = new ArrayList<>();
	private final ArrayList<TileBase> tiles = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	/**
	 * Sets the tile edge in pixels: 256, or scaled by the screen density for density tiles.
	 */
	public static void initTileSize(Context context, boolean densityTiles) {
		float density = context.getResources().getDisplayMetrics().density;
		// At density 2.0, density tiles are 512 pixels; pooled bitmaps take this size too.
		MercatorProjection.tileSize = densityTiles ? Math.round(256 * density) : 256;
	}

	/**
	 * The tiles are built again with an image for the new layer.
	 */
	public void addLayer(LayerItem layer) {
		synchronized (tiles) {
			layers.add(layer);
			for (TileBase tile : tiles) {
				// Existing tiles lack a slot for the new layer, so all are dropped and built
				// again.
				drop(tile);
			}
			tiles.clear();
		}
		layer.setIndex(layers.size() - 1);
		layer.setTileSource(tiles, this);
		if (map != null) {
			layer.setMapView(map);
			updateTiles();
		}
	}

	@Override
	public void attach(MapView map) {
		super.attach(map);
		for (LayerItem layer : layers) {
			layer.setMapView(map);
		}
		updateTiles();
	}

	@Override
	public void setBounds(BaseEvent event) {
		updateTiles();
	}

	/**
	 * Keeps the tiles that still cover the view, adds the missing ones and lets the layers render
	 * them.
	 */
	private void updateTiles() {
		if (map == null || map.getWidth() == 0 || map.getHeight() == 0) {
			return;
		}
		MapState view = map.getVisibleView();
		double resolution = MercatorProjection.zoomToPixelResolution(view.getZoom());
		// The level is where boundsWidth spans 2^level tiles at this resolution, rounded and at
		// least 0; a ratio of 1000 gives log2 about 9.97, so level 10.
		int level = (int) Math.max(0, Math.round(Math.log(MercatorProjection.boundsWidth / (MercatorProjection.tileSize * resolution)) / Math.log(2)));
		int count = 1 << level;
		PointD a = view.viewToWorld(new PointD(0, 0));
		PointD b = view.viewToWorld(new PointD(map.getWidth(), map.getHeight()));
		// X counts from minCorner's X upward; Y counts from minCorner's Y downward, so the larger
		// world Y gives y0.
		int x0 = tileIndex(Math.min(a.getX(), b.getX()) - MercatorProjection.minCorner.getX(), count);
		int x1 = tileIndex(Math.max(a.getX(), b.getX()) - MercatorProjection.minCorner.getX(), count);
		int y0 = tileIndex(MercatorProjection.minCorner.getY() - Math.max(a.getY(), b.getY()), count);
		int y1 = tileIndex(MercatorProjection.minCorner.getY() - Math.min(a.getY(), b.getY()), count);
		synchronized (tiles) {
			ArrayList<TileBase> kept = new ArrayList<>();
			for (TileBase tile : tiles) {
				if (tile.zoom == level && tile.x >= x0 && tile.x <= x1 && tile.y >= y0 && tile.y <= y1) {
					kept.add(tile);
				} else {
					drop(tile);
				}
			}
			tiles.clear();
			for (int y = y0; y <= y1; y++) {
				for (int x = x0; x <= x1; x++) {
					// Only missing tiles get new empty images; kept tiles keep their rendered
					// bitmaps.
					TileBase tile = find(kept, level, x, y);
					if (tile == null) {
						tile = new TileBase(level, x, y, layers.size());
						for (int i = 0; i < layers.size(); i++) {
							tile.images[i] = new TileImage(tile);
						}
					}
					tiles.add(tile);
				}
			}
			// Layers are told under the lock, after the grid is complete.
			for (LayerItem layer : layers) {
				layer.onRefresh();
			}
		}
	}

	private static int tileIndex(double offset, int count) {
		// Clamped to 0..count-1 so view edges beyond the world map to edge tiles; with count 4, an
		// offset of 0.6 boundsWidth gives floor(2.4) = 2.
		int index = (int) Math.floor(offset * count / MercatorProjection.boundsWidth);
		return Math.max(0, Math.min(count - 1, index));
	}

	private static TileBase find(ArrayList<TileBase> tiles, int level, int x, int y) {
		for (TileBase tile : tiles) {
			if (tile.zoom == level && tile.x == x && tile.y == y) {
				return tile;
			}
		}
		return null;
	}

	private static void drop(TileBase tile) {
		for (int i = 0; i < tile.images.length; i++) {
			if (tile.images[i] != null) {
				tile.images[i].visibility = TileImage.Visibility.GONE;
				tile.evictTile(i);
			}
		}
	}

	@Override
	public boolean draw(Canvas canvas) {
		MapState view = map.getVisibleView();
		synchronized (tiles) {
			// Layers form the outer loop, so every tile of a later layer is drawn over all of an
			// earlier one.
			for (int i = 0; i < layers.size(); i++) {
				for (TileBase tile : tiles) {
					TileImage image = tile.images[i];
					SharedBitmap bitmap = image == null ? null : image.bitmap;
					// Images without a finished bitmap are skipped, leaving lower layers visible
					// there.
					if (bitmap != null && image.state == TileImage.TileState.HAVE_BITMAP && bitmap.getBitmap() != null) {
						// A tile's world edge halves with each level; both corners are projected
						// so the bitmap is scaled to the current zoom.
						double size = MercatorProjection.boundsWidth / (1 << tile.zoom);
						PointD topLeft = view.worldToView(new PointD(MercatorProjection.minCorner.getX() + tile.x * size, MercatorProjection.minCorner.getY() - tile.y * size));
						PointD bottomRight = view.worldToView(new PointD(MercatorProjection.minCorner.getX() + (tile.x + 1) * size, MercatorProjection.minCorner.getY() - (tile.y + 1) * size));
						canvas.drawBitmap(bitmap.getBitmap(), null, new RectF((float) topLeft.getX(), (float) topLeft.getY(), (float) bottomRight.getX(), (float) bottomRight.getY()), paint);
					}
				}
			}
		}
		return false;
	}

	/**
	 * Called by the layers from their render threads.
	 */
	@Override
	public void onRefresh() {
		// The post moves both the map refresh and the layer refresh onto the main thread.
		handler.post(() -> {
			if (map != null) {
				map.refresh();
			}
			synchronized (tiles) {
				for (LayerItem layer : layers) {
					layer.onRefresh();
				}
			}
		});
	}

	@Override
	public void onLevelEvict(int level) {
		synchronized (tiles) {
			for (TileBase tile : tiles) {
				// The level is an image slot index, so one layer's images are cleared across every
				// tile.
				tile.evictTile(level);
			}
		}
	}

	@Override
	public boolean handleGesture(GestureEvent event) {
		return false;
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public void close() {
		synchronized (tiles) {
			for (TileBase tile : tiles) {
				drop(tile);
			}
			tiles.clear();
		}
		layers.clear();
		super.close();
	}
}
