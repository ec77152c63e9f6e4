/*
 * RadioButton that runs FontStyler's typeface, shadow and markup steps after construction. The
 * one-argument constructor passes null attributes.
 */
package com.zennevia.myallianz.extmodule.widget.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.zennevia.myallianz.R;

import app.typography.FontStyler;

/**
 * Classe personalizzata di <b>RadioButton</b> per l'impiego <br/>
 * di font particolari <br/>
 */
public class SDFRadioButton extends RadioButton {

    public SDFRadioButton(Context context) {
        this(context, null);
    }

    public SDFRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The typeface step is skipped in the layout editor preview, where isInEditMode() is true.
        if (!isInEditMode())
            FontStyler.
                    applyTypefaceAttribute(this, context, attrs, R.styleable.FontableView, R.styleable.FontableView_typeface);

        FontStyler.applyShadow(this, context, attrs);

        FontStyler.applyMarkup(this, context);
    }

}
