/*
 * Carries one gesture notification from the detector to its listener: an action code, the touched
 * points, optional target points, a count and a timestamp. Fields are set once in the constructor
 * and only read afterwards.
 */
package com.garteren.android.map.core;

import geometry.PointD;

public class GestureEvent {
  private int action;
  private PointD[] points;
  private PointD[] targetPoints;
  private int count;
  private long time;

  public GestureEvent(int action, PointD[] points, PointD[] targetPoints, int count, long time) {
    this.action = action;
    this.points = points;
    this.targetPoints = targetPoints;
    this.count = count;
    this.time = time;
  }

  /**
   * Names codes 1 to 5; any other code, including the 6 the detector sends for a long press, gives
   * "unknown action".
   */
  public static String actionName(int action) {
    String actionName = "unknown action";

    switch (action) {
      case 1:
        actionName = "gesture start";
        break;
      case 2:
        actionName = "tap";
        break;
      case 3:
        actionName = "move start";
        break;
      case 4:
        actionName = "move";
        break;
      case 5:
        actionName = "gesture end";
        break;
    }

    return actionName;
  }

  public int getAction() {
    return this.action;
  }

  public PointD[] getTargetPoints() {
    return this.targetPoints;
  }

  public int getCount() {
    return this.count;
  }

  public long getTime() {
    return this.time;
  }

  public PointD[] getPoints() {
    return this.points;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("[" + actionName(action));
    // The count shows only when positive, so a double tap reads "[tap #2 @ 120/340]" while moves,
    // which carry 0, omit it.
    if (count > 0) {
      builder.append(" #" + count);
    }
    builder.append(" @ ");
    if (points != null) {
      boolean first = true;
      for (PointD point : points) {
        if (!first)
          builder.append(", ");
        first = false;
        builder.append(Math.round(point.getX()));
        builder.append("/");
        builder.append(Math.round(point.getY()));
      }
    }
    // Target points follow in parentheses, e.g. a move start from 100/50 toward 112/50 gives
    // "[move start @ 100/50 (112/50)]".
    if (targetPoints != null) {
      builder.append(" (");
      boolean first = true;
      for (PointD point : targetPoints) {
        if (!first)
          builder.append(", ");
        first = false;
        builder.append(Math.round(point.getX()));
        builder.append("/");
        builder.append(Math.round(point.getY()));
      }
      builder.append(")");
    }
    builder.append("]");
    return builder.toString();
  }
}
