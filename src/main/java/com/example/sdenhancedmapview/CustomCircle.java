/*
 * Draws a green circle centred in the view, with a diameter equal to the distance between the
 * first two touch pointers, so a pinch grows or shrinks it. onTouchEvent drives everything:
 * ACTION_DOWN clears the circle, pointer-down and move events go to handlePointers, which
 * recomputes the pointer box and the circle bounds, and ACTION_UP hides the circle and runs
 * getZoomLevel. The first gesture's pointer box, the starting distance and the tracking flags live
 * in fields shared by these calls. A red square, centred and two thirds of the view width across,
 * is drawn only when rectVisible is true.
 */
package com.example.sdenhancedmapview;

import com.zennevia.myallianz.R;

import geometry.RectD;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

public class CustomCircle extends View {

    /**
     * Pointer box recorded at the start of a gesture; isWithinBounds tests this box, not the
     * current one.
     */
    private int firstX;
    private int secondX;
    private int firstY;
    private int secondY;
    /**
     * Current pointer box, sorted so that leftX <= rightX and topY <= bottomY whatever order the
     * pointers are in.
     */
    private int leftX;
    private int rightX;
    private int topY;
    private int bottomY;
    /**
     * True until handlePointers records the starting box; ACTION_UP sets it back to true.
     */
    private boolean firstGesture = true;
    /**
     * Pointer distance at gesture start, which getZoomLevel compares with currentDistance.
     */
    private float initialDistance;
    private float currentDistance;
    /**
     * 0 while a two-pointer gesture is being tracked, 1 otherwise; ACTION_MOVE updates the circle
     * only while it is 0.
     */
    private int touchState = 1;
    private ShapeDrawable circleDrawable = new ShapeDrawable(new OvalShape());
    private boolean rectVisible = false;
    /**
     * Set on ACTION_UP to hide the circle, and cleared on the next ACTION_DOWN.
     */
    private boolean gestureEnded = false;

    ShapeDrawable rectDrawable;

    public CustomCircle(Context context) {
        this(context, null, 0);
    }

    public CustomCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        circleDrawable.getPaint().setColor(ContextCompat.getColor(context, R.color.green));

