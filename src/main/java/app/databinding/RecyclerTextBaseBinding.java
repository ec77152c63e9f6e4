/*
 * Declares a RecyclerView and a title text as public final fields. The constructor stores both
 * once, after ViewDataBinding receives the component, root view and observed-field count;
 * RecyclerTextListBinding supplies both.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public abstract class RecyclerTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SDFTextView titleText;

    protected RecyclerTextBaseBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, SDFTextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
