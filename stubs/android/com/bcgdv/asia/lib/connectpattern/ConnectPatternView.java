// Stand-in for ConnectPatternView of BCGDV's connectpattern library (not served here). Own code with
// only the members the app calls: a 3 x 3 grid of connectors that the user joins with one stroke.
// The listener hears when a stroke starts and, when the finger lifts, the connector indexes
// (0..8, row by row) in the order they were joined.
package com.bcgdv.asia.lib.connectpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ConnectPatternView extends View {

    private static final int SIZE = 3;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<Integer> joined = new ArrayList<>();
    private OnConnectPatternListener listener;

    public ConnectPatternView(Context context) {
        this(context, null);
    }

    public ConnectPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.GRAY);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(8f);
    }

    public void setOnConnectPatternListener(OnConnectPatternListener listener) {
        this.listener = listener;
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int index) {
        return getPaddingLeft() + cellWidth() * (index % SIZE + 0.5f);
    }

    private float centerY(int index) {
        return getPaddingTop() + cellHeight() * (index / SIZE + 0.5f);
    }

    /** The connector under (x, y), or -1 when the point is not within a connector's radius. */
    private int connectorAt(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int i = 0; i < SIZE * SIZE; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                joined.clear();
                if (listener != null) {
                    listener.onPatternStart();
                }
                // fall through: the touched connector counts
            case MotionEvent.ACTION_MOVE:
                int index = connectorAt(event.getX(), event.getY());
                if (index >= 0 && !joined.contains(index)) {
                    joined.add(index);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onPatternEntered(new ArrayList<>(joined));
                }
                joined.clear();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                joined.clear();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(cellWidth(), cellHeight()) / 6f;
        for (int i = 1; i < joined.size(); i++) {
            int from = joined.get(i - 1);
            int to = joined.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        for (int i = 0; i < SIZE * SIZE; i++) {
            canvas.drawCircle(centerX(i), centerY(i), radius, circlePaint);
        }
    }

    /** Hears the strokes drawn on the view. */
    public interface OnConnectPatternListener {
        void onPatternStart();

        void onPatternEntered(ArrayList<Integer> result);
    }
}
