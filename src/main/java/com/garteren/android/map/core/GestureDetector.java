package com.garteren.android.map.core;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Iterator;

import geometry.PointD;

/**
 * Turns MotionEvents into GestureEvents. A sequence opens with a gesture start (1). It may go on
 * with a move start (3) and moves (4), or end in a tap (2). It always closes with a gesture end
 * (5). A long press emits 6 and then ends the gesture at once.
 */
public class GestureDetector {
  public interface GestureListener {
    public void onGesture(GestureEvent ge);
  }

  private GestureListener listener;

  // Pointer ids of a running move, in the order they were recorded.
  // Null if no move is in progress.
  private int[] pointerIds = null;

  private HashMap<Integer, PointD> downPoints = new HashMap<Integer, PointD>();
  private HashMap<Integer, PointD> currentPoints = new HashMap<Integer, PointD>();

  private long lastEventTime;
  private long currentTime;
  private long downTime;
  private boolean gestureActive = false;
  private boolean pointerUpPending;

  // We only want to generate tap events if no 'move start' event has been generated for the sequence.
  private boolean tapEligible = true;

  protected Handler handler = new Handler();
  private boolean longPressed = false;
  private Runnable longPressTask = new Runnable() {
    @Override
    public void run() {
      onLongPress();
    }
  };

  // Number of consecutive taps.
  private int tapCount = 0;
  private long lastTapTime;
  private PointD lastTapPoint;

  private double slopSquared;

  private double slop;

  public GestureDetector(Context context, GestureListener listener) {
    this.listener = listener;

    // The slop is 20 density-independent pixels. At density 2 it is 40 px and slopSquared is 1600,
    // so distances are compared squared without a sqrt.
    this.slop = context.getResources().getDisplayMetrics().density * 20.0F;
    this.slopSquared = slop * slop;
  }

  private void recordPointerIds(MotionEvent event) {
    int count = event.getPointerCount();
    pointerIds = new int[count];
    for (int i = 0; i < count; ++i) {
      pointerIds[i] = event.getPointerId(i);
    }
  }

  /**
   * Averages the points. Callers pass a non-empty map; an empty one yields NaN coordinates.
   */
  private PointD centroid(HashMap<Integer, PointD> hash) {
    int count = 0;
    double cx = 0;
    double cy = 0;
    for (PointD point : hash.values()) {
      cx += point.getX();
      cy += point.getY();
      ++count;
    }
    return new PointD(cx / count, cy / count);
  }

  /**
   * A single pointer beyond slop is enough to start a move.
   */
  private boolean hasMovedBeyondSlop() {
    for (Integer id : currentPoints.keySet()) {
      if (downPoints.get(id).squaredDistance(currentPoints.get(id)) >= slopSquared) {
        return true;
      }
    }
    return false;
  }

  private void emitGestureEnd() {
    listener.onGesture(new GestureEvent(5, null, null, 0, currentTime));
  }

  private void emitGestureStart() {
    listener.onGesture(new GestureEvent(1, null, null, 0, downTime));
  }

  /**
   * Runs from the handler 500 ms after ACTION_DOWN unless a later event removed it. The reset here
   * clears gestureActive, so onTouchEvent ignores the rest of the touch sequence until the next
   * ACTION_DOWN.
   */
  private void onLongPress() {
    handler.removeCallbacks(longPressTask);
    PointD[] points = new PointD[downPoints.size()];
    Iterator<PointD> iterator = downPoints.values().iterator();
    int i = 0;
    while (iterator.hasNext()) {
      points[i] = iterator.next();
      i++;
    }
    listener.onGesture(new GestureEvent(6, points, null,
      1, currentTime));
    downPoints.clear();
    currentPoints.clear();
    gestureActive = false;
    tapEligible = true;
    longPressed = false;

    emitGestureEnd();
  }

  // Emits a "move" gesture.
  private void emitMove() {
    // Points follow the order of pointerIds, so each index names the same finger as in the move
    // start.
    int count = pointerIds.length;
    PointD[] points = new PointD[count];
    for (int i = 0; i < count; i++) {
      int id = pointerIds[i];
      points[i] = currentPoints.get(id);
    }
    listener.onGesture(new GestureEvent(4, points, null, 0, currentTime));
  }

  /**
   * Example with slop 40: down (0,0) and current (30,40) are 50 apart. The scale is 0.8, so the
   * target is (24,32), exactly slop away.
   */
  private void emitMoveStart() {
    // When slop is exceeded, we deliver targetPoints that are closer to the
    // start point than the true current point, so that the map movement will
    // be continuous when slop exceeded is first detected.
    int count = pointerIds.length;
    PointD[] points = new PointD[count];
    PointD[] targetPoints = new PointD[count];
    for (int i = 0; i < count; i++) {
      int id = pointerIds[i];
      PointD down = downPoints.get(id);
      PointD current = currentPoints.get(id);
      points[i] = down;

      if (longPressed) {
        // We do not want to allow panning when long-pressing.
        targetPoints[i] = down;
        continue;
      }

      double dx = current.getX() - down.getX();
      double dy = current.getY() - down.getY();
      double sumSquared = dx * dx + dy * dy;
      if (sumSquared <= slopSquared) {
        targetPoints[i] = current;
      } else {
        // Scale dx, dy to get a touch point with distance slop.
        double scale = slop / Math.sqrt(sumSquared);
        dx = scale * dx + down.getX();
        dy = scale * dy + down.getY();
        targetPoints[i] = new PointD(Math.round(dx), Math.round(dy));
      }
    }
    // This uses the time of the last pointer down or pointer up, not the time of this move.
    listener.onGesture(new GestureEvent(3, points, targetPoints, 0, lastEventTime));
  }

