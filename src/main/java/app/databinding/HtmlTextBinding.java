package app.databinding;

import android.view.View;

import androidx.databinding.g_2;

import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

/**
 * Holds one HtmlTextView. The field is final and assigned only in the constructor.
 */
public abstract class HtmlTextBinding extends g_2 {
    public final HtmlTextView htmlText;

    protected HtmlTextBinding(Object _bindingComponent, View _root, int _localFieldCount, HtmlTextView htmlText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.htmlText = htmlText;
    }
}
