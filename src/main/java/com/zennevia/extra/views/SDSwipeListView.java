/*
 * A ListView subclass whose three constructors pass straight to ListView's, so it behaves as a
 * plain ListView whether built in code or inflated from a layout.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the notifications page, filled through a ListAdapter.
 */
public class SDSwipeListView extends ListView {

    public SDSwipeListView(Context context) {
        super(context);
    }

    public SDSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDSwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
