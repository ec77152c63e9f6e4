/*
 * Shows an icon above a row of fillable dots, some of which are checked. The icon, the dot count
 * (default 5) and the checked count come from XML attributes in init. The dot count is fixed after
 * that. setCheckedPoints caps the checked count at that maximum and redraws the dots, rebuilding
 * them only when their number differs from the maximum.
 */
package com.zennevia.myallianz.ui.belsavo.view;

import drinks.FillablePointView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;


public class SDImageCountedView extends LinearLayout {
    private int checkedPoints;
    LinearLayout dotsContainer;
    /**
     * Set only from the XML attribute during init.
     */
    private Drawable drawable;
    ImageView imageView;
    private int maxPoints;

    public SDImageCountedView(Context context) {
        super(context);
        init(null, 0);
    }

    public SDImageCountedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public void setDrawable(Drawable drawable) {
        // A null drawable is ignored. Otherwise the drawable's callback becomes this view, so its
        // invalidations reach this view.
        if (drawable != null) {
            if (this.imageView != null) {
                this.imageView.setImageDrawable(drawable);
            }
            drawable.setCallback(this);
        }
    }

    public void setDrawable(int resId) {
        // Resource id 0 is ignored.
        if (this.imageView != null && resId != 0) {
            this.imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        }
    }

    private void init(AttributeSet attributeSet, int defStyle) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_image_counted, this, true);
        this.imageView = (ImageView) findViewById(R.id.iconImageView);
        this.dotsContainer = (LinearLayout) findViewById(R.id.dotsContainer);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.SDImageCountedView, defStyle, 0);
        this.maxPoints = obtainStyledAttributes.getInt(2, 5);
        // Negative counts become 0, which gives an empty dot row.
        if (this.maxPoints < 0) {
            this.maxPoints = 0;
        }
        if (obtainStyledAttributes.hasValue(1)) {
            this.drawable = obtainStyledAttributes.getDrawable(1);
        }
        // When the attribute is absent, drawable is null and this call does nothing.
        setDrawable(this.drawable);
        // maxPoints must be read first, because setCheckedPoints caps against it. The fallback is
        // the field's current value, 0.
        setCheckedPoints(obtainStyledAttributes.getInt(0, this.checkedPoints));
        obtainStyledAttributes.recycle();
    }

    // Rebuilds the dots only when their count changed, then refreshes their checked state.
    private void updateDots() {
        int i;
        // Example: going from 0 dots to a maximum of 5 builds five new unchecked dots; later calls
        // with the same maximum reuse them.
        if (this.dotsContainer.getChildCount() != this.maxPoints) {
            this.dotsContainer.removeAllViews();
            for (i = 0; i < this.maxPoints; i++) {
                FillablePointView fillablePointView = new FillablePointView(getContext());
                fillablePointView.setChecked(false);
                // Weight 1 gives every dot an equal share of the container's width.
                fillablePointView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                this.dotsContainer.addView(fillablePointView);
            }
        }
        // Example with checkedPoints 3: dots 0 to 2 are checked and the rest are cleared.
        for (i = 0; i < this.dotsContainer.getChildCount(); i++) {
            ((FillablePointView) this.dotsContainer.getChildAt(i)).setChecked(i < this.checkedPoints);
        }
    }

    public int getCheckedPoints() {
        return this.checkedPoints;
    }

    public int getMaxPoints() {
        return this.maxPoints;
    }

    public void setCheckedPoints(int amount) {
        // Example with max 5: 7 becomes 5. Negative amounts are not raised, and they leave every
        // dot unchecked.
        this.checkedPoints = amount > this.maxPoints ? this.maxPoints : amount;
        updateDots();
    }
}
