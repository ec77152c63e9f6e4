// Stand-in for PercentLayoutHelper of androidx.percentlayout (not served here). Own code with only
// the members the app calls: children may give layout_widthPercent / layout_heightPercent (fractions
// of the parent's size), which replace their width / height for the measure pass.
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PercentLayoutHelper {

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** Reads width and height leniently: a child sized by percent may leave them out. */
    public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array,
            int widthAttr, int heightAttr) {
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    /** The percent attributes of a child, or null when it gives none. */
    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        String pkg = context.getPackageName();
        int widthAttr = context.getResources().getIdentifier("layout_widthPercent", "attr", pkg);
        int heightAttr = context.getResources().getIdentifier("layout_heightPercent", "attr", pkg);
        if (widthAttr == 0 && heightAttr == 0) {
            return null;
        }
        PercentLayoutInfo info = null;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {widthAttr, heightAttr});
        float width = a.getFraction(0, 1, 1, -1f);
        float height = a.getFraction(1, 1, 1, -1f);
        a.recycle();
        if (width >= 0 || height >= 0) {
            info = new PercentLayoutInfo();
            info.widthPercent = width;
            info.heightPercent = height;
        }
        return info;
    }

    /** Sets each percent child's size from the parent's measure specs; call before measuring. */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec)
                - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec)
                - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            PercentLayoutInfo info = infoOf(params);
            if (info != null) {
                info.fillLayoutParams(params, width, height);
            }
        }
    }

    /** Gives the percent children back their declared sizes; call after layout. */
    public void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            PercentLayoutInfo info = infoOf(params);
            if (info != null) {
                info.restoreLayoutParams(params);
            }
        }
    }

    /**
     * Lets percent children that came out too small and were declared wrap_content wrap their
     * content. True when a second measure pass is needed.
     */
    public boolean handleMeasuredStateTooSmall() {
        boolean needsSecondMeasure = false;
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            PercentLayoutInfo info = infoOf(params);
            if (info == null) {
                continue;
            }
            if (info.widthPercent >= 0 && info.preservedWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (child.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                needsSecondMeasure = true;
            }
            if (info.heightPercent >= 0 && info.preservedHeight == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (child.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                needsSecondMeasure = true;
            }
        }
        return needsSecondMeasure;
    }

    private static PercentLayoutInfo infoOf(ViewGroup.LayoutParams params) {
        return params instanceof PercentLayoutParams
                ? ((PercentLayoutParams) params).getPercentLayoutInfo() : null;
    }

    /** Layout params that carry percent sizes. */
    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /** Percent sizes of one child; a negative value means not given. */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        int preservedWidth;
        int preservedHeight;

        public void fillLayoutParams(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
            preservedWidth = params.width;
            preservedHeight = params.height;
            if (widthPercent >= 0) {
                params.width = Math.round(widthHint * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(heightHint * heightPercent);
            }
        }

        public void restoreLayoutParams(ViewGroup.LayoutParams params) {
            params.width = preservedWidth;
            params.height = preservedHeight;
        }
    }
}
