package com.zennevia.extra.views;

import android.text.TextWatcher;

/**
 * A TextWatcher for callers that only react once the text has changed: subclasses implement
 * afterTextChanged, and the two other callbacks do nothing.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
