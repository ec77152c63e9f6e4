// Stand-in for SpinKitView of Android-SpinKit (com.github.ybq:Android-SpinKit), which is not served
// here. Own code with only the members the app calls: an indeterminate spinner whose colour comes
// from the SpinKit_Color attribute or setColor.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    private int color;

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        int colorAttr = context.getResources().getIdentifier("SpinKit_Color", "attr", context.getPackageName());
        if (attrs != null && colorAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {colorAttr});
            if (a.hasValue(0)) {
                setColor(a.getColor(0, 0));
            }
            a.recycle();
        }
    }

    /** Colours the spinner. */
    public void setColor(int color) {
        this.color = color;
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public int getColor() {
        return color;
    }
}
