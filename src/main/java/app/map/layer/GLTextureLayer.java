package app.map.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.garteren.android.map.core.BaseEvent;
import com.garteren.android.map.core.GestureEvent;
import com.garteren.android.map.core.MapView;

import java.util.ArrayList;

import geo.projection.MercatorProjection;

/**
 * One map layer that draws its child layers (the base map tiles first, then what lies on them) in
 * the order they were added, and passes them the map and its changes.
 */
public class GLTextureLayer extends MapLayer {
	private final ArrayList<MapLayer> layers = new ArrayList<>();

	/**
	 * Sets the tile edge in pixels: 256, or scaled by the screen density for density tiles.
	 */
	public static void initTileSize(Context context, boolean densityTiles) {
		float density = context.getResources().getDisplayMetrics().density;
		MercatorProjection.tileSize = densityTiles ? Math.round(256 * density) : 256;
	}

	public void addLayer(MapLayer layer) {
		layers.add(layer);
		if (map != null) {
			layer.attach(map);
			map.refresh();
		}
	}

	public void removeLayer(MapLayer layer) {
		if (layers.remove(layer)) {
			layer.close();
		}
	}

	@Override
	public void attach(MapView map) {
		super.attach(map);
		for (MapLayer layer : layers) {
			layer.attach(map);
		}
	}

	@Override
	public void setBounds(BaseEvent event) {
		for (MapLayer layer : layers) {
			layer.setBounds(event);
		}
	}

	@Override
	public boolean draw(Canvas canvas) {
		boolean more = false;
		for (MapLayer layer : layers) {
			if (layer.isEnabled()) {
				more |= layer.draw(canvas);
			}
		}
		return more;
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
		for (MapLayer layer : layers) {
			layer.close();
		}
		layers.clear();
		super.close();
	}
}
