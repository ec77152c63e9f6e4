/*
 * EditText that passes its attributes to FontStyler for the typeface, shadow and markup steps once
 * the base view is built.
 */
package com.zennevia.myallianz.extmodule.widget.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zennevia.myallianz.R;

import app.typography.FontStyler;

/**
 * Classe personalizzata di <b>EditText</b> per l'impiego <br/>
 * di font particolari <br/>
 */
public class SDFEditText extends EditText {

    public SDFEditText(Context context) {
        this(context, null);
    }

    public SDFEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the sibling widgets, the typeface step also runs in the layout editor preview.
        FontStyler.
                applyTypefaceAttribute(this, context, attrs, R.styleable.FontableView, R.styleable.FontableView_typeface);

        FontStyler.applyShadow(this, context, attrs);

        FontStyler.applyMarkup(this, context);
    }
}
