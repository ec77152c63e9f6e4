/*
 * Draws a fixed circle centred in the view, with a line from the centre to the circle's right edge
 * and a dot at the end of the line. Colours, stroke widths and the end margin come from
 * SDEnhancedMapView styled attributes at construction, with defaults. Each setter stores its
 * value, rebuilds the affected Paint objects when a colour or width changes, and invalidates, so
 * the next onDraw uses the new values.
 */
package com.example.sdenhancedmapview;

import com.zennevia.myallianz.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class FixedCircleView extends View {

    /**
     * Pixel gap between the circle's right edge and the view's right edge; it also reduces the
     * radius by the same amount.
     */
    private float marginEnd;

    private int circleStrokeColor;
    private int circleStrokeWidth;
    private int circleFillColor;

    private int polylineStrokeColor;
    private int polylineStrokeWidth;
    private Paint polylinePaint;

    private Paint circleStrokePaint;
    private Paint fillPaint;
    private Paint endPointPaint;

    public FixedCircleView(Context context) {
        this(context, null);
    }

    public FixedCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs, defStyleAttr, 0);

        initCirclePaints();
        initPolylinePaint();
    }

    /**
     * The theme resolves values from the XML attributes and the default styles; the TypedArray is
     * recycled in finally even if a lookup throws.
     */
    private void loadAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
            attrs, R.styleable.SDEnhancedMapView, defStyleAttr, defStyleRes
        );

        try {
            circleStrokeColor = a.getColor(R.styleable.SDEnhancedMapView_circleStrokeColor, ContextCompat.getColor(getContext(), R.color.dark_green));
            circleFillColor = a.getColor(R.styleable.SDEnhancedMapView_circleFillColor, ContextCompat.getColor(getContext(), R.color.green));
            // Widths are read as plain integers, not dimensions, so they become raw pixel stroke
            // widths, 5 by default.
            circleStrokeWidth = a.getInteger(R.styleable.SDEnhancedMapView_circleStrokeWidth, 5);
            polylineStrokeColor = a.getColor(R.styleable.SDEnhancedMapView_polyStrokeColor, ContextCompat.getColor(getContext(), R.color.dark_green));
            polylineStrokeWidth = a.getInteger(R.styleable.SDEnhancedMapView_polyStrokeWidth, 5);
            // A dimension converted to whole pixels, 100 px if the attribute is unset.
            marginEnd = a.getDimensionPixelSize(R.styleable.SDEnhancedMapView_marginEnd, 100);
        } finally {
            a.recycle();
        }
    }

    /**
     * Rebuilds all three circle paints from the current fields; the end dot reuses the stroke
     * colour.
     */
    private void initCirclePaints() {
        circleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleStrokePaint.setStyle(Paint.Style.STROKE);
        circleStrokePaint.setColor(circleStrokeColor);
        circleStrokePaint.setStrokeWidth(circleStrokeWidth);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(circleFillColor);
        // Setting alpha after setColor overrides the colour's own alpha, so each rebuild draws the
        // fill at 40 of 255.
        fillPaint.setAlpha(40);

        endPointPaint = new Paint();
        endPointPaint.setStyle(Paint.Style.FILL);
        endPointPaint.setColor(circleStrokeColor);
    }

    private void initPolylinePaint() {
        polylinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        polylinePaint.setStyle(Paint.Style.STROKE);
        polylinePaint.setStrokeJoin(Paint.Join.ROUND);
        polylinePaint.setStrokeCap(Paint.Cap.ROUND);
        polylinePaint.setColor(polylineStrokeColor);
        polylinePaint.setStrokeWidth(polylineStrokeWidth);
    }

    public int getCircleFillColor() {
        return circleFillColor;
    }

    public int getCircleStrokeColor() {
        return circleStrokeColor;
    }

    public int getCircleStrokeWidth() {
        return circleStrokeWidth;
    }

    public float getMarginEnd() {
        return marginEnd;
    }

    public int getPolylineStrokeColor() {
        return polylineStrokeColor;
    }

    public int getPolylineStrokeWidth() {
        return polylineStrokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getWidth()/2 is integer division performed before the float conversion, so a 301 px
        // width gives a centre of 150.
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        // Example: a width of 1000 and marginEnd of 100 give centre 500 and radius 400, so both
        // the circle and the line end at x 900.
        float radius = centerX - marginEnd;
        float paddingRight = getWidth() - marginEnd;

        // Skips the fill pass when the fill paint is fully transparent.
        if (fillPaint.getAlpha() != 0) {
            canvas.drawCircle(centerX, centerY, radius, fillPaint);
        }
        canvas.drawCircle(centerX, centerY, radius, circleStrokePaint);

        canvas.drawLine(centerX, centerY, paddingRight, centerY, polylinePaint);
        // The end dot has a fixed 25 px radius that no attribute changes.
        canvas.drawCircle(paddingRight, centerY, 25, endPointPaint);
    }

    /**
     * Any circle colour or width change rebuilds all three circle paints, which also sets the fill
     * alpha back to 40.
     */
    public void setCircleFillColor(int color) {
        circleFillColor = color;
        initCirclePaints();
        invalidate();
    }

    public void setCircleStrokeColor(int color) {
        circleStrokeColor = color;
        initCirclePaints();
        invalidate();
    }

    public void setCircleStrokeWidth(int width) {
        circleStrokeWidth = width;
        initCirclePaints();
        invalidate();
    }

    /**
     * No paint depends on marginEnd, so a redraw alone is enough.
     */
    public void setMarginEnd(float marginEnd) {
        this.marginEnd = marginEnd;
        invalidate();
    }

    public void setPolylineStrokeColor(int color) {
        this.polylineStrokeColor = color;
        initPolylinePaint();
        invalidate();
    }

    public void setPolylineStrokeWidth(int width) {
        this.polylineStrokeWidth = width;
        initPolylinePaint();
        invalidate();
    }
}
