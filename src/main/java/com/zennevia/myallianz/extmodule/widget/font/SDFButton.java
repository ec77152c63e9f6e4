/*
 * Button that, after the standard Button setup, passes its attributes to FontStyler for the
 * typeface, shadow and markup steps.
 */
package com.zennevia.myallianz.extmodule.widget.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.zennevia.myallianz.R;

import app.typography.FontStyler;

/**
 * Classe personalizzata di <b>Button</b> per l'impiego <br/>
 * di font particolari <br/>
 */
public class SDFButton extends Button {

    public SDFButton(Context context) {
        // Delegates with null attributes, so FontStyler receives no XML values.
        this(context, null);
    }

    public SDFButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The typeface step is skipped while isInEditMode() is true, as in the layout editor
        // preview. The shadow and markup steps still run.
        if (!isInEditMode())
            FontStyler.
                    applyTypefaceAttribute(this, context, attrs, R.styleable.FontableView, R.styleable.FontableView_typeface);

        FontStyler.applyShadow(this, context, attrs);

        FontStyler.applyMarkup(this, context);
    }

    /**
     * Performs the same steps as the two-argument constructor, but passes the default style
     * attribute to Button.
     */
    public SDFButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode())
            FontStyler.
                    applyTypefaceAttribute(this, context, attrs, R.styleable.FontableView, R.styleable.FontableView_typeface);

        FontStyler.applyShadow(this, context, attrs);

        FontStyler.applyMarkup(this, context);
    }

}
