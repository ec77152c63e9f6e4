package map.bubble;

import geometry.PointD;

/**
 * A map element whose view is placed by an anchor: which point of the view, vertically, and which
 * side of it, horizontally, lies on the element's position.
 */
public abstract class MapOverlay extends BaseMapElement {
	public enum MarkerAnchor { CENTER, BOTTOM }

	public enum Alignment { LEFT, CENTER, RIGHT }

	public MapOverlay(PointD position) {
		super(position);
	}

	public void setAlignment(Alignment alignment) {
		anchorX = alignment == Alignment.LEFT ? 0f : alignment == Alignment.RIGHT ? 1f : 0.5f;
	}
}
