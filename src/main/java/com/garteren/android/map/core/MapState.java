package com.garteren.android.map.core;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.ArrayList;

import geometry.IntBox;
import geometry.IntRect;
import geometry.PointD;
import geometry.RectD;
import geo.projection.MercatorProjection;

/**
 * Listeners receive a bit mask of what changed: 1 zoom, 2 heading, 4 center. In bulk mode the bits
 * are ORed together and delivered once.
 */
public class MapState {
  protected ArrayList<AttrIds> listeners;
  // Cached listeners array. Initialized lazily and reset to null if a listener is added.
  private AttrIds[] listenerArray;
  protected int viewWidth;
  protected int viewHeight;
  protected IntRect coveredBorder = IntRect.EMPTY;
  protected double heading = 0.0;
  protected PointD center = new PointD(4.398384E06, 5.54005E06);
  protected PointD cachedOrigin = null;
  protected double zoom = Math.floor((MercatorProjection.defaultScale + MercatorProjection.maxZoomLevel) / 2.0);
  protected RectD zoomBounds = RectD.fromCorners(MercatorProjection.offset, MercatorProjection.centerOffset,
      MercatorProjection.worldWidth, MercatorProjection.worldHeight);
  // Insets that are added when centering with the visible border cut
  protected Rect visibleRect = new Rect();
  protected Matrix toViewMatrix = null;
  protected Matrix fromViewMatrix = null;
  /**
   * Nesting depth of beginBulk; changes are only delivered when it returns to 0.
   */
  protected int bulkDepth;
  protected int pendingChanges;

  protected MapView mapView;

  public MapState(MapView mapView) {
    this.mapView = mapView;
  }

  // After a zoom (1) or center (4) change, keeps the view inside the zoom bounds.
  private int constrainCenter(int modified) {
    if ((modified & 5) == 0) {
      return modified;
    }

    int viewWidth = mapView.getWidth();
    int viewHeight = mapView.getHeight();
    // Without a view size there is no visible extent to keep inside the bounds.
    if (viewWidth == 0 || viewHeight == 0) {
      return modified;
    }

    PointD origin = getOrigin();
    double zoom = getZoom();

    // half of the view size
    double centerViewX = viewWidth / 2;
    double centerViewY = viewHeight / 2;

    PointD pointA = new PointD(origin.getX() - centerViewX, origin.getY() + centerViewY);
    PointD pointB = new PointD(origin.getX() + centerViewX, origin.getY() - centerViewY);

    double x = origin.getX();
    double y = origin.getY();

    pointA = MercatorProjection.scalePointForZoom(pointA, zoom);
    pointB = MercatorProjection.scalePointForZoom(pointB, zoom);

    // The right and bottom checks run after the left and top checks. When the view is larger than
    // the bounds, the right and bottom edges therefore win.
    if (pointA.getX() < zoomBounds.getLeft()) {
      PointD pixel = MercatorProjection.pixelAtZoom(new PointD(zoomBounds.getLeft(), 0), zoom);
      x = pixel.getX() + centerViewX;
    }
    if (pointA.getY() < zoomBounds.getTop()) {
      PointD pixel = MercatorProjection.pixelAtZoom(new PointD(0, zoomBounds.getTop()), zoom);
      y = pixel.getY() - centerViewY;
    }
    if (pointB.getX() > zoomBounds.getRight()) {
      PointD pixel = MercatorProjection.pixelAtZoom(new PointD(zoomBounds.getRight(), 0), zoom);
      x = pixel.getX() - centerViewX;
    }
    if (pointB.getY() > zoomBounds.getBottom()) {
      PointD pixel = MercatorProjection.pixelAtZoom(new PointD(0, zoomBounds.getBottom()), zoom);
      y = pixel.getY() + centerViewY;
    }

    if (x != origin.getX() || y != origin.getY()) {
      // The center is written directly, not through setCenterInternal, so no second notification
      // starts from inside notifyListeners.
      center = MercatorProjection.scalePointForZoom(new PointD(x, y), zoom);
      cachedOrigin = null;

      // Adds the center bit so listeners learn that the center moved even when only the zoom was
      // set.
      return modified | 4;
    } else {
      return modified;
    }
  }

