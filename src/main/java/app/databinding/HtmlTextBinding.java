/*
 * Abstract holder for one HTML text view, passed in by a subclass and kept final for the life of
 * the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

public abstract class HtmlTextBinding extends ViewDataBinding {
    public final HtmlTextView htmlText;

    protected HtmlTextBinding(Object _bindingComponent, View _root, int _localFieldCount, HtmlTextView htmlText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.htmlText = htmlText;
    }
}
