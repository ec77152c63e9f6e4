package map.bubble;

import geometry.PointD;

/**
 * A map element that can be hit by a tap.
 */
public interface Hittable {
	/**
	 * Returns -1 for a miss, otherwise the squared pixel distance of the view point from the
	 * element.
	 */
	double distanceTo(PointD pixel);
}
