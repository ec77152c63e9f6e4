package com.garteren.android.map.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import geometry.IntBox;
import geometry.IntRect;
import geometry.PointD;

/**
 * The map view: holds named map layers in the order they were added, draws them on its canvas one
 * over the other and offers them the gestures, topmost first. It keeps three map states: the
 * target view that callers move, the visible view that follows it (at once, or over the duration
 * that setZoomLevel arms for the next change), and the rendered view of the last drawn frame.
 */
public class LayeredMapView extends RelativeLayout implements MapView, GestureDetector.GestureListener {
	private final MapState visibleView = new MapState(this);
	private final MapState renderedView = new MapState(this);
	private final MapState targetView = new MapState(this);
	private final LinkedHashMap<String, MapLayer> layers = new LinkedHashMap<>();
	private final GestureDetector gestureDetector;
	private MapLayer activeLayer;
	private ValueAnimator animator;
	private double nextAnimationDuration;

	public LayeredMapView(Context context) {
		this(context, null);
	}

	public LayeredMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		gestureDetector = new GestureDetector(context, this);
		targetView.addListener(modified -> followTarget());
		visibleView.addListener(modified -> dispatchBounds(BaseEvent.fromStateChange(modified)));
	}

	/**
	 * Adds a layer on top of the others; a layer added under a name already taken replaces and
	 * closes the old one.
	 */
	public void addLayer(MapLayer layer, String name) {
		MapLayer old = layers.put(name, layer);
		if (old != null) {
			old.close();
		}
		layer.attach(this);
		invalidate();
	}

	/**
	 * Stops any animation and closes every layer; the view draws nothing afterwards.
	 */
	public void close() {
		stopAnimation();
		for (MapLayer layer : new ArrayList<>(layers.values())) {
			layer.close();
		}
		layers.clear();
		activeLayer = null;
	}

	private void followTarget() {
		long duration = (long) nextAnimationDuration;
		nextAnimationDuration = 0;
		stopAnimation();
		if (duration <= 0 || getWidth() == 0) {
			visibleView.copyFrom(targetView);
			return;
		}
		final MapState from = visibleView.clone();
		final MapState to = targetView.clone();
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(duration);
		animator.addUpdateListener(animation -> {
			double f = animation.getAnimatedFraction();
			PointD a = from.getCenter();
			PointD b = to.getCenter();
			visibleView.beginBulk();
			visibleView.setZoom(from.getZoom() + (to.getZoom() - from.getZoom()) * f);
			visibleView.setHeading(from.getHeading() + (to.getHeading() - from.getHeading()) * f);
			visibleView.setCenter(new PointD(a.getX() + (b.getX() - a.getX()) * f, a.getY() + (b.getY() - a.getY()) * f));
			visibleView.endBulk();
		});
		animator.start();
	}

	private void dispatchBounds(BaseEvent event) {
		for (MapLayer layer : new ArrayList<>(layers.values())) {
			layer.setBounds(event);
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The visible view is kept inside its bounds only once a size is known.
		visibleView.copyFrom(targetView);
		dispatchBounds(new BaseEvent(BaseEvent.SIZE));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		renderedView.copyFrom(visibleView);
		for (MapLayer layer : new ArrayList<>(layers.values())) {
			if (layer.isEnabled()) {
				layer.draw(canvas);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onGesture(GestureEvent event) {
		if (activeLayer != null && activeLayer.handleGesture(event)) {
			return;
		}
		ArrayList<MapLayer> ordered = new ArrayList<>(layers.values());
		for (int i = ordered.size() - 1; i >= 0; i--) {
			MapLayer layer = ordered.get(i);
			if (layer != activeLayer && layer.isEnabled() && layer.handleGesture(event)) {
				return;
			}
		}
	}

	@Override
	public MapState getVisibleView() {
		return visibleView;
	}

	@Override
	public MapState getRenderedView() {
		return renderedView;
	}

	@Override
	public MapState getTargetView() {
		return targetView;
	}

	@Override
	public RenderingMode getRenderingMode() {
		return RenderingMode.CANVAS;
	}

	/**
	 * An invalid rendered view is drawn again.
	 */
	@Override
	public void setRenderedViewValid(boolean value) {
		if (!value) {
			invalidate();
		}
	}

	/**
	 * Whether the map renders frames: it is attached to a window and has a size. Layers render
	 * their content only then.
	 */
	@Override
	public boolean isAnimating() {
		return isAttachedToWindow() && getWidth() > 0 && getHeight() > 0;
	}

	private boolean isFollowing() {
		return animator != null && animator.isRunning();
	}

	@Override
	public boolean isZooming() {
		return isFollowing() && visibleView.getZoom() != targetView.getZoom();
	}

	@Override
	public boolean isMoving() {
		return isFollowing() || gestureDetector.isGestureActive();
	}

	@Override
	public void stopAnimation() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
	}

	/**
	 * Arms an animation: the next change of the target view is followed over this many
	 * milliseconds rather than at once.
	 */
	@Override
	public void setZoomLevel(double duration) {
		nextAnimationDuration = duration;
	}

	@Override
	public void refresh() {
		invalidate();
	}

	@Override
	public void requestLayoutPass() {
		requestLayout();
	}

	@Override
	public void invalidateView() {
		refresh();
	}

	@Override
	public int getDrawWidth() {
		return getWidth();
	}

	@Override
	public int getDrawHeight() {
		return getHeight();
	}

	@Override
	public MapLayer getActiveLayer() {
		return activeLayer;
	}

	@Override
	public void setActiveLayer(MapLayer activeLayer) {
		this.activeLayer = activeLayer;
	}

	@Override
	public void addViewAt(View view, int pos) {
		addView(view, pos);
	}

	/**
	 * No other view covers the map.
	 */
	@Override
	public IntRect getCoveredBorder() {
		return IntRect.EMPTY;
	}

	@Override
	public IntBox getUncoveredRect() {
		return IntBox.fromInsets(IntRect.EMPTY, getWidth(), getHeight());
	}
}
