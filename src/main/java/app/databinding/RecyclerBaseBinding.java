/*
 * Keeps final references to a RecyclerView, an optional title text and a nested SpinnerBinding2,
 * filled once by a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public final SDFTextView titleText;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Holds another binding object rather than a view, so its views are reached through this
     * field.
     */
    @NonNull
    public final SpinnerBinding2 headerBinding;

    /**
     * Stores the three references after ViewDataBinding's own setup; none can be replaced later.
     */
    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SDFTextView titleText
            , @NonNull RecyclerView recyclerView
            , @NonNull SpinnerBinding2 headerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
    }
}
