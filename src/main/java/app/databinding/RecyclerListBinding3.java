/*
 * Binds a linear layout holding one RecyclerView and passes the list view to the superclass,
 * keeping the root in its own field. There are no variables or observed fields, so the dirty flag
 * is the only state. The constructor sets it through invalidateAll() and executeBindings() clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zennevia.myallianz.R;

public class RecyclerListBinding3 extends RecyclerOnlyBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout listLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The recycler view takes slot 1; slot 0 is the root.
        sparseIntArray.put(R.id.recycler, 1);
    }

    public RecyclerListBinding3(DataBindingComponent bindingComponent, View root2) {
        // Size 2 is the root slot plus the one mapped id.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding3(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, 0, (RecyclerView) bindings[1]);
        // Any nonzero value already reads as pending; the invalidateAll() call below replaces it
        // with 1.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.listLayout = linearLayout;
        // Clears the root's tag once the view is held in a field.
        linearLayout.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        // 1 marks the binding dirty, and hasPendingBindings() stays true until executeBindings() writes 0.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * The layout has no variables, so every id returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