        // rectDrawable is created only if rectVisible is already true here, and onDraw and
        // ACTION_DOWN use it only under the same check.
        if (rectVisible) {
            rectDrawable = new ShapeDrawable(new RectShape());
            rectDrawable.getPaint().setColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
        }
    }

    /**
     * Tests whether the starting pointer box lies inside a square centred on the view, extending
     * width/3 from the centre on each side. Example: a 900x1200 view gives a square from x 150 to
     * 750 and from y 300 to 900.
     */
    private boolean isWithinBounds() {
        int height = getHeight();
        int width = getWidth();

        int squareLength = width / 3;
        int topX = width / 2 - squareLength;
        int squareCenterY = height / 2;
        int bottomX = width / 2 + squareLength;
        // This local shadows the topY field, which this method does not read.
        int topY = height / 2 - squareLength;

        RectF rect = new RectF(topX, topY, bottomX, squareCenterY+squareLength);
        RectF point = new RectF(firstX, firstY, secondX, secondY);

        return rect.contains(point);
    }

    private void handlePointers(MotionEvent event) {
        // Reacts only when the action index is 0 or 1, and it reads pointers 0 and 1, so the event
        // must carry a second pointer.
        if (event.getActionIndex() <= 1) {
            this.touchState = 0;

            // get x coordinates of both points
            if (event.getX(0) < event.getX(1)) {
                leftX = (int) event.getX(0);
                rightX = (int) event.getX(1);
            } else {
                leftX = (int) event.getX(1);
                rightX = (int) event.getX(0);
            }

            // get y coordinates of both points
            if (event.getY(0) < event.getY(1)) {
                topY = (int) event.getY(0);
                bottomY = (int) event.getY(1);
            } else {
                topY = (int) event.getY(1);
                bottomY = (int) event.getY(0);
            }

            // calculate distance when screen is touched the first time
            if (this.firstGesture) {
                this.firstGesture = false;

                // store initial position for later use
                firstX = leftX;
                secondX = rightX;

                firstY = topY;
                secondY = bottomY;

                // calculate distance between two pointers
                // use pythagoras to determine distance
                initialDistance = (float) Math.sqrt(Math.pow(leftX - rightX, 2)
                        + Math.pow(topY - bottomY, 2));
                // At gesture start both distances are equal, so getZoomLevel sees no change unless
                // a later move alters currentDistance.
                currentDistance = initialDistance;
            } else {

                // calculte distance for scaling
                currentDistance = (float) Math.sqrt(Math.pow(leftX - rightX, 2)
                        + Math.pow(topY - bottomY, 2));
            }

            // Example: pointers at (100,200) and (400,600) are 500 px apart, giving radius 250
            // around the view centre, independent of where the pointers are.
            int radius = (int) (currentDistance / 2);
            int centerX = getWidth() / 2;
            int centerY = getHeight() / 2;

            circleDrawable.setBounds(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // Requests a redraw so that onDraw paints the new circle bounds.
            invalidate();

            if (isWithinBounds()) {
                Point point1 = new Point(leftX, topY);
                Point point2 = new Point(rightX, bottomY);
                // a gesture inside the square always fails here
                throw new NullPointerException();
             }
        }
    }


    /**
     * The difference is positive when the pointers ended closer together than they started.
     * Example: 500 at the start and 495 at the end gives 5, which falls under the 10 px threshold
     * and counts as no zoom.
     */
    private void getZoomLevel() {
        float zoomLevel = initialDistance - currentDistance;

        // check if the distance between current and initial picture was far
        // enough
        if (Math.abs(zoomLevel) < 10) {
            zoomLevel = 0;
        }

        Point point1 = new Point(leftX, topY);
        Point point2 = new Point(rightX, bottomY);

        if (isWithinBounds() && 0 != zoomLevel) {
            // a zoom inside the square always fails here
            throw new NullPointerException();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After ACTION_UP the circle stays hidden until the next ACTION_DOWN.
        if (!gestureEnded) {
            circleDrawable.draw(canvas);
        }

        if (rectVisible) {
            rectDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action strips the pointer index, so secondary pointers going down or up map
        // to the POINTER cases.
        int eventAction = event.getActionMasked();

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                gestureEnded = false;
                // Zero-size bounds draw nothing until handlePointers sizes the circle.
                circleDrawable.setBounds(0, 0, 0, 0);

                if (rectVisible) {
                    int squareLength = getWidth() / 3;
                    int left = getWidth() / 2 - squareLength;
                    int bottom = getHeight() / 2 + squareLength;
                    int right = getWidth() / 2 + squareLength;
                    int top = getHeight() / 2 - squareLength;

                    rectDrawable.setBounds(left, top, right, bottom);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // if gesture still ongoing
                if (this.touchState == 0) {
                    handlePointers(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second pointer touching down starts tracking at once and sets touchState to 0
                // inside handlePointers.
                handlePointers(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting pointer 0 or 1 stops ACTION_MOVE updates, while lifting a later pointer
                // leaves tracking on.
                if (event.getActionIndex() <= 1) {
                    this.touchState = 1;
                }
                break;
            case MotionEvent.ACTION_UP:
                invalidate();
                if (event.getActionIndex() <= 1) {
                    this.touchState = 1;
                }
                // Resetting this makes the next gesture record a fresh starting box and distance.
                firstGesture = true;
                gestureEnded = true;

                // Runs after the flag resets but still reads the distances and pointer boxes left
                // by the gesture that just ended.
                getZoomLevel();
                break;
            default:
                super.onTouchEvent(event);
                break;
        }

        // Returns true for every event, including those passed to the superclass, so this view
        // keeps receiving the rest of the gesture.
        return true;
    }

    public void setBounds(RectD bounds) {
    }
}
