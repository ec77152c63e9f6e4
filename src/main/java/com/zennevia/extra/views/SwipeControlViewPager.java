/*
 * A ViewPager whose swiping can be switched off. While disabled, both intercept and touch handling
 * return false, so dragging never changes the page and touches go to other views.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeControlViewPager extends ViewPager {

    private boolean swipeEnabled = true;

    public SwipeControlViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // Not intercepting leaves the touch with the child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