  private void updateViewSize() {
    int width = mapView.getWidth();
    int height = mapView.getHeight();
    IntRect coveredBorder = mapView.getCoveredBorder();

    // Both matrices depend on size and covered border, so any change drops them for a lazy
    // rebuild.
    if (width != viewWidth || height != viewHeight || !coveredBorder.equals(this.coveredBorder)) {
      viewWidth = width;
      viewHeight = height;
      this.coveredBorder = coveredBorder;
      toViewMatrix = null;
      fromViewMatrix = null;
    }
  }

  private void notifyListeners(int modified) {
    if (isBulkMode()) {
      pendingChanges |= modified;
    } else {
      if (listeners != null) {
        // Constraining happens here, just before dispatch, so a bulk that changes zoom and center
        // is constrained once with the final values.
        modified = constrainCenter(modified);

        if (listenerArray == null) {
          listenerArray = listeners.toArray(new AttrIds[listeners.size()]);
        }
        // The cached array is rebuilt only after addListener, so repeated notifications do not
        // copy the list.
        for (AttrIds listener : listenerArray) {
          listener.onChanged(modified);
        }
      }
    }
  }

  private void setCenterInternal(PointD newCenter) {
    // An equal center sends no notification.
    if (!newCenter.equals(center)) {
      center = newCenter;
      cachedOrigin = null;
      notifyListeners(4);
    }
  }

  /**
   * Calculates the zoom level and center position so that the
   * specified rectangle is visible.
   */
  public void fitBounds(RectD rect) {
    fitBoundsWithMargin(rect, 0, false);
  }

  /**
   * Calculates the zoom level and center position so that the specified rectangle is visible.
   * You can have additional space around the specified
   * rectangle ({@code insetLeft}, {@code insetTop}, {@code insetRight}, {@code insetBottom}).<P>
   * <pre>
   * -----------------------------------------
   * |                   top                 |
   * -----------------------------------------
   * |       |###############|               |
   * |       |###############|               |
   * | left  |###############| right         |
   * |       |###############|               |
   * |       |###############|               |
   * -----------------------------------------
   * |                 bottom                |
   * -----------------------------------------
   * </pre>
   *
   * @param rect           The rectangle, which should be fit to the space.
   * @param insetLeft      The free space left of the rectangle.
   * @param insetTop       The free space above of the rectangle.
   * @param insetRight     The free space right of the rectangle.
   * @param insetBottom    The free space below the rectangle.
   */
  public void fitBoundsPadded(RectD rect, double insetLeft, double insetTop, double insetRight, double insetBottom) {
    fitBoundsRounded(rect, insetLeft, insetTop, insetRight, insetBottom, false);
  }

  /**
   * Like {@link #fitBoundsPadded}, with a choice of how the zoom level is computed.
   *
   * @param rect           The rectangle, which should be fit to the space.
   * @param insetLeft      The free space left of the rectangle.
   * @param insetTop       The free space above of the rectangle.
   * @param insetRight     The free space right of the rectangle.
   * @param insetBottom    The free space below the rectangle.
   * @param roundZoom      If set to {@code true}, the zoom level is rounded, otherwise it is rounded up.
   */
  public void fitBoundsRounded(RectD rect, double insetLeft, double insetTop, double insetRight, double insetBottom, boolean roundZoom) {
    fitBoundsAll(rect, insetLeft, insetTop, insetRight, insetBottom, roundZoom, false);
  }

