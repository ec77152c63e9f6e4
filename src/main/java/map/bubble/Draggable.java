package map.bubble;

import geometry.PointD;

/**
 * A map element that a long press picks up and the following moves drag, in view pixels.
 */
public interface Draggable extends Hittable {
	boolean isActive();

	void startDrag(PointD pixel);

	void drag(PointD pixel);

	void stopDrag();
}
