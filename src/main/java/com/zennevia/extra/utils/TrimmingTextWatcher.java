package com.zennevia.extra.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TrimmingTextWatcher implements TextWatcher
{

    private EditText editText;

    public TrimmingTextWatcher( EditText editText )
    {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged( CharSequence charSequence, int start, int count, int after )
    {

    }

    @Override
    public void onTextChanged( CharSequence charSequence, int start, int before, int count )
    {

    }

    @Override
    public void afterTextChanged( Editable editable )
    {
        // Detached while setText runs, so that change does not call this watcher again.
        editText.removeTextChangedListener( this );
        // Only leading and trailing spaces are trimmed. Text like "a b" is left untouched;
        // when text is trimmed, the cursor moves to the end.
        if( !editable.toString().isEmpty() && !editable.toString().equals( editable.toString().trim() ) )
        {
            editText.setText( editable.toString().trim() );
            editText.setSelection( editText.getText().length() );
        }

        editText.addTextChangedListener( this );
    }
}
