/*
 * A LinearLayout that shows every item of a BaseAdapter at once, without scrolling or view
 * recycling, with optional 1-pixel dividers between items. The divider settings are only read
 * inside setAdapter, so they must be set before it is called. setEnabled passes the state on to
 * every child.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import com.zennevia.myallianz.R;

public class SDListLinearLayout extends LinearLayout {

    private BaseAdapter adapter;
    private boolean dividerEnabled = false;
    private int dividerMarginHorizontal = 0;

    public SDListLinearLayout(Context context) {
        this(context, null);
    }

    public SDListLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDListLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Any earlier rows are removed first. A null or empty adapter leaves the layout empty.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null && !adapter.isEmpty()) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each view is built anew with a null convertView, because nothing here is
                // recycled.
                View view = adapter.getView(i, null, this);
                if (view != null) {
                    addView(view);
                    // A divider follows every item except the last, so n items get n - 1 dividers.
                    if (dividerEnabled && (i < adapter.getCount() - 1)) {
                        View separator = new View(getContext());
                        separator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tutorial_pager_indicator_empty_background_color));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        layoutParams.setMarginStart(dividerMarginHorizontal);
                        layoutParams.setMarginEnd(dividerMarginHorizontal);
                        separator.setLayoutParams(layoutParams);
                        addView(separator);
                    }
                }
            }
            requestLayout();
        }
    }

    public void setDividerEnabled(boolean dividerEnabled) {
        this.dividerEnabled = dividerEnabled;
    }

    public void setDividerMarginHorizontal(int dividerMarginHorizontal){
        this.dividerMarginHorizontal = dividerMarginHorizontal;
    }

    /**
     * Dividers are children as well, so they get the enabled state too.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int childCount = getChildCount();
        if(childCount>0){
            for(int i=0; i<childCount; i++){
                View child = getChildAt(i);
                child.setEnabled(enabled);
            }
        }
    }
}
