// Stand-in for ExpandableRelativeLayout of aakira's expandable-layout (not served here). Own code
// with only the members the app calls (animation.ExpandableWidget is the library's ExpandableLayout
// interface). A RelativeLayout that shows its full height when expanded and
// only closePosition pixels when collapsed; the change is immediate, without animation. The initial
// state comes from the ael_expanded attribute (default collapsed).
// The app's listener (animation.AnimationListener) gets, on expand: onStart, onCancel (before open),
// onRepeat (opened), onAnimationEnd; on collapse: onStart, onPause (before close), onResume (closed),
// onAnimationEnd.
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import animation.AnimationListener;
import animation.ExpandableWidget;

public class ExpandableRelativeLayout extends RelativeLayout implements ExpandableWidget {

    private boolean expanded;
    private int closePosition;
    private AnimationListener listener;

    public ExpandableRelativeLayout(Context context) {
        this(context, null);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int expandedAttr = context.getResources().getIdentifier("ael_expanded", "attr", context.getPackageName());
        if (attrs != null && expandedAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {expandedAttr}, defStyleAttr, 0);
            expanded = a.getBoolean(0, false);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), closePosition);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (listener != null) {
            listener.onStart();
            listener.onCancel();
        }
        expanded = true;
        requestLayout();
        if (listener != null) {
            listener.onRepeat();
            listener.onAnimationEnd();
        }
    }

    public void collapse() {
        if (listener != null) {
            listener.onStart();
            listener.onPause();
        }
        expanded = false;
        requestLayout();
        if (listener != null) {
            listener.onResume();
            listener.onAnimationEnd();
        }
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /** Height in pixels left visible when collapsed. */
    public void setClosePosition(int closePosition) {
        this.closePosition = closePosition;
        requestLayout();
    }

    public int getClosePosition() {
        return closePosition;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }
}
