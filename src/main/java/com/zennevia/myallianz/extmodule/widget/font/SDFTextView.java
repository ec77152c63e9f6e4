/*
 * AppCompatTextView that, outside the layout editor preview, passes its attributes to FontStyler
 * for the typeface, shadow and markup steps.
 */
package com.zennevia.myallianz.extmodule.widget.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennevia.myallianz.R;

import app.typography.FontStyler;

/**
 * Classe personalizzata di <b>TextView</b> per l'impiego <br/>
 * di font particolari <br/>
 */
public class SDFTextView extends AppCompatTextView {

    public SDFTextView(Context context) {
        this(context, null);
    }

    public SDFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Returns early in the layout editor preview, so none of the FontStyler steps run there.
        if (isInEditMode())
            return;

        if (!isInEditMode())
            FontStyler.
                    applyTypefaceAttribute(this, context, attrs, R.styleable.FontableView, R.styleable.FontableView_typeface);

        FontStyler.applyShadow(this, context, attrs);

        FontStyler.applyMarkup(this, context);
    }

    /**
     * Performs the same steps as the two-argument constructor, with the default style attribute
     * passed to the superclass.
     */
    public SDFTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode())
            return;

        if (!isInEditMode())
            FontStyler.
                    applyTypefaceAttribute(this, context, attrs, R.styleable.FontableView, R.styleable.FontableView_typeface);

        FontStyler.applyShadow(this, context, attrs);

        FontStyler.applyMarkup(this, context);
    }
}
