/*
 * An AnimateButton whose inner button gets the primary background and the default text size after
 * the parent has inflated and configured it.
 */
package com.zennevia.myallianz.ui.flow.rca.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public class RcaAnimatedButton extends AnimateButton {

    public RcaAnimatedButton(Context context) {
        super(context);
    }

    public RcaAnimatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        getButton().setBackgroundResource(R.drawable.bg_primary_button);

        final Resources res = context.getResources();

        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again.
        getButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.textSize_Default));
    }
}