  /**
   * @param rect           The rectangle, which should be fit to the space.
   * @param insetLeft      The free space left of the rectangle.
   * @param insetTop       The free space above of the rectangle.
   * @param insetRight     The free space right of the rectangle.
   * @param insetBottom    The free space below the rectangle.
   * @param roundZoom      If set to {@code true}, the zoom level is rounded, otherwise it is rounded up.
   * @param addScreenInset If set to {@code true} the screen inset will be added, to the insetX.
   */
  public void fitBoundsAll(RectD rect, double insetLeft, double insetTop, double insetRight, double insetBottom, boolean roundZoom, boolean addScreenInset) {
    // add presets if wanted
    if (addScreenInset) {
      insetLeft += this.visibleRect.left;
      insetTop += this.visibleRect.top;
      insetRight += this.visibleRect.right;
      insetBottom += this.visibleRect.bottom;
    }

    // this is our target size to fit
    IntBox mapBounds = this.mapView.getUncoveredRect();

    // remove the insets
    double width = mapBounds.getWidth() - insetLeft - insetRight;
    double height = mapBounds.getHeight() - insetTop - insetBottom;
    // The 20 px floor keeps the divisor positive when the insets are larger than the view.
    width = Math.max(width, 20);
    height = Math.max(height, 20);

    // The larger of the two ratios wins, so the whole rectangle fits in both directions.
    double resolution = Math.max(rect.getWidth() / width, rect.getHeight() / height);

    double resultZoom = MercatorProjection.pixelResolutionToZoom(resolution);
    if (roundZoom) {
      resultZoom = Math.round(resultZoom);
    } else {
      resultZoom = Math.ceil(resultZoom);
    }

    if (resultZoom < MercatorProjection.defaultScale) {
      resultZoom = MercatorProjection.defaultScale;
    } else if (resultZoom > MercatorProjection.maxZoomLevel) {
      resultZoom = MercatorProjection.maxZoomLevel;
    }

    // center of the rectangle, shifted by the inset difference
    PointD border = new PointD(rect.getX() + (rect.getWidth() / 2.0), rect.getY() + (rect.getHeight() / 2.0));
    PointD pixelAtZoom = MercatorProjection.pixelAtZoom(border, resultZoom);
    // Shifting by half the inset difference centers the rectangle in the free space. With
    // insetLeft 100 and insetRight 0, the center moves 50 px left, so the rectangle sits 50 px
    // right of the view center.
    pixelAtZoom = new PointD(pixelAtZoom.getX() + (insetRight - insetLeft) / 2.0, pixelAtZoom.getY() + ((insetBottom - insetTop)) / 2.0);
    PointD world = MercatorProjection.scalePointForZoom(pixelAtZoom, resultZoom);

    // apply both changes in one bulk
    boolean preInBulk = this.isBulkMode();
    if (!preInBulk) {
      this.beginBulk();
    }

    // Both changes arrive together as one mask 5 when this call opened the bulk. The center is
    // already computed at resultZoom, so the order of the two setters does not change it.
    this.setZoom(resultZoom);
    this.setCenterInternal(world);

    if (!preInBulk) {
      this.endBulk();
    }
  }

  public void fitBoundsWithMargin(RectD rect, double margin, boolean roundZoom) {
    fitBoundsRounded(rect, margin, margin, margin, margin, roundZoom);
  }

  /**
   * Copies heading, center and zoom from another map view state.
   */
  public void copyFrom(MapState state) {
    // The bulk turns up to three changes into one notification.
    beginBulk();
    setHeading(state.getHeading());
    setCenter(state.getCenter());
    setZoom(state.getZoom());
    endBulk();
  }

  /**
   * Sets the map zoom level.
   * @param newZoom
   *        New zoom level to which map should be set.
   *
   * @throws IllegalArgumentException
   *         If the new zoom level is not a finite number.
   */
  public void setZoom(double newZoom) {
    // NaN must be rejected before clamping, because Math.max and Math.min return NaN for a NaN
    // argument.
    if (Double.isNaN(newZoom) || Double.isInfinite(newZoom)) {
      throw new IllegalArgumentException("zoom has illegal value: " + newZoom);
    }

    newZoom = Math.max(MercatorProjection.defaultScale, Math.min(MercatorProjection.maxZoomLevel, newZoom));

    if (zoom != newZoom) {
      zoom = newZoom;
      // The origin depends on zoom. The view matrices do not, so they are kept.
      cachedOrigin = null;

      notifyListeners(1);
    }
  }

  /**
   * Transforms a given point from the world coordinate system to the view coordinate system.
   *
   * @param point
   *        Point in the world coordinate system that will be transformed.
   *
   * @return Point in the local view coordinate system.
   */
  public PointD worldToView(PointD point) {
    PointD pixelPoint = MercatorProjection.pixelAtZoom(point, getZoom());

    return scaledToView(pixelPoint);
  }

