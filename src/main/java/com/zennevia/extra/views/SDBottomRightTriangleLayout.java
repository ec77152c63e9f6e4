/*
 * A percent-frame container that inflates a triangle image view and, from XML attributes or
 * defaults, sets its size and tints one layer of its background. The color defaults to white, and
 * when no background is given the container fills itself with imperial_blue. setTriangleColor
 * repeats the tinting later, and setTriangleColorResource resolves a color resource before calling
 * it.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentFrameLayout;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.myallianz.R;

/**
 * Container layout that shows a triangle in the bottom right corner.
 *
 * The color of the triangle can be set with the triangleColor xml attribute or with {@link #setTriangleColor(int)}.
 */
public class SDBottomRightTriangleLayout extends PercentFrameLayout {
    private int triangleColor;
    private int triangleWidth;
    private int triangleHeight;
    private View triangleView;

    public SDBottomRightTriangleLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SDBottomRightTriangleLayout(Context context, AttributeSet set) {
        super(context, set);
        init(context, set);
    }

    private int getDimensionSize(int dimenId) {
        return getResources().getDimensionPixelSize(dimenId);
    }

    private void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.sd_bottom_right_triangle_layout, this, true);
        if (attributeSet != null) {
            final TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.SDBottomRightTriangleLayout, 0, 0);
            // With attributes present, a missing width falls back to default_triangle_dimen and a
            // missing height to sd_bottom_right_triangle_dimen_id; without attributes, both use
            // default_triangle_dimen.
            triangleColor = a.getColor(R.styleable.SDBottomRightTriangleLayout_triangleColor, ContextCompat.getColor(context, android.R.color.white));
            triangleWidth = a.getDimensionPixelSize(R.styleable.SDBottomRightTriangleLayout_triangleWidth, getDimensionSize(R.dimen.default_triangle_dimen));
            triangleHeight = a.getDimensionPixelSize(R.styleable.SDBottomRightTriangleLayout_triangleHeight, getDimensionSize(R.dimen.sd_bottom_right_triangle_dimen_id));
            // Recycling returns the TypedArray to its pool, so it must come after the last read.
            a.recycle();
        } else {
            triangleColor = ContextCompat.getColor(context, android.R.color.white);
            triangleWidth = getResources().getDimensionPixelSize(R.dimen.default_triangle_dimen);
            triangleHeight = getResources().getDimensionPixelSize(R.dimen.default_triangle_dimen);
        }

        triangleView = findViewById(R.id.triangle_image_view);

        if (triangleView != null) {
            Drawable drawable = triangleView.getBackground();
            if (drawable instanceof LayerDrawable) {
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other views loaded from the same resource.
                LayerDrawable layerDrawable = (LayerDrawable) drawable.mutate();
                // The background must contain a layer with this id; otherwise internalDrawable is
                // null and the filter call throws.
                Drawable internalDrawable = layerDrawable.findDrawableByLayerId(R.id.triangle_image_view_layer);
                // Q and later pass a BlendMode to ColorFilterFactory, and older releases use the
                // PorterDuff overload. Both use SRC_ATOP, so the color covers only the layer's own
                // pixels and keeps the triangle shape.
                if (DeviceUtils.isAtLeastQ()) {
                    NoOpHelper.doNothing();
                    internalDrawable.setColorFilter(ColorFilterFactory.create(triangleColor, BlendMode.SRC_ATOP));
                } else {
                    internalDrawable.setColorFilter(triangleColor, PorterDuff.Mode.SRC_ATOP);
                }
            }
            // The sizes are written into the existing layout params, which the inflated layout
            // must supply.
            triangleView.getLayoutParams().height = triangleHeight;
            triangleView.getLayoutParams().width = triangleWidth;
        }

        // This runs after the super constructor has applied any XML background, so only an unset
        // background is replaced.
        if (this.getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.imperial_blue));
        }
    }

    public int getTriangleColor() {
        return triangleColor;
    }

    public void setTriangleColor(int triangleColor) {
        this.triangleColor = triangleColor;

        // Only a LayerDrawable background is tinted; otherwise the color is stored but not shown.
        if (triangleView != null) {
            Drawable drawable = triangleView.getBackground();
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable.mutate();
                Drawable internalDrawable = layerDrawable.findDrawableByLayerId(R.id.triangle_image_view_layer);
                if (DeviceUtils.isAtLeastQ()) {
                    NoOpHelper.doNothing();
                    internalDrawable.setColorFilter(ColorFilterFactory.create(SDBottomRightTriangleLayout.this.triangleColor, BlendMode.SRC_ATOP));
                } else {
                    internalDrawable.setColorFilter(SDBottomRightTriangleLayout.this.triangleColor, PorterDuff.Mode.SRC_ATOP);
                }

            }
        }
    }

    public void setTriangleColorResource(int triangleColorResource) {
        setTriangleColor(ContextCompat.getColor(getContext(), triangleColorResource));
    }
}
