/*
 * Checkbox with the same on/off label swap. loadAttributes reads "textOn" and "textOff" from the
 * SDFCheckBox styleable, updateText chooses one based on the checked state, and setChecked
 * refreshes the label on every change. FontStyler then applies the typeface, shadow and markup.
 */
package com.zennevia.myallianz.extmodule.widget.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.zennevia.myallianz.R;

import app.typography.FontStyler;

/**
 * Classe personalizzata di <b>CheckBox</b> per l'impiego <br/>
 * di font particolari <br/>
 */
public class SDFCheckBox extends CheckBox {
    private CharSequence textOn;
    private CharSequence textOff;

    public SDFCheckBox(Context context) {
        this(context, null);
        loadAttributes(context, null);
    }

    public SDFCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs);

        if (!isInEditMode())
            FontStyler.
                    applyTypefaceAttribute(this, context, attrs, R.styleable.FontableView, R.styleable.FontableView_typeface);

        FontStyler.applyShadow(this, context, attrs);

        FontStyler.applyMarkup(this, context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are resolved against the theme, and the finally block recycles the
            // TypedArray even if a read fails.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SDFCheckBox, 0, 0);

            try {
                textOn = a.getString(R.styleable.SDFCheckBox_textOn);
                textOff = a.getString(R.styleable.SDFCheckBox_textOff);
            } finally {
                a.recycle();
            }
        } else {
            // With no XML attributes, both labels copy the current text, so the label is the same
            // in either state.
            textOn = getText();
            textOff = getText();
        }
        // Matches the label to the checked state that the superclass set during construction.
        updateText(isChecked());
    }

    private void updateText(boolean state) {
        if (state)
            setText(textOn);
        else
            setText(textOff);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateText(checked);
    }
}