  /**
   * Begins bulk mode. In bulk mode, listeners are not notified immediately
   * after properties have changed; the changes are collected and sent as soon as
   * {@link #endBulk()} has been called. Bulk mode can be nested.
   */
  public void beginBulk() {
    // Every call must be matched by endBulk, or no change is ever delivered.
    ++bulkDepth;
  }

  /**
   * Transforms a given point from the view coordinate system to the world coordinate system.
   *
   * @param point
   *        Point in the local view coordinate system that will be transformed.
   * @return Point in the map world coordinate system.
   */
  public PointD viewToWorld(PointD point) {
    PointD pixelPoint = viewToScaled(point);

    return MercatorProjection.scalePointForZoom(pixelPoint, getZoom());
  }

  /**
   * Transforms a given point from the view coordinate system to the local world coordinate system.
   *
   * @param point
   *        Point in the local view coordinate system that will be transformed.
   * @return Point in the local map state world coordinate system.
   */
  public PointD viewToScaled(PointD point) {
    return MercatorProjection.transformPointWithOffset(point, getOrigin(), getInverseMatrix());
  }

  public void addListener(AttrIds l) {
    if (listeners == null) {
      listeners = new ArrayList<AttrIds>(1);
    }
    listeners.add(l);
    // Drops the cached array so the next notification includes the new listener.
    listenerArray = null;
  }

  @Override
  public MapState clone() {
    // The fresh state has no listeners, so the setters notify nobody. Listeners and visibleRect
    // are not carried over.
    MapState state = new MapState(mapView);
    state.setHeading(heading);
    state.setCenter(center);
    state.setZoom(zoom);
    return state;
  }

