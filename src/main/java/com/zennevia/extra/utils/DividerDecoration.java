/*
 * Draws the divider drawable under each child currently attached to a RecyclerView, spanning the
 * list's width inside its left and right padding.
 */
package com.zennevia.extra.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    public DividerDecoration(Drawable divider) {
        this.divider = divider;
    }
    /**
     * Runs after the children are drawn, so dividers sit on top of item content. With an 8 px
     * bottom margin and a 2 px drawable, a child ending at 200 gets a divider from 208 to 210.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
