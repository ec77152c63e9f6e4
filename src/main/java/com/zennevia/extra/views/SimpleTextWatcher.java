package com.zennevia.extra.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only react once the text has changed: subclasses override
 * afterTextChanged, and every callback does nothing here.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
