/*
 * Abstract binding holder whose single view is a RecyclerView, stored once from the subclass
 * constructor as a final public field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOnlyBase extends ViewDataBinding {
    public final RecyclerView recycler;

    protected RecyclerOnlyBase(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
    }

}