  private void emitTap() {
    PointD[] points = new PointD[downPoints.size()];
    Iterator<PointD> iterator = downPoints.values().iterator();
    int i = 0;
    while (iterator.hasNext()) {
      points[i] = iterator.next();
      i++;
    }
    listener.onGesture(new GestureEvent(2, points, null, tapCount,
      currentTime));
  }

  /**
   * Entries are keyed by pointer id and overwritten, and coordinates are rounded to whole pixels.
   */
  private void recordPointers(HashMap<Integer, PointD> hash, MotionEvent event) {
    int count = event.getPointerCount();
    for (int i = 0; i < count; ++i) {
      hash.put(event.getPointerId(i), new PointD(Math.round(event.getX(i)),
        Math.round(event.getY(i))));
    }
  }

  public void resetTapCount() {
    tapCount = 0;
  }

  public boolean isGestureActive() {
    return gestureActive;
  }

  /**
   * Notifies the gesture detector of new touch events. The gesture detector
   * will generate GestureEvents for listeners if appropriate.
   */
  public void onTouchEvent(MotionEvent event) {
      int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
      // Apart from ACTION_DOWN, events arrive here only while a gesture is active. Stray events
      // after an end or a long press are dropped.
      if (maskedAction == MotionEvent.ACTION_DOWN || gestureActive) {
        currentTime = System.currentTimeMillis();
      } else {
        return;
      }
      if (maskedAction == MotionEvent.ACTION_DOWN ||
        maskedAction == MotionEvent.ACTION_POINTER_DOWN) {

        if (maskedAction == MotionEvent.ACTION_DOWN) {
          gestureActive = true;
          downTime = currentTime;
          // The long press task gets cancelled by any further pointer down.
          handler.postDelayed(longPressTask, 500);

          emitGestureStart();
        } else {
          // Is this pointer_down coming in the middle of a move gesture?
          if (pointerIds != null) {
            handler.removeCallbacks(longPressTask);
            // Flush the move changes so far.
            recordPointers(currentPoints, event);
            emitMove();
            pointerIds = null;
          } else {
            handler.removeCallbacks(longPressTask);
          }
        }
        // Down points are re-recorded on every pointer down, so slop is measured from the newest
        // set of fingers.
        downPoints.clear();
        recordPointers(downPoints, event);
        lastEventTime = currentTime;
        pointerUpPending = false;

      } else if (maskedAction == MotionEvent.ACTION_MOVE) {

        // Cleared first so that pointers lifted since the last move do not linger.
        currentPoints.clear();
        recordPointers(currentPoints, event);
        if (pointerIds != null) {
          // Emit a "move" event.
          emitMove();
        } else if (pointerUpPending) {
          // A POINTER_UP event has been detected.  We just rebase the movement over the new gesture.
          recordPointers(downPoints, event);
          pointerUpPending = false;
        } else if (currentPoints.size() > 1 || !longPressed) {
          // Detect a move start event.
          if (hasMovedBeyondSlop()) {
            // Emit a "move start" event. Note that the signal location might not always
            // coincide precisely with where the pointer first hit slop.
            recordPointerIds(event);
            tapEligible = false;
            tapCount = 0;
            handler.removeCallbacks(longPressTask);
            emitMoveStart();
            emitMove();
          }
        }

      } else if (maskedAction == MotionEvent.ACTION_CANCEL ||
        maskedAction == MotionEvent.ACTION_UP ||
        maskedAction == MotionEvent.ACTION_POINTER_UP) {

        handler.removeCallbacks(longPressTask);

        if (pointerIds != null) {
          currentPoints.clear();
          recordPointers(currentPoints, event);
          emitMove();
          pointerIds = null;
        }

        if (maskedAction == MotionEvent.ACTION_POINTER_UP) {
          pointerUpPending = true;
          lastEventTime = currentTime;
        }

        if (maskedAction != MotionEvent.ACTION_POINTER_UP) {
          // Check for a tap event.
          if (maskedAction == MotionEvent.ACTION_UP && tapEligible) {
            // A tap must end within 400 ms of its down. A further tap within 400 ms of the last
            // one raises the count unless its center is at least slop away. Three quick taps in
            // place count 1, 2, 3.
            if (currentTime - downTime < 400) {
              PointD center = centroid(downPoints);
              // For a rapid repeat of taps, the last tap point must be close.
              if (currentTime - lastTapTime < 400) {
                if (tapCount > 0) {
                  double dx = center.getX() - lastTapPoint.getX();
                  double dy = center.getY() - lastTapPoint.getY();
                  if (dx * dx + dy * dy >= slopSquared) {
                    tapCount = 0;
                  }
                }
                ++tapCount;
              } else {
                tapCount = 1;
              }

              lastTapTime = currentTime;
              lastTapPoint = center;
              emitTap();
            } else {
              // A slow press ends any tap series.
              tapCount = 0;
            }
          }

          // ACTION_UP and ACTION_CANCEL both end the gesture. A cancel never yields a tap.
          downPoints.clear();
          currentPoints.clear();
          gestureActive = false;
          tapEligible = true;
          longPressed = false;

          emitGestureEnd();
        }
      }
  }
}
