/*
 * Plain TextView whose only addition is its default style: when no style is given, it resolves its
 * look through the theme attribute otherProfileSwitchThemeAttr.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import com.zennevia.myallianz.R;

public class SDOtherProfileStatusTextView extends TextView {


    public SDOtherProfileStatusTextView(Context context) {
        this(context, null);
    }

    public SDOtherProfileStatusTextView(Context context, AttributeSet attrs) {
        // Passing the theme attribute as defStyleAttr lets each theme restyle every instance.
        this(context, attrs, R.attr.otherProfileSwitchThemeAttr);
    }

    public SDOtherProfileStatusTextView(Context context,  AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
