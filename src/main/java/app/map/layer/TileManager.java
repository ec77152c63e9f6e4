package app.map.layer;

import android.graphics.Bitmap;

import com.garteren.android.map.core.MapView;

import java.util.ArrayList;

import geo.projection.MercatorProjection;

/**
 * The types by which the tiled layers share the map's tiles: the tiles in view, each with an image
 * per level, the bitmaps those images hold, and the layers that render into them.
 */
public final class TileManager {
	private TileManager() {
	}

	/**
	 * A layer that renders the tiles it is given.
	 */
	public interface LayerItem {
		void setMapView(MapView mapView);

		boolean isOpaque();

		/** Looks for tiles to render again. */
		void onRefresh();

		void setTileSource(ArrayList<? extends TileBase> tiles, RenderCallback listener);

		/** The level of the tiles' images that this layer renders. */
		void setIndex(int index);
	}

	/**
	 * A layer that takes its tiles through setSource and renders the images of the level it is
	 * given.
	 */
	public abstract static class LayerAdapter implements LayerItem {
		/** The level of the tiles' images rendered; negative while there is none. */
		protected int level = -1;
		protected MapView mapView;

		@Override
		public void setMapView(MapView mapView) {
			this.mapView = mapView;
		}

		@Override
		public void setTileSource(ArrayList<? extends TileBase> tiles, RenderCallback listener) {
			setSource(tiles, listener);
		}

		public abstract void setSource(ArrayList<? extends TileBase> tiles, RenderCallback callback);

		@Override
		public void setIndex(int index) {
			level = index;
		}
	}

	/**
	 * What a layer tells the owner of the tiles.
	 */
	public interface RenderCallback {
		/** A tile image got its bitmap. */
		void onRefresh();

		/** The images of this level are out of date. */
		void onLevelEvict(int level);
	}

	/**
	 * A source of tile content, told apart by identity.
	 */
	public interface Marker {
	}

	/**
	 * A tile of the grid at a zoom, with one image per level.
	 */
	public static class TileBase {
		public final int zoom;
		public final int x;
		public final int y;
		public final TileImage[] images;

		public TileBase(int zoom, int x, int y, int levels) {
			this.zoom = zoom;
			this.x = x;
			this.y = y;
			this.images = new TileImage[levels];
		}

		/**
		 * Drops the bitmap of the image at this level, so that it is rendered again. Returns
		 * whether there was a bitmap.
		 */
		public boolean evictTile(int level) {
			TileImage image = images[level];
			if (image == null || image.bitmap == null) {
				return false;
			}
			image.bitmap.release();
			image.bitmap = null;
			image.state = TileImage.TileState.INITIAL;
			return true;
		}
	}

	/**
	 * The image of one level of a tile.
	 */
	public static class TileImage {
		public enum TileState { INITIAL, GENERATING_BITMAP, HAVE_BITMAP }

		public enum Visibility { FOREGROUND, BACKGROUND, GONE }

		public final TileBase tile;
		public volatile TileState state = TileState.INITIAL;
		public volatile Visibility visibility = Visibility.FOREGROUND;
		public boolean pinned;
		/** Its content could not be had; it is not asked for again. */
		public volatile boolean failed;
		public SharedBitmap bitmap;

		public TileImage(TileBase tile) {
			this.tile = tile;
		}
	}

	/**
	 * A tile-sized bitmap shared by count: it goes back to the pool when the last holder releases
	 * it.
	 */
	public static class SharedBitmap {
		private static final ArrayList<Bitmap> pool = new ArrayList<>();
		private Bitmap bitmap;
		private int holders = 1;

		private SharedBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public static SharedBitmap obtain() {
			int size = MercatorProjection.tileSize;
			synchronized (pool) {
				for (int i = pool.size() - 1; i >= 0; i--) {
					Bitmap bitmap = pool.remove(i);
					if (bitmap.getWidth() == size) {
						bitmap.eraseColor(0);
						return new SharedBitmap(bitmap);
					}
					bitmap.recycle();
				}
			}
			return new SharedBitmap(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public synchronized void retain() {
			holders++;
		}

		public synchronized void release() {
			if (--holders == 0 && bitmap != null) {
				synchronized (pool) {
					pool.add(bitmap);
				}
				bitmap = null;
			}
		}
	}
}
