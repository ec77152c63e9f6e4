package app.map.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.garteren.android.map.core.GestureEvent;
import com.garteren.android.map.core.MapState;

import geo.projection.MercatorProjection;
import geometry.PointD;

/**
 * Turns gesture events into zoom and pan changes of the map view, and at gesture end snaps or
 * animates the view to a whole zoom level.
 */
public class AnimationLayer extends MapLayer {

	/**
	 * startSpan and startZoom use -1 to mean that no gesture is in progress, and both go back to
	 * -1 when a gesture ends.
	 */
	private double startSpan = -1, startZoom = -1, startScale, lastScale, lastZoomValue;
	private long startTime, lastTime;
	private double zoomVelocity, velocityX, velocityY;
	private PointD lastPoint, anchorPoint, previousPoint;
	boolean zoomLocked = false;
	private PointD startPoint;
	private double minDistance;
	private long minInterval;
	private boolean gestureFresh;

	public AnimationLayer(Context context) {
		float scale = context.getResources().getDisplayMetrics().density;
		// A velocity sample needs at least 10 dp of movement, for example 20 px at density 2.
		minDistance = 10 * scale;
		minInterval = 100;
	}


	@Override
	public boolean handleGesture(GestureEvent event) {
		int action = event.getAction();
		if (action == 1) {
			// Stop any running animation
			map.stopAnimation();
		} else if (action == 2) {

			int count = event.getCount();
			PointD[] points = event.getPoints();
			int length = points.length;

			// Count 2 with a single point: zoom out by one level, keeping the touched point in place
			if (count == 2 && length == 1) {
				MapState view = map.getTargetView();
				PointD centerPoint = view.viewToWorld(points[0]);
				view.beginBulk();
				map.invalidateView();
				view.setZoom(view.getZoom() - 1.0);
				view.rotateAroundPoint(centerPoint, points[0]);
				view.endBulk();
				return true;
			}
			// Count 1 with two points: zoom in by one level
			if (count == 1 && length == 2) {
				MapState view = map.getTargetView();
				map.invalidateView();
				view.setZoom(view.getZoom() + 1.0);
				return true;
			}
		} else if (action == 3) {
			// Gesture started
			MapState prevView = map.getVisibleView();
			PointD[] targetPoints = event.getTargetPoints();
			PointD targetCenter = PointD.centroid(targetPoints);
			// The span is the mean distance of the points from their centroid, so a single point
			// gives a span of 0.
			startSpan = targetCenter.averageDistance(targetPoints);

			PointD[] currentPoints = event.getPoints();
			PointD currentCenter = PointD.centroid(currentPoints);
			double gestureSpan = currentCenter.averageDistance(currentPoints);
			// If the target points have no span but the touch points do, the span and the world
			// anchor come from the touch points instead.
			if (startSpan == 0 && gestureSpan != 0) {
				startSpan = gestureSpan;
				startPoint = prevView.viewToWorld(currentCenter);
			} else {
				startPoint = prevView.viewToWorld(targetCenter);
			}
			
			if (startSpan != 0) {

				// A startZoom still set means the previous gesture never ended, so the lock stops
				// the end step from keeping the same level.
				if (startZoom != -1) {
					zoomLocked = true;
				}
				
				
				startZoom = prevView.getZoom();
				startScale = MercatorProjection.zoomToResolution(startZoom);
				
				lastScale = startSpan;
				lastPoint = currentCenter;
				anchorPoint = startPoint;

				
				startTime = event.getTime();

				previousPoint = currentCenter;
				gestureFresh = true;
				lastZoomValue = gestureSpan;
				lastTime = startTime;
			
			} else {
				// Without a span nothing is recorded, so moves only pan and never change the zoom.
				previousPoint = null;
			}
			zoomVelocity = 0;
			velocityX = 0;
			velocityY = 0;
			map.setActiveLayer(this);
			return true;
		} else if (action == 4) {
			// Gesture moved
			MapState view = map.getVisibleView();
			double newZoom = view.getZoom();

			PointD[] currentPoints = event.getPoints();
			PointD currentCenter = PointD.centroid(currentPoints);
			double gestureZoom = currentCenter.averageDistance(currentPoints);
			
			if (startSpan != 0 && gestureZoom != 0) {
				// Zoom follows the span ratio. Spreading the fingers from 100 to 200 px halves
				// startScale.
				newZoom = MercatorProjection.resolutionToZoom(startSpan / gestureZoom * startScale);
				lastScale = gestureZoom;
				lastPoint = currentCenter;
				long moveTime = event.getTime();
				long deltaTime = moveTime - lastTime;
				boolean updateState;
				
				// If the gesture was idle for a long time before this move, reset the previous point
				if (gestureFresh) {
					// A first move more than 200 ms after the start drops the start sample, so no
					// velocity is taken across the pause.
					if (deltaTime > 200) {
						previousPoint = null;
					}
					gestureFresh = false;
				}
				if (previousPoint != null) {
					// Measure movement
					double zoomDelta = gestureZoom - lastZoomValue;
					double deltaX = currentCenter.getX() - previousPoint.getX();
					double deltaY = currentCenter.getY() - previousPoint.getY();
					double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
					
					// A sample counts only after more than minInterval ms and more than
					// minDistance px of span change or center movement, so jitter is ignored.
					updateState = deltaTime > minInterval && (Math.abs(zoomDelta) > minDistance || distance > minDistance);
					if (updateState) {
						// Calculate new velocity
						zoomVelocity = zoomDelta / deltaTime;
						velocityX = deltaX / deltaTime;
						velocityY = deltaY / deltaTime;
					}
				} else {
					updateState = false;
				}

				// If there is no previous point or the velocity was updated, update the state
				if (previousPoint == null || updateState) {
					previousPoint = currentCenter;
					lastZoomValue = gestureZoom;
					lastTime = moveTime;
				}
			}
			// Zoom and rotate at the same time
			view.beginBulk();
			view.setZoom(newZoom);
			// Keeps the world point under the starting centroid under the current centroid, so
			// panning and zooming happen together.
			view.rotateAroundPoint(startPoint, currentCenter);
			view.endBulk();
			return true;
		} else if (action == 5) {
			// Gesture ended
			MapState prevView = map.getVisibleView();
			MapState newView = map.getTargetView();

			if (startSpan == -1) {
			
				if (!prevView.equalsExact(newView)) {
					map.invalidateView();
				}
			
			} else {
				newView.beginBulk();

				if (startZoom == -1) {
				
					// If the start of the gesture is unknown, stay in the same zoom level
					newView.setCenter(prevView.getCenter());
					if (!prevView.equalsExact(newView)) {
						map.invalidateView();
					}
				
				} else {
					double newZoom = newView.getZoom();
					double prevZoom = prevView.getZoom();

					// If the gesture started and ended in the same zoom level, and lasted long enough,
					// stay in the same zoom level if the zoom changed only slightly
					boolean staySameLevel = false;
					// Keeping the level needs an unlocked gesture longer than 400 ms whose target
					// zoom equals startZoom, with a resolution change under 10%.
					if (!zoomLocked && startZoom == newZoom && event.getTime() - startTime > 400) {
						double prevScale = MercatorProjection.zoomToResolution(prevZoom);
						double newScale = MercatorProjection.zoomToResolution(newZoom);
						double deltaScale = Math.abs(prevScale - newScale) / newScale;
						staySameLevel = deltaScale < 0.1;
					}
					// Set once the view has been moved back to the same level
					boolean settled = false;
					if (staySameLevel) {
						
						newView.setCenter(prevView.getCenter());
						if (!prevView.equalsExact(newView)) {
							map.invalidateView();
							// Rotate around the point of the last gesture
							newView.rotateAroundPoint(anchorPoint, lastPoint);
							settled = true;
						}
						
					}
					// With no velocity, the view snaps to the whole level in the direction the
					// pinch went.
					if (!settled && zoomVelocity == 0) {
						if (prevZoom < startZoom) {
							map.invalidateView();
							// Snap to the next lower zoom level
							newView.setZoom(Math.floor(prevZoom));
						} else if (prevZoom > startZoom) {
							map.invalidateView();
							// Snap to the next higher zoom level
							newView.setZoom(Math.ceil(prevZoom));
						}
						if (previousPoint == null) {
							// Set the same center point if there was no movement
							newView.setCenter(prevView.getCenter());
						} else {
							// Rotate around the point of the last gesture
							newView.rotateAroundPoint(anchorPoint, lastPoint);
						}
						
					} else if (!settled) {
						// The sign of the zoom velocity picks the whole level below or above the
						// current zoom.
						double nextLevel = zoomVelocity > 0 ? Math.ceil(prevZoom) : Math.floor(prevZoom);
						// Check the target level against the zoom limits
						if (nextLevel < MercatorProjection.defaultScale ||
								nextLevel > MercatorProjection.maxZoomLevel) {
							// Outside the limits: no animated zoom
							newView.setZoom(nextLevel);
							// Rotate around the point of the last gesture
							newView.rotateAroundPoint(anchorPoint, lastPoint);
						} else {
							double prevScale = MercatorProjection.zoomToResolution(prevZoom);
							double nextScale = MercatorProjection.zoomToResolution(nextLevel);
							// Calculate time from current zoom velocity
							double duration = (prevScale / nextScale * lastScale - lastScale) / zoomVelocity;
							// Cap the velocity to the zoom velocity
							double zoomSpeed = Math.abs(zoomVelocity);
							double speed = Math.sqrt(velocityX * velocityX + velocityY * velocityY);
							// Pan speed is scaled down to the zoom speed, and its direction is
							// kept.
							if (speed > zoomSpeed) {
								velocityX *= zoomSpeed / speed;
								velocityY *= zoomSpeed / speed;
							}
							// Calculate final state
							lastPoint = new PointD(
									lastPoint.getX() + velocityX * duration,
									lastPoint.getY() + velocityY * duration);
							// A negative duration means the velocity points away from nextLevel,
							// so 300 ms is used. Longer durations are capped at 500 ms.
							if (duration < 0) {
								duration = 300;
							} else if (duration > 500) {
								duration = 500;
							}

							map.setZoomLevel(duration);
							newView.setZoom(nextLevel);
							// Rotate around the last point with the initial pinch gesture center
							newView.rotateAroundPoint(startPoint, lastPoint);
						}
					}
				}
				newView.endBulk();
				startZoom = -1;
				startSpan = -1;
				zoomLocked = false;
			}
			// The active layer is released only if this layer still holds it.
			if (map.getActiveLayer() == this) {
				map.setActiveLayer(null);
			}
		}
		return false;
	}
	
	@Override
	public View getView() {
		return null;
	}

	@Override
	public boolean draw(Canvas canvas) {
		return false;
	}

}
