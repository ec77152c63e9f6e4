package com.zennevia.extra.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevia.myallianz.R;

/**
 * View helpers: screen size, resources by name, text fitting and an inline error message inside a
 * container.
 */
public class ViewUtils {
    private static final String ERROR_VIEW_TAG = "ViewUtils.ErrorView";

    private ViewUtils() {
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Id of the resource with this name and type ("drawable", "string"…), 0 when there is none.
     */
    public static int getResourceId(Context context, String name, String type) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Drawable that the theme attribute points at.
     */
    public static Drawable getThemeDrawable(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getDrawable(0);
        } finally {
            array.recycle();
        }
    }

    /**
     * Shrinks the text size, down to minTextSize pixels, until the text fits the view width less the
     * given margin.
     */
    public static void fitTextToView(TextView textView, float minTextSize, int margin) {
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight() - margin;
        if (available <= 0 || textView.getText() == null) {
            return;
        }
        Paint paint = new Paint(textView.getPaint());
        float size = textView.getTextSize();
        String text = textView.getText().toString();
        paint.setTextSize(size);
        while (size > minTextSize && paint.measureText(text) > available) {
            size -= 1f;
            paint.setTextSize(size);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
    }

    /**
     * Sets the text size to maxTextSize pixels and shrinks it until the text fits the view width.
     */
    public static void fitTextSize(Context context, TextView textView, float maxTextSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, context.getResources().getDisplayMetrics());
        fitTextToView(textView, minTextSize, 0);
    }

    /**
     * Adds a message at the end of the container, replacing an earlier one. A click listener, when
     * given, is called on a tap of the message.
     */
    public static void addErrorView(Context context, ViewGroup container, String message, View.OnClickListener listener) {
        hideErrorView(context, container);
        TextView errorView = new TextView(context);
        errorView.setTag(ERROR_VIEW_TAG);
        errorView.setText(message);
        errorView.setGravity(Gravity.CENTER);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.marginHorizontal);
        errorView.setPadding(padding, padding, padding, padding);
        if (listener != null) {
            errorView.setOnClickListener(listener);
        }
        container.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static void showDefaultErrorView(Context context, ViewGroup container) {
        addErrorView(context, container, context.getString(R.string.generic_error_message), null);
    }

    public static void hideErrorView(Context context, ViewGroup container) {
        View errorView = container.findViewWithTag(ERROR_VIEW_TAG);
        if (errorView != null) {
            container.removeView(errorView);
        }
    }
}
