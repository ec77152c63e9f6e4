/*
 * Expands a collapsed view from near-zero height to its measured natural height with a custom
 * Animation. Also reads the platform's short, medium and long animation durations from the
 * application resources.
 */
package com.zennevia.extra.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.zennevia.myallianz.MainApplication;

public class AnimationUtils2{
    /**
     * The duration argument is used as the start delay; the run time comes from the view's height,
     * so taller views expand for longer.
     */
    public static void expandView(final View v, int duration) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

// Start from a minimal non-zero height
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly, so 40% through a 300 px target gives 120 px. At the end
                // it becomes WRAP_CONTENT rather than a fixed pixel value, so later content
                // changes can still resize the view.
                v.getLayoutParams().height = MathUtils.areFloatsEqual(interpolatedTime, 1f)
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

// Expansion speed of 1dp/ms
        a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        // Pixels divided by density give dp, so a 300 px target at density 2 runs 150 ms, and that
        // run begins after this offset.
        a.setStartOffset(duration);
        v.startAnimation(a);
    }
    
    
    public static int getLongAnimTimeWithPadding()
    {
        return MainApplication.getInstance().getResources().getInteger(android.R.integer.config_longAnimTime) + 200;
    }
    
    
    public static int getLongAnimTime()
    {
        return MainApplication.getInstance().getResources().getInteger(android.R.integer.config_longAnimTime);
    }
    
    
    public static int getMediumAnimTime()
    {
        return MainApplication.getInstance().getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }
    
    
    public static int getShortAnimTime()
    {
        return MainApplication.getInstance().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}
