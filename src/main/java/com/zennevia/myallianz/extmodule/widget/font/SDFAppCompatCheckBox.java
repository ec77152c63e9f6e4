/*
 * AppCompat checkbox whose label switches between the "textOn" and "textOff" strings read from the
 * SDFCheckBox attributes. After that, FontStyler applies the typeface, shadow and markup. The
 * setChecked override keeps the label matched to the checked state.
 */
package com.zennevia.myallianz.extmodule.widget.font;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zennevia.myallianz.R;

import app.typography.FontStyler;

/**
 * Classe personalizzata di <b>AppCompatCheckBox</b> per l'impiego <br/>
 * di font particolari <br/>
 */
public class SDFAppCompatCheckBox extends AppCompatCheckBox {
    /**
     * Labels for the checked and unchecked states. A label is null when the XML omits its
     * attribute, because TypedArray.getString returns null in that case.
     */
    private CharSequence textOn;
    private CharSequence textOff;

    public SDFAppCompatCheckBox(Context context) {
        this(context, null);
        loadAttributes(context, null);
    }

    public SDFAppCompatCheckBox(Context context, AttributeSet attrs) {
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
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SDFCheckBox, 0, 0);

            // The finally block recycles the TypedArray even if reading an attribute throws.
            try {
                textOn = a.getString(R.styleable.SDFCheckBox_textOn);
                textOff = a.getString(R.styleable.SDFCheckBox_textOff);
            } finally {
                a.recycle();
            }
        } else {
            // Without XML attributes, both labels copy the current text, so toggling leaves the
            // label unchanged.
            textOn = getText();
            textOff = getText();
        }
        // Shows the label for the current state once both labels are known. The super constructor
        // has already set the checked state by this point.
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
        // Runs after super.setChecked so that every state change updates the label, including
        // changes made through toggle().
        updateText(checked);
    }
}
