package map.bubble;

import android.content.Context;
import android.widget.ImageView;

import geometry.PointD;

/**
 * A marker: an icon drawable standing on a map position, by default with its bottom center.
 */
public class MapMarker extends MapOverlay {
	private final ImageView iconView;

	public MapMarker(Context context, int iconResId, PointD position) {
		super(position);
		iconView = new ImageView(context);
		iconView.setImageResource(iconResId);
		setView(iconView, false);
	}

	public void setIcon(int iconResId) {
		iconView.setImageResource(iconResId);
	}
}
