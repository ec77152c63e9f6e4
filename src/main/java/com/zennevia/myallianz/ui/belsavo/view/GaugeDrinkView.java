/*
 * Shows a value on a semicircular gauge: a rotating needle, a formatted value text and a label for
 * the middle mark. Current, middle and maximum values and two colours come from XML attributes,
 * and the total sweep comes from a dimension resource. Setting a value updates the text and its
 * colour, clamps the value to 0..max and animates the needle. Both halves of the dial are scaled
 * linearly, so the middle value always points straight up.
 */
package com.zennevia.myallianz.ui.belsavo.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennevia.extra.utils.NumberUtils;
import com.zennevia.myallianz.R;


import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class GaugeDrinkView extends RelativeLayout {
    /**
     * Interpolators are stateless and shared by all gauges.
     */
    public static final AccelerateDecelerateInterpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    public static final BounceInterpolator bounceInterpolator = new BounceInterpolator();

    /**
     * Total needle sweep in degrees; the needle runs from -gaugeRange/2 to +gaugeRange/2.
     */
    private float gaugeRange;

    private int colorAbove;
    private int colorBelow;

    private float currentValue;
    private float maxValue;
    private float middleValue;

    private AppCompatImageView needle;
    private AppCompatTextView valueText;

    private AppCompatTextView maxText;
    private AppCompatTextView middleLabel;

    private DecimalFormat valueFormat;

    public GaugeDrinkView(Context context) {
        super(context);
        init(null, 0);
    }

    public GaugeDrinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    // Maps the value to a 0..100 scale, with the middle value at 50.
    private float angleForValue(float f) {
        // Example with middle 0.5 and max 1.0: 0.25 gives 25, and 0.75 gives 0.25 * 50 / 0.5 + 50
        // = 75.
        if (f <= this.middleValue) {
            return (50.0f * f) / this.middleValue;
        }
        return (f - this.middleValue) * 50.0f / (this.maxValue - this.middleValue) + 50.0f;
    }

    private float rotationForValue(float f) {
        // Example with a 180° range: 0 gives -90, the middle value gives 0 and max gives +90.
        return (-this.gaugeRange) / 2.0f + ((this.gaugeRange * angleForValue(f)) / 100.0f);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Values always show two decimals with a comma separator, so 1.5 shows as "1,50".
        this.valueFormat = new DecimalFormat();
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        this.valueFormat.setMinimumFractionDigits(2);
        this.valueFormat.setMaximumFractionDigits(2);
        this.valueFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        LayoutInflater.from(getContext()).inflate(R.layout.gauge_drink, this, true);
        this.needle = findViewById(R.id.needle);
        this.valueText = findViewById(R.id.valueText);
        this.middleLabel = findViewById(R.id.middle_label);
        this.maxText = findViewById(R.id.max_text);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.GaugeDrinkView, defStyle, 0);
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.gauge_range, typedValue, true);
        this.gaugeRange = typedValue.getFloat();
        // Attributes are read by their index in the GaugeDrinkView styleable array; unset ones
        // fall back to the defaults given here.
        this.currentValue = obtainStyledAttributes.getFloat(2, 0.0f);
        this.middleValue = obtainStyledAttributes.getFloat(4, 0.5f);
        this.maxValue = obtainStyledAttributes.getFloat(3, 1.0f);
        this.colorBelow = obtainStyledAttributes.getColor(1, -16711936);
        this.colorAbove = obtainStyledAttributes.getColor(0, -65536);
        obtainStyledAttributes.recycle();
        // The setters run only after all attributes are read, because setCurrentValue needs
        // middleValue and maxValue.
        setCurrentValue(this.currentValue);
        setMiddleValue(this.middleValue);
    }

    private void animateNeedle(float f) {
        float rotationForValue = rotationForValue(f);
        List animators = new ArrayList();
        // For values above the middle, this first animator targets 0° (straight up) instead of the
        // final angle.
        Animator animator = ObjectAnimator.ofFloat(this.needle, "rotation", new float[]{f > this.middleValue ? 0.0f : rotationForValue});
        animator.setDuration(1000);
        if (f > this.middleValue) {
            // If the needle is still on the left half, it first bounces up to the centre and then
            // accelerates to the target, taking up to two seconds in total.
            if (this.needle.getRotation() < 0.0f) {
                animator.setInterpolator(bounceInterpolator);
                animators.add(animator);
            }
            Animator targetAnimator = ObjectAnimator.ofFloat(this.needle, "rotation", new float[]{rotationForValue});
            targetAnimator.setDuration(1000);
            targetAnimator.setInterpolator(accelerateInterpolator);
            animators.add(targetAnimator);
        } else {
            animator.setInterpolator(accelerateInterpolator);
            animators.add(animator);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Animators run one after another, so the bounce ends before the final move starts.
        animatorSet.playSequentially(animators);
        animatorSet.start();
    }

    private void setMiddleValueLabel(float f) {
        this.middleLabel.setText(getResources().getString(R.string.belsavo_result_middle_label, NumberUtils.formatCurrency(f)));
    }

    private void setValueTextView(float f) {
        if (this.valueText != null) {
            this.valueText.setText(this.valueFormat.format((double) f));
            // The colour compares the unclamped value with the middle, and the max label takes the
            // same colour.
            int color = f <= this.middleValue ? this.colorBelow : this.colorAbove;
            this.valueText.setTextColor(color);
            this.maxText.setTextColor(color);
        }
    }

    public float clampValue(float f) {
        // Example with max 1.0: 1.3 becomes 1.0, and -0.2 becomes 0.
        return f > this.maxValue ? this.maxValue : f < 0.0f ? 0.0f : f;
    }

    public float getCurrentValue() {
        return this.currentValue;
    }

    public float getMaxValue() {
        return this.maxValue;
    }

    public float getMiddleValue() {
        return this.middleValue;
    }

    public void setCurrentValue(float f) {
        // The stored value and the text stay unclamped; only the needle uses the clamped value.
        this.currentValue = f;
        setValueTextView(f);
        f = clampValue(f);
        // Zero snaps the needle to the far left without animating. Float.compare treats -0.0f as
        // different, so that value still animates.
        if (Float.compare(f, BigDecimal.ZERO.floatValue()) == 0) {
            this.needle.setRotation((-this.gaugeRange) / 2.0f);
        } else {
            animateNeedle(f);
        }
    }

    public void setMaxValue(float f) {
        // Neither the needle nor the text is redrawn; the new maximum applies from the next
        // setCurrentValue.
        this.maxValue = f;
    }

    public void setMiddleValue(float f) {
        // Only the label changes; the needle and the text colour keep the old middle until the
        // next setCurrentValue.
        this.middleValue = f;
        setMiddleValueLabel(f);
    }
}
