/*
 * Abstract binding holder that exposes an action button, a title text, a RecyclerView and a footer
 * text as final public fields. A subclass constructor supplies each of them once, right after the
 * base binding is initialized.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public abstract class RecyclerListBase extends ViewDataBinding {
    public final AnimateButton actionButton;
    public final SDFTextView title;
    public final RecyclerView recycler;
    public final SDFTextView footer;

    protected RecyclerListBase(Object bindingComponent, View root, int localFieldCount
            , AnimateButton actionButton
            , SDFTextView title
            , RecyclerView recycler
            , SDFTextView footer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.title = title;
        this.recycler = recycler;
        this.footer = footer;
    }

}
