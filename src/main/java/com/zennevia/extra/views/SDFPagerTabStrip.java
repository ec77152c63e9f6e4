/*
 * A tab strip for a ViewPager that draws no background or indicator of its own. On each layout
 * pass it shows every tab title in upper case, with horizontal padding and the typeface read from
 * the FontableView typeface attribute.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.PagerTabStrip;

import com.zennevia.myallianz.R;

import app.typography.FontStyler;

public class SDFPagerTabStrip extends PagerTabStrip {

    private String fontFamily;

    public SDFPagerTabStrip(Context context) {
        this(context,null);
    }

    /**
     * The typeface attribute is only read when inflated from XML. With the single-argument
     * constructor, fontFamily stays null.
     */
    public SDFPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontableView,0,0);
            fontFamily = a.getString(R.styleable.FontableView_typeface);
            a.recycle();
        }
    }

    /**
     * Overriding without calling super skips the indicator and underline that PagerTabStrip would
     * otherwise paint.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // intentionally draws nothing
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs on every layout pass, so titles set again by the pager are upper-cased and styled
        // again.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) getChildAt(i);
                textView.setText(textView.getText().toString().toUpperCase());
                int padding =  getResources().getDimensionPixelSize(R.dimen.sdf_pager_tab_strip_padding);

                textView.setPadding(padding,0,padding,0);

                FontStyler.applyTypeface(textView, getContext(), fontFamily);
                FontStyler.applyMarkup(textView, getContext());
            }
        }

    }
}
