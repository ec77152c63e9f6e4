/*
 * Draws a filled, anti-aliased triangle spanning the view's bounds and pointing in one of five
 * directions. Direction and colour come from XML attributes when inflated, or fall back to LEFT
 * and a grey. The outline is built lazily on the first draw from the current width and height and
 * cached in trianglePath. setColor and setDirection clear that cache and invalidate, so the next
 * onDraw rebuilds it.
 */
package com.zennevia.myallianz.ui.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.zennevia.myallianz.R;

public class TriangleView extends View {
    public enum Direction {LEFT, UP, RIGHT, DOWN, RIGHT_BOTTOM}

    private static final TriangleView.Direction DEFAULT_DIRECTION = Direction.LEFT;

    private int color;

    private Paint paint;
    private Path trianglePath;
    private Direction direction;

    public TriangleView(Context context) {
        this(context,null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);

    }

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, R.styleable.TriangleView);
            // attribute index 1: direction
            final int d = typedArray.getInt(R.styleable.TriangleView_triangleViewD,
                    0);
            // The integer attribute maps 0 to LEFT, 1 to UP, 2 to RIGHT and 4 to RIGHT_BOTTOM; 3
            // and any other value give DOWN, and a missing attribute reads 0 and gives LEFT.
            switch (d) {
                case 0:
                    direction = Direction.LEFT;
                    break;
                case 1:
                    direction = Direction.UP;
                    break;
                case 2:
                    direction = Direction.RIGHT;
                    break;
                case 4:
                    direction = Direction.RIGHT_BOTTOM;
                    break;
                case 3:
                default:
                    direction = Direction.DOWN;
            }
            // attribute index 0: fill color
            color = typedArray
                    .getColor(0, 0xFF757575);

            typedArray.recycle();
        } else {
            direction = DEFAULT_DIRECTION;
            color = 0xFF757575;
        }
        // One fill paint is shared by every draw; setColor changes its colour in place rather than
        // creating a new paint.
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAntiAlias(true);

    }

    private Path getTrianglePath() {
        // The path uses the size seen on the first call; a later resize keeps the old outline
        // until setColor or setDirection clears the cache.
        if (trianglePath == null) {
            final Point a, b, c;
            trianglePath = new Path();
            final int w = getWidth();
            final int h = getHeight();
            // Each case picks three corners. For a 40×20 view pointing UP they are (0,20), (40,20)
            // and the apex (20,0); for RIGHT_BOTTOM, the right edge plus the bottom-left corner
            // form a right triangle.
            switch (direction) {
                case UP:
                    a = new Point(0, h);
                    b = new Point(w, h);
                    c = new Point(w / 2, 0);
                    break;
                case RIGHT:
                    a = new Point(0, 0);
                    b = new Point(0, h);
                    c = new Point(w, h / 2);
                    break;
                case LEFT:
                    a = new Point(w, 0);
                    b = new Point(w, h);
                    c = new Point(0, h / 2);
                    break;
                case DOWN:
                    a = new Point(0, 0);
                    b = new Point(w, 0);
                    c = new Point(w / 2, h);
                    break;
                case RIGHT_BOTTOM:
                    a = new Point(w,0);
                    b = new Point(w,h);
                    c = new Point(0,h);
                    break;
                default:
                    a = new Point(0, 0);
                    b = new Point(w, 0);
                    c = new Point(w / 2, h);
                    break;
            }
            // Only a moveTo and two lineTo calls are made; drawing with FILL style closes the
            // shape back to the first corner.
            trianglePath.moveTo(a.x, a.y);
            trianglePath.lineTo(b.x, b.y);
            trianglePath.lineTo(c.x, c.y);
        }
        return trianglePath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(getTrianglePath(), paint);
    }

    public void setColor(int color) {
        if (this.color != color) {
            this.color = color;
            if (paint != null)
                paint.setColor(color);
            trianglePath = null;
            invalidate();
        }
    }

    public void setDirection(TriangleView.Direction direction) {
        // Unlike setColor, this invalidates even when the direction is unchanged.
        if (direction != this.direction) {
            this.direction = direction;
            trianglePath = null;
        }
        invalidate();
    }

}
