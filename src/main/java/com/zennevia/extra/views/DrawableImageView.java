/*
 * Wraps a drawable in a new ImageView and hands that view to a map element anchored at the given
 * point.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import geometry.PointD;
import map.bubble.BaseMapElement;

public class DrawableImageView extends BaseMapElement {
	private ImageView imageView;

    public DrawableImageView(Context context, Drawable drawable, PointD point) {
        super(point);
        imageView = new ImageView(context);
        imageView.setImageDrawable(drawable);
        setView(imageView, true);
    }

    /**
     * Returns the same ImageView created in the constructor, so callers can change its image
     * later.
     */
    public ImageView getImageView() {
        return imageView;
    }
}
