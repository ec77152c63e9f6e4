/*
 * A page-change listener that can attach a ViewPager and select pages.
 */
package com.zennevia.extra.views;

import androidx.viewpager.widget.ViewPager;

public interface PagerHost extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager pager);
    void setCurrentItem(int item);
}
