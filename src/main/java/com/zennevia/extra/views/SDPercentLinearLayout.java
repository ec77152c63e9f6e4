/*
 * LinearLayout whose children can be sized as percentages of the parent with the percentlayout
 * helper. Each child's params carry percent info parsed from XML. Before every measure, the helper
 * rewrites child widths and heights to pixels from the parent's spec. After layout, it puts the
 * original values back so the next pass starts from the XML values again.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.percentlayout.widget.PercentLayoutHelper;

public class SDPercentLinearLayout extends LinearLayout {

    private PercentLayoutHelper percentHelper = new PercentLayoutHelper(this);

    /**
     * Only the XML constructor exists, so this layout is meant to be inflated.
     */
    public SDPercentLinearLayout(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    @Override
    public PercentLayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every child inflated from XML gets percent-aware params, which is the type the helper
        // looks for when it adjusts children.
        return new PercentLayoutParams(getContext(), attrs);
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // adjustChildren overwrote the child params with pixel sizes, so restoring them here keeps
        // percent sizes from being computed on top of the previous pass.
        this.percentHelper.restoreOriginalParams();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.percentHelper.adjustChildren(widthMeasureSpec,heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper returns true only when it changed some percent-sized child after finding it
        // measured too small, and only then is a second measure needed.
        if(this.percentHelper.handleMeasuredStateTooSmall()) {
            // measure again when percent-sized children came out too small
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public static class PercentLayoutParams extends LinearLayout.LayoutParams
            implements PercentLayoutHelper.PercentLayoutParams {

        private PercentLayoutHelper.PercentLayoutInfo percentInfo;

        public PercentLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            percentInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }
        
        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr,
                                         int heightAttr) {
            // Reads layout_width and layout_height through the helper so that a child declaring
            // only a percent size does not fail for lack of those attributes.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
        }
    }
}
