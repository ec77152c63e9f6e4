/*
 * Places each child at a fixed pixel offset from the layout's padded top-left corner, with no
 * stacking or alignment between children. onMeasure sizes the layout to the farthest child edge
 * plus padding, and onLayout then puts each child at padding plus offset with its measured size,
 * so both passes read the same OffsetLayoutParams. Children marked GONE are skipped in both passes
 * and add no extent.
 */
package com.garteren.android.map.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

/**
 * A layout for remote views which positions its children with the help of layout parameters that define their offset
 * to the top-left corner of the layout area.
 */
@RemoteViews.RemoteView
public class OffsetLayout extends ViewGroup {

    public OffsetLayout(Context context) {
        super(context);
    }

    public OffsetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rejecting other params types makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams), which lets onLayout and onMeasure cast without checking.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof OffsetLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new OffsetLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content and sit at offset 0/0.
        return new OffsetLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converted params keep the source's width and height but start with both offsets at 0.
        return new OffsetLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                OffsetLayoutParams lp = (OffsetLayoutParams) child.getLayoutParams();

                int childLeft = getPaddingLeft() + lp.offsetX;
                int childTop = getPaddingTop() + lp.offsetY;
                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int requiredWidth = 0;
        int requiredHeight = 0;
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                OffsetLayoutParams lp = (OffsetLayoutParams) child.getLayoutParams();
                // A child's extent is offset plus measured size; e.g. offsetX 30 and width 50
                // reach 80, and with padding 8 on each side the layout asks for 96, which
                // resolveSize then fits to the parent's spec.
                int childWidth = lp.offsetX + child.getMeasuredWidth();
                int childHeight = lp.offsetY + child.getMeasuredHeight();
                requiredWidth = Math.max(requiredWidth, childWidth);
                requiredHeight = Math.max(requiredHeight, childHeight);
            }
        }

        requiredWidth += getPaddingLeft() + getPaddingRight();
        requiredHeight += getPaddingTop() + getPaddingBottom();

        requiredWidth = Math.max(requiredWidth, getSuggestedMinimumWidth());
        requiredHeight = Math.max(requiredHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(requiredWidth, widthMeasureSpec), resolveSize(requiredHeight, heightMeasureSpec));
    }

    public static class OffsetLayoutParams extends LayoutParams {
        public int offsetX;
        public int offsetY;

        public OffsetLayoutParams(int width, int height, int offsetX, int offsetY) {
            super(width, height);
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        /**
         * Offsets are not read from the attributes, so params inflated from XML start at 0/0.
         */
        public OffsetLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public OffsetLayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