  /**
   * Calculate the transformation Matrix for the given "view window"
   */
  protected Matrix computeTileMatrix(
      PointD tileCenter, double zoomlevel, int tileSizeX, int tileSizeY,
      double maxScaleFactor, double minKeepSize, Matrix mainMatrix) {

    double newZoomFactor = MercatorProjection.zoomToResolution(zoomlevel);

    // Ratio of the tile zoom's resolution to the current zoom's resolution; it scales tile pixels
    // to current pixels.
    double scale = newZoomFactor / MercatorProjection.zoomToResolution(getZoom());

    // Returns null when the tile would be enlarged beyond maxScaleFactor or either side would
    // shrink below minKeepSize. With the defaults 4.0 and 32.0, a 256 px tile at scale 0.1 is 25.6
    // px and is skipped.
    if (!((scale <= maxScaleFactor) && ((tileSizeX * scale) >= minKeepSize) && ((tileSizeY * scale) >= minKeepSize))) {
      // view should not be painted
      return null;
    }

    PointD newZoomCenter = MercatorProjection.pixelAtZoomOptionallyRounded(getCenter(), zoomlevel, true);
    PointD newTileCenter = MercatorProjection.pixelAtZoomOptionallyRounded(tileCenter, zoomlevel, true);

    double layerOriginX = newTileCenter.getX() - Math.round(tileSizeX / 2.0);
    double layerOriginY = newTileCenter.getY() - Math.round(tileSizeY / 2.0);

    double changeX = layerOriginX - newZoomCenter.getX();
    double changeY = layerOriginY - newZoomCenter.getY();

    // Matrix to bring a view into the actual zoom level
    Matrix viewMatrix = new Matrix();

    // Translating before scaling keeps the offset in tile-zoom pixels; the scale then converts it
    // to the current zoom.
    viewMatrix.postTranslate((float) (changeX), (float) changeY);
    viewMatrix.postScale((float) scale, (float) scale);

    // appends mainMatrix to viewMatrix
    viewMatrix.postConcat(mainMatrix);

    return viewMatrix;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof MapState)) {
      return false;
    }

    MapState o = (MapState)other;
    // Differences up to 1e-06 in heading and zoom count as equal.
    if (!(Math.abs(this.heading - o.heading) <= 1e-06 && Math.abs(this.zoom - o.zoom) <= 1e-06)) {
      return false;
    }

    // Compare center coordinates with a small tolerance
    return this.center.isWithin(o.center, 1e-06);
  }

  /**
   * Create a transformation matrix for the given tile parameters
   * based on the to-view matrix
   */
  public Matrix createMatrix(PointD tileCenter, double zoomLevel, int tileSizeX, int tileSizeY) {
    return createMatrixWithLimits(tileCenter, zoomLevel, tileSizeX, tileSizeY, 4.0, 32.0);
  }

  public Matrix createMatrixWithLimits(
      PointD tileCenter, double zoomlevel, int tileSizeX, int tileSizeY,
      double maxScaleFactor, double minKeepSize) {
    return computeTileMatrix(tileCenter, zoomlevel, tileSizeX, tileSizeY,
      maxScaleFactor, minKeepSize,
      getToViewMatrix());
  }

  protected void updateToViewMatrix() {
    IntRect svc = coveredBorder;
    float excluded_left_width = svc.getLeft() - svc.getRight();
    float excluded_top_height = svc.getTop() - svc.getBottom();

    // The view is shifted by half the difference between the covered left and right sides. For
    // example, left 100 and right 0 give dx 50.
    float dx = excluded_left_width / 2;
    float dy = excluded_top_height / 2;

    toViewMatrix = MercatorProjection.createRotateMatrix(getHeading(), viewWidth, viewHeight, dx, dy);
  }

  /**
   * Ends bulk mode and sends all accumulated changes to the listeners.
   */
  public void endBulk() {
    if (--bulkDepth < 0) {
      // The depth is reset before throwing, so the state stays usable after an unbalanced call.
      bulkDepth = 0;
      throw new IllegalStateException("Bulk mode was more often ended as started");
    }
    // Only the outermost endBulk delivers, and only if something changed.
    if (bulkDepth == 0 && pendingChanges != 0) {
      notifyListeners(pendingChanges);
      pendingChanges = 0;
    }
  }

  /**
   * Test if all map state parameters are the same.
   * Does not use the tolerance check of {@link #equals(Object)}.
   *
   * @param other
   *        The object to compare this {@code MapState} against.
   *
   * @return {@code true} if the given object represents a {@code MapState} equivalent to this state,
   *          {@code false} otherwise.
   */
  public boolean equalsExact(Object other) {
    if (!(other instanceof MapState)) {
      return false;
    }

    MapState o = (MapState)other;
    if (this.heading != o.heading || this.zoom != o.zoom) {
      return false;
    }

    return this.center.equals(o.center);
  }

  /**
   * Test if the zoom level and centers are equal.
   *
   * @param other
   *        The object to compare this {@code MapState} against.
   *
   * @return {@code true} if the given object has the same zoom level and center as this state,
   *          {@code false} otherwise.
   *
   * @see #equals(Object)
   * @see #equalsExact(Object)
   */
  public boolean equalsZoomCenter(Object other) {
    if (!(other instanceof MapState)) {
      return false;
    }

    MapState o = (MapState)other;
    // Heading is not compared.
    if (this.zoom != o.zoom) {
      return false;
    }

    return this.center.equals(o.center);
  }

  public PointD getCenter() {
    return getCenterAligned(false);
  }

  public PointD getCenterAligned(boolean cutVisibleBorder) {
    if (cutVisibleBorder) {
      PointD centerPixel = MercatorProjection.pixelAtZoom(center, zoom);
      // Moves the center back by half the visibleRect extent; setCenterAnchored applies the
      // opposite shift. For example, left 0 and right 100 shift it by 50 px.
      centerPixel = new PointD(centerPixel.getX() - (this.visibleRect.right - this.visibleRect.left) / 2.0, centerPixel.getY() - (this.visibleRect.bottom - this.visibleRect.top) / 2.0);
      PointD newCenter = MercatorProjection.scalePointForZoom(centerPixel, zoom);

      return newCenter;
    }

    return center;
  }

  /**
   * Returns the center in pixel coordinates at the current zoom level (cached).
   */
  public PointD getOrigin() {
    // Cleared whenever zoom or center changes, including the constraint in constrainCenter.
    if (cachedOrigin == null) {
      cachedOrigin = MercatorProjection.pixelAtZoomOptionallyRounded(getCenter(), getZoom(), false);
    }
    return cachedOrigin;
  }

  public Matrix getInverseMatrix() {
    // The size check comes first, so a resized view never reuses a stale matrix.
    updateViewSize();
    if (fromViewMatrix == null) {
      if (toViewMatrix == null) {
        updateToViewMatrix();
      }
      Matrix m = new Matrix();
      // A non-invertible to-view matrix is reported as an exception instead of returning a wrong
      // transform.
      if (!toViewMatrix.invert(m)) {
        throw new IllegalStateException("Inverting to-view matrix failed: " + toViewMatrix);
      }
      fromViewMatrix = m;
    }
    return fromViewMatrix;
  }

  public double getHeading() {
    return heading;
  }

  public Matrix getToViewMatrix() {
    updateViewSize();
    if (toViewMatrix == null) {
      updateToViewMatrix();
    }
    return toViewMatrix;
  }

  public double getZoom() {
    return zoom;
  }

  /**
   * Determines whether we are in bulk mode.
   * @return {@code true} if we are in bulk mode, {@code false} otherwise.
   */
  public boolean isBulkMode() {
    return bulkDepth != 0;
  }

  /**
   * Moves the center so that the given world point is shown at the given view position,
   * taking the heading into account.
   *
   * @param viewDelta
   *            The world point to place at the pivot.
   * @param pivot
   *            The position in view coordinates.
   */
  public void rotateAroundPoint(PointD viewDelta, PointD pivot) {
    IntBox mainBox = mapView.getUncoveredRect();

    // The pivot offset from the center of the uncovered area is rotated by the heading. At 90
    // degrees, an offset of (10,0) becomes (0,10).
    double cx = pivot.getX() - mainBox.getCenterX();
    double cy = pivot.getY() - mainBox.getCenterY();
    double headingRad =  Math.toRadians(heading);
    double sin = Math.sin(headingRad);
    double cos = Math.cos(headingRad);
    double rx = cx * cos - cy * sin;
    double ry = cx * sin + cy * cos;

    PointD scaledCenterPixel = MercatorProjection.pixelAtZoom(viewDelta, zoom);

    double finalX = scaledCenterPixel.getX() - rx;
    double finalY = scaledCenterPixel.getY() - ry;
    setCenter(MercatorProjection.scalePointForZoom(new PointD(finalX, finalY), zoom));
  }

  /**
   * Transforms a given point from the local scaled coordinate system to the view coordinate system.
   *
   * @param point
   *        Point in the local scaled coordinate system that will be transformed.
   * @return Point in the local view coordinate system.
   */
  public PointD scaledToView(PointD point) {
    return MercatorProjection.transformOffset(point, getOrigin(), getToViewMatrix());
  }

  /**
   * Set the center of the map to the given world position
   *
   * @param newCenter
   *         World coordinate of the new map center.
   */
  public void setCenter(PointD newCenter) {
    setCenterAnchored(newCenter, false);
  }

  public void setCenterAnchored(PointD newCenterIn, boolean cutVisibleBorder) {
    if (cutVisibleBorder) {
      double originalZoom = getZoom();
      PointD centerPixel = MercatorProjection.pixelAtZoom(newCenterIn, originalZoom);
      centerPixel = new PointD(centerPixel.getX() + (this.visibleRect.right - this.visibleRect.left) / 2.0, centerPixel.getY() + (this.visibleRect.bottom - this.visibleRect.top) / 2.0);
      PointD newCenter = MercatorProjection.scalePointForZoom(centerPixel, originalZoom);
      setCenterInternal(newCenter);
    } else {
      setCenterInternal(newCenterIn);
    }
  }

  /**
   * Sets the map heading in degrees.
   *
   * @param newHeading
   *        New map heading in degrees.
   *
   * @throws IllegalArgumentException
   *         If the new heading is not a finite number.
   */
  public void setHeading(double newHeading) {
    if (Double.isNaN(newHeading) || Double.isInfinite(newHeading)) {
      throw new IllegalArgumentException("heading has illegal value: " + newHeading);
    }

    // Normalizes to the range [0, 360). For example, -30 becomes 330 and 720 becomes 0.
    while (newHeading < 0.0) {
      newHeading += 360.0;
    }
    while (newHeading >= 360.0) {
      newHeading -= 360.0;
    }
    if (newHeading != heading) {
      heading = newHeading;
      // The matrices depend on heading and are rebuilt lazily. The origin does not depend on
      // heading and is kept.
      toViewMatrix = null;
      fromViewMatrix = null;

      notifyListeners(2);
    }
  }
}
