package com.zennevia.extra.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * View helpers: screen size, resources by name or theme attribute, text that shrinks to fit, and
 * an error message shown inside a container.
 */
public final class ViewUtils {

    /** Tag of the error view that addErrorView puts in a container. */
    private static final String ERROR_VIEW_TAG = "ViewUtils.ErrorView";

    private ViewUtils() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The id of the resource of the given type ("drawable", "string", …) and name, or 0. */
    public static int getResourceId(Context context, String name, String type) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The drawable that the theme attribute points at, or null. */
    public static Drawable getThemeDrawable(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getDrawable(0);
        } finally {
            array.recycle();
        }
    }

    /**
     * Shrinks the text, one pixel at a time, until it fits on one line in the view's width less
     * the margin, or reaches the minimum size.
     */
    public static void fitTextToView(TextView view, float minTextSize, int margin) {
        if (view == null || view.getText() == null) {
            return;
        }
        float available = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - margin;
        if (available <= 0) {
            return;
        }
        String text = view.getText().toString();
        float size = view.getTextSize();
        while (size > minTextSize && view.getPaint().measureText(text) > available) {
            size = Math.max(minTextSize, size - 1);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /** Sets the text size in pixels, then shrinks it to fit the view's width (to half at most). */
    public static void fitTextSize(Context context, TextView view, float sizeInPixel) {
        if (view == null) {
            return;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPixel);
        fitTextToView(view, sizeInPixel / 2, 0);
    }

    /**
     * Shows the message in the container, in place of an earlier one; tapping it calls onRetry
     * when given.
     */
    public static void addErrorView(Context context, ViewGroup container, String message, View.OnClickListener onRetry) {
        if (container == null) {
            return;
        }
        hideErrorView(context, container);
        TextView errorView = new TextView(context);
        errorView.setTag(ERROR_VIEW_TAG);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText(message);
        if (onRetry != null) {
            errorView.setOnClickListener(onRetry);
        }
        container.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static void hideErrorView(Context context, ViewGroup container) {
        if (container == null) {
            return;
        }
        View errorView = container.findViewWithTag(ERROR_VIEW_TAG);
        if (errorView != null && errorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
    }

    /** Shows the app's generic data error next to the view, in its parent. */
    public static void showDefaultErrorView(Context context, View view) {
        if (view == null || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        int messageId = getResourceId(context, "data_error_client", "string");
        addErrorView(context, (ViewGroup) view.getParent(), messageId != 0 ? context.getString(messageId) : null, null);
    }
}
