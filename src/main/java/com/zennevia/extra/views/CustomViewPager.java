package com.zennevia.extra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pager of ViewPagerLayout: a SwipeControlViewPager that, while wrap content is enabled, takes
 * the height of its tallest page instead of the height it is given.
 */
public class CustomViewPager extends SwipeControlViewPager {

    private boolean wrapContentEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public void setWrapContentEnabled(boolean enabled) {
        this.wrapContentEnabled = enabled;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wrapContentEnabled) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
